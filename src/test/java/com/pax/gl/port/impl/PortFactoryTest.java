/*
 * Checks that each kind of port the factory builds (TCP socket, serial path, Bluetooth SPP and USB
 * bulk) carries bytes both ways and fails with the error code the tests expect. For each test the
 * far end is a loopback server socket or a Robolectric shadow. The exchange helper runs one round
 * trip: it sends from the port, reads the bytes at the device end, writes a reply there, and
 * receives it back through the port. It then checks that a receive with nothing pending returns
 * empty after a short timeout, and that disconnect moves the port to DISCONNECTED. The codes
 * checked are 1 when connect fails, 2 when sending after disconnect and 3 when receiving after
 * disconnect.
 */
package com.pax.gl.port.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.pax.gl.port.Port;
import com.pax.gl.port.UsbPort;
import com.pax.gl.port.error.CommException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class PortFactoryTest {
    /**
     * Both payloads are four bytes long, which is why every read and receive in these tests asks
     * for exactly 4.
     */
    private static final byte[] PING = "ping".getBytes();
    private static final byte[] PONG = "pong".getBytes();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The factory is taken from the Robolectric application, so each test instance works against a
     * fresh sandboxed context.
     */
    private final PortFactory factory = PortFactory.getInstance(app);

    /** Sends PING to the device end, has it answer PONG, then waits out a receive with nothing. */
    private static void exchange(Port port, InputStream deviceIn, OutputStream deviceOut) throws Exception {
        port.send(PING);
        byte[] got = new byte[4];
        // A stream read may return fewer bytes than asked for, so the loop adds up partial reads
        // until all 4 bytes of PING have arrived.
        for (int n = 0; n < 4; ) {
            n += deviceIn.read(got, n, 4 - n);
        }
        assertArrayEquals(PING, got);
        deviceOut.write(PONG);
        deviceOut.flush();
        assertArrayEquals(PONG, port.receive(4));
        // With a 100 ms timeout and nothing sent by the device, receive is expected to give back
        // an empty array rather than block or throw.
        port.setRecvTimeout(100);
        assertEquals(0, port.receive(4).length);
        port.disconnect();
        assertEquals(Port.ConnState.DISCONNECTED, port.getState());
    }

    @Test
    public void socketPortTalksToAHostOnLoopback() throws Exception {
        // Port 0 lets the system pick a free port, and the backlog of 1 holds the port's
        // connection until accept takes it.
        try (ServerSocket host = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Port port = factory.createSocketPort("127.0.0.1", host.getLocalPort());
            // Connecting before accept works because the pending connection waits in the backlog.
            port.connect();
            assertEquals(Port.ConnState.CONNECTED, port.getState());
            try (Socket peer = host.accept()) {
                exchange(port, peer.getInputStream(), peer.getOutputStream());
            }
            // Once the listener is closed, a second connect to the same port is refused, and the
            // test expects code 1.
            host.close();
            assertEquals(1, assertThrows(CommException.class, port::connect).getCode());
        }
    }

    @Test
    public void serialPortEchoesOverALoopedLine() throws Exception {
        // A temporary file takes the place of the tty device, and the test expects what was sent
        // to be read back from the same path.
        File tty = File.createTempFile("ttyS", null);
        // The settings string is baud rate, data bits, parity and stop bits.
        Port port = factory.createSerialPort(tty.getPath(), "9600,8,N,1");
        port.connect();
        port.send(PING);
        assertArrayEquals(PING, port.receive(4));
        port.setRecvTimeout(100);
        assertEquals(0, port.receive(4).length);
        port.disconnect();
        assertEquals(Port.ConnState.DISCONNECTED, port.getState());
        // The stop-bit field is left off, so connect on this new port is expected to fail with
        // code 1.
        assertEquals(1, assertThrows(CommException.class, factory.createSerialPort(tty.getPath(), "9600,8,N")::connect).getCode());
        // The port was disconnected above, so sending is expected to fail with code 2.
        assertEquals(2, assertThrows(CommException.class, () -> port.send(PING)).getCode());
    }

    @Test
    public void bluetoothPortTalksOverSpp() throws Exception {
        String mac = "00:11:22:33:44:55";
        // The adapter must be enabled and the device bonded before connect can open the RFCOMM
        // socket.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).setBondState(BluetoothDevice.BOND_BONDED);
        Port port = factory.createBluetoothPort(mac);
        port.connect();
        // the shadow device hands every caller the same socket
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac).createRfcommSocketToServiceRecord(null);
        // The streams are crossed on purpose: the socket's output sink holds what the port wrote,
        // so the device reads from it, and the input feeder is where the device writes the port's
        // reply.
        exchange(port, shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
    }

    @Test
    public void usbPortUsesTheBulkEndpoints() throws Exception {
        UsbInterface intf = new UsbInterface(0, 0, "serial", 0xff, 0, 0);
        // In the USB standard, address 0x81 has the direction bit set (IN) and 0x01 is OUT, and
        // type 2 is bulk with 64-byte packets.
        intf.setEndpoints(new UsbEndpoint[]{new UsbEndpoint(0x81, 2, 64, 0), new UsbEndpoint(0x01, 2, 64, 0)});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 1, 0, 0, 0, "m", "p", "1",
                new UsbConfiguration[0], null, false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        // The second argument grants USB permission up front, so open can get a connection without
        // a prompt.
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        UsbPort port = factory.createUsbPort();
        // Entries come from the devices the shadow USB manager lists, and here only one device is
        // added.
        UsbPort.UsbEntry entry = port.getEntries().get(0);
        port.open(entry.getDevice(), intf, 0);
        port.connect();
        // The connection is held in a private field, so reflection fetches it to reach its
        // Robolectric shadow.
        ShadowUsbDeviceConnection usb = shadowOf((UsbDeviceConnection) ReflectionHelpers.getField(port, "connection"));
        port.send(PING);
        byte[] got = new byte[4];
        // readOutgoingData returns what the port wrote to the OUT endpoint.
        usb.readOutgoingData(got);
        assertArrayEquals(PING, got);
        // writeIncomingData queues bytes that the port's next receive takes from the IN endpoint.
        usb.writeIncomingData(PONG);
        assertArrayEquals(PONG, port.receive(4));
        port.disconnect();
        // After disconnect, a receive is expected to fail with code 3.
        assertEquals(3, assertThrows(CommException.class, () -> port.receive(4)).getCode());
    }
}
