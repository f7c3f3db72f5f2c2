/*
 * Tests the client side of the device link under Robolectric. The first test registers a service
 * component and its intent filter with the package manager and wires its binder to bindService. It
 * then checks that ServiceClient refuses a command before connecting, connects, exchanges a packet
 * and disconnects. The second test runs BftExchange over a socket port to a loopback ServerSocket,
 * using a session that frames each message with a one-byte length.
 */
package com.tortebex.easylink.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;

import com.pax.easylinkserver.EasyService;
import com.pax.gl.port.Port;
import com.pax.gl.port.error.CommException;
import com.pax.gl.port.impl.PortFactory;
import com.tortebex.easylink.model.Packet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class ServiceClientTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void connectsToTheServerAndExchangesFramedPackets() throws Exception {
        ComponentName server = new ComponentName("com.pax.easylinkserver", EasyService.class.getName());
        // The package manager must know the service and its action so that the client's intent
        // resolves.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(server);
        shadowOf(app.getPackageManager()).addIntentFilterForService(server, new IntentFilter("com.pax.easylinkserver.EasyService"));
        // what the host would do: hand the service's binder to whoever binds it
        shadowOf(app).setComponentNameAndServiceForBindService(server, Robolectric.setupService(EasyService.class).onBind(null));
        ServiceClient client = ServiceClient.getInstance(app);
        // Before connect, a command returns result code 9004.
        assertEquals(9004, client.sendCommand(new Packet((byte) 2, (byte) 1), 1000).getResultCode());

        // connect blocks until the service is bound, and the binding is delivered on the main
        // looper, so connect runs on another thread while this one idles the looper every 10 ms.
        Future<Integer> connect = Executors.newSingleThreadExecutor().submit(() -> client.connect(5000));
        while (!connect.isDone()) {
            shadowOf(Looper.getMainLooper()).idle(); // delivers the bound service
            Thread.sleep(10);
        }
        assertEquals(0, (int) connect.get());
        assertTrue(client.isConnected());
        Packet reply = client.sendCommand(new Packet((byte) 2, (byte) 1), 1000);
        assertArrayEquals(new byte[]{2, 1, 0, 0}, reply.getData());
        assertEquals(0, client.disconnect());
        assertFalse(client.isConnected());
    }

    @Test
    public void bftExchangeSendsAndReceivesOverASession() throws Exception {
        // Port 0 picks a free port; a backlog of one is enough for the single connection.
        try (ServerSocket host = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Port port = PortFactory.getInstance(app).createSocketPort("127.0.0.1", host.getLocalPort());
            port.connect();
            Socket peer = host.accept();
            // a session of one-byte-length messages over the port
            com.pax.gl.a.a.b session = new com.pax.gl.a.a.b() {
                // Sends a length byte, then the data.
                public void a(byte[] data) throws CommException {
                    port.send(new byte[]{(byte) data.length});
                    port.send(data);
                }

                public byte[] a() throws CommException {
                    // Reads one length byte, then that many bytes.
                    return port.receive(port.receive(1)[0]);
                }
            };
            Packet request = new Packet((byte) 3, (byte) 4);
            // The peer's reply is queued first: length 2, then two bytes.
            peer.getOutputStream().write(new byte[]{2, 9, 9});
            assertArrayEquals(new byte[]{9, 9}, BftExchange.exchange(port, session, request, 1000).getData());
            // The peer received the request framed as length 2 followed by its two bytes.
            assertArrayEquals(new byte[]{2, 3, 4}, peer.getInputStream().readNBytes(3));
            peer.close();
            // With the peer closed, the exchange still returns a packet, but one without data.
            assertNull(BftExchange.exchange(port, session, request, 200).getData());
        }
    }
}
