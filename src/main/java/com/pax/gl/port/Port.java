/*
 * Contract shared by the Bluetooth, serial, socket and USB ports: connect first, then exchange
 * bytes with send and receive under millisecond timeouts, using reset, cancelReceive and
 * disconnect to control the link.
 */
package com.pax.gl.port;

import com.pax.gl.port.error.CommException;

/**
 * An interface of a communication port
 */
public interface Port {
    void connect() throws CommException;

    void setConnectTimeout(int milliseconds);

    void send(byte[] bytes) throws CommException;

    ConnState getState();

    void setSendTimeout(int milliseconds);

    void disconnect() throws CommException;

    void setRecvTimeout(int milliseconds);

    void reset();

    byte[] receive(int byteCount) throws CommException;

    void cancelReceive();

    /**
     * The Bluetooth and serial implementations here only ever report CONNECTED or DISCONNECTED.
     */
    enum ConnState {
        DISCONNECTED, CONNECTING, CONNECTED
    }
}
