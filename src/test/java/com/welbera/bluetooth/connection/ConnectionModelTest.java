/*
 * One Robolectric test drives ConnectionModel over a shadowed Bluetooth server socket. A fake
 * device connects, then a frame is fed in two pieces and its payload must come back whole. A frame
 * with a flipped bit must come back as a null payload. The test then writes to the device and
 * checks that terminate empties SocketConfig. A Handler on the main looper copies each message
 * into received, and next() polls that list for a given code.
 */
package com.welbera.bluetooth.connection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welbera.bluetooth.error.CrcException;
import com.welbera.keypos.FrameCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectionModelTest {
    private final List<Message> received = new ArrayList<>();

    /**
     * Polls up to 500 rounds, about 5 s with the 10 ms sleeps: it runs the main looper, then
     * removes and returns the first message with this code. Messages with other codes stay queued
     * for later calls, and returning right after remove keeps the loop from iterating a changed
     * list.
     */
    private Message next(int what) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Message m : received) {
                if (m.what == what) {
                    received.remove(m);
                    return m;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no message " + what);
    }

    @Test
    public void acceptsALinkAndReassemblesItsFrames() throws Exception {
        // The Looper recycles a Message after dispatch, so a copy is stored.
        Handler handler = new Handler(Looper.getMainLooper(), m -> received.add(Message.obtain(m)));
        ConnectionModel model = new ConnectionModel(RuntimeEnvironment.getApplication(), handler);
        model.startSession();
        // The server socket sits in private fields (serverThread, then serverSocket), so
        // reflection is the only way to reach it and simulate an incoming device.
        BluetoothServerSocket server = ReflectionHelpers.getField(ReflectionHelpers.getField(model, "serverThread"), "serverSocket");
        BluetoothSocket socket = shadowOf(server).deviceConnected(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66"));
        next(6); // "has connected"

        byte[] frame = FrameCodec.pack(new byte[]{0x7E, 0x44, 0x02, 0x01});
        OutputStream device = shadowOf(socket).getInputStreamFeeder();
        // Only the first 3 bytes go out, so the model sees an incomplete frame.
        device.write(frame, 0, 3);
        // Waits (at most 500 × 10 ms) until the reader has drained the stream, so the rest arrives
        // in a separate read and reassembly is really exercised.
        for (int i = 0; i < 500 && socket.getInputStream().available() > 0; i++) {
            Thread.sleep(10); // until the link has read the first piece
        }
        device.write(frame, 3, frame.length - 3);
        assertArrayEquals(new byte[]{0x7E, 0x44, 0x02, 0x01}, (byte[]) next(2).obj);
        frame[frame.length - 1] ^= 1;
        device.write(frame);
        assertNull(next(2).obj);
        assertThrows(CrcException.class, () -> com.welbera.bluetooth.connection.FrameCodec.parseFrame(frame));

        // The corrupted frame is sent as is; the sink must hold exactly those bytes.
        model.writeToDevice(socket, frame);
        byte[] sent = new byte[frame.length];
        shadowOf(socket).getOutputStreamSink().read(sent);
        assertArrayEquals(frame, sent);
        model.terminate();
        assertEquals(0, SocketConfig.getInstance().getSockets().size());
    }
}
