/*
 * Plain stand-in for the native serial-port driver (a JNI library that is not here). Opening
 * needs the device file to exist; the line then behaves as if a loopback plug joined its TX to
 * its RX: what is written to b() can be read back from a(). c() tells whether the port is open.
 */
package android_serialport_api;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class SerialPortPax {
    private final Object lock = new Object();
    private byte[] line = new byte[0];
    private volatile boolean open;

    public SerialPortPax(File device, int baudRate, int dataBits, int parity, int stopBits, int flags)
            throws IOException {
        if (!device.exists()) {
            throw new IOException("cannot open " + device);
        }
        open = true;
    }

    private final InputStream input = new InputStream() {
        @Override
        public int available() {
            synchronized (lock) {
                return line.length;
            }
        }

        @Override
        public int read() {
            byte[] one = new byte[1];
            return read(one, 0, 1) == 1 ? one[0] & 0xff : -1;
        }

        @Override
        public int read(byte[] b, int off, int len) {
            synchronized (lock) {
                int n = Math.min(len, line.length);
                System.arraycopy(line, 0, b, off, n);
                line = Arrays.copyOfRange(line, n, line.length);
                return n;
            }
        }
    };

    private final OutputStream output = new OutputStream() {
        @Override
        public void write(int b) {
            write(new byte[]{(byte) b}, 0, 1);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            synchronized (lock) {
                byte[] joined = Arrays.copyOf(line, line.length + len);
                System.arraycopy(b, off, joined, line.length, len);
                line = joined;
            }
        }
    };

    public InputStream a() {
        return input;
    }

    public OutputStream b() {
        return output;
    }

    public boolean c() {
        return open;
    }

    public void close() {
        open = false;
    }
}
