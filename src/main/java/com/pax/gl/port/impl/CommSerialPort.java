/*
 * Adapts a SerialPortConnector to the Port interface and turns connector failures from connect,
 * send and receive into a CommException with code 1, 2 or 3. Each connect builds a new connector
 * from the stored device name and settings, and send, receive and reset go through whichever
 * connector is current, under the instance lock. disconnect and cancelReceive run without the
 * lock, so they can reach the connector while a receive is blocked inside it.
 */
package com.pax.gl.port.impl;

import com.pax.gl.port.SerialPort;
import com.pax.gl.port.error.CommException;
import com.pax.serialport.SerialPortConnector;

public class CommSerialPort extends TimeoutPort implements SerialPort {
    private SerialPortConnector port = null;
    private String device;
    private String settings;

    /**
     * Create a serial port
     *
     * @param deviceName the name of port used in OS, like /dev/ttyS1
     * @param settings   the setting string of the port
     * @see SerialPortConnector
     * @see TimeoutPort
     */
    public CommSerialPort(String deviceName, String settings) {
        // Only stores the name and settings; nothing is opened until connect.
        this.device = deviceName;
        this.settings = settings;
    }

    @Override
    public void connect() throws CommException {
        synchronized (this) {
            DebugLog.debug("CommSerialPort", ">>>connect");
            // Any earlier connector is closed and replaced, so a repeated connect reopens the port
            // instead of returning early.
            if (port == null) {
                port = new SerialPortConnector(device, settings);
            } else {
                port.close();
                port = null;
                port = new SerialPortConnector(device, settings);
            }

            try {
                port.open();
                DebugLog.debug("CommSerialPort", "connect success");
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.error("CommSerialPort", "connect error");
                throw new CommException(1);
            }
        }
    }

    @Override
    public synchronized void send(byte[] bytes) throws CommException {
        DebugLog.debug("CommSerialPort", ">>>send");
        // Only checks that a connector exists; whether it is open is left to the connector, whose
        // errors become code 2.
        if (port == null) {
            throw new CommException(2);
        }


        try {
            port.send(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error("CommSerialPort", "send error");
            throw new CommException(2);
        }
    }

    @Override
    public ConnState getState() {
        // The field is read once into a local, so a concurrent disconnect that clears it cannot
        // cause a null dereference between the check and isOpen; errors count as DISCONNECTED.
        SerialPortConnector port = this.port;
        if (port == null) {
            return ConnState.DISCONNECTED;
        }
        try {
            if (port.isOpen()) {
                return ConnState.CONNECTED;
            } else {
                return ConnState.DISCONNECTED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ConnState.DISCONNECTED;
    }

    @Override
    public void disconnect() {
        DebugLog.debug("CommSerialPort", ">>>disconnect");
        SerialPortConnector port = this.port;
        if (port != null) {
            // The connector is closed outside the lock; the field is then cleared only if it still
            // holds the same connector, so one installed by a concurrent connect is kept.
            port.close();
            synchronized (this) {
                if (this.port == port) {
                    this.port = null;
                }
            }
        }
    }

    @Override
    public synchronized void reset() {
        DebugLog.debug("CommSerialPort", ">>>reset");
        try {
            if (port != null) {
                // Failures while clearing input are printed and ignored, so reset never throws.
                port.clearInput();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized byte[] receive(int maxLen) throws CommException {
        byte[] data;
        DebugLog.debug("CommSerialPort", ">>>recv");
        if (port == null) {
            throw new CommException(3);
        }
        try {
            // The current recvTimeout is passed to the connector before every read, so
            // setRecvTimeout takes effect on the next receive.
            port.setRecvTimeout(recvTimeout);
            data = port.receive(maxLen);

        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error("CommSerialPort", "recv error");
            throw new CommException(3);
        }

        return data;
    }

    @Override
    public void cancelReceive() {
        DebugLog.debug("CommSerialPort", ">>>cancelRecv");
        try {
            if (port != null) {
                // Errors are swallowed, so cancelling never throws, even on a connector that is
                // already closed.
                port.cancelReceive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
