/*
 * Stores the connect, send and receive timeouts in milliseconds, each defaulting to 20000, in
 * package-visible fields that subclasses read directly; the setters store any value without
 * checking it.
 */
package com.pax.gl.port.impl;

import com.pax.gl.port.Port;

abstract class TimeoutPort implements Port {
    int connectTimeout = 20000;
    int sendTimeout = 20000;
    int recvTimeout = 20000;

    @Override
    public void setConnectTimeout(int milliseconds) {
        connectTimeout = milliseconds;
    }

    @Override
    public void setSendTimeout(int milliseconds) {
        sendTimeout = milliseconds;
    }

    public int getSendTimeout() {
        return sendTimeout;
    }

    @Override
    public void setRecvTimeout(int milliseconds) {
        recvTimeout = milliseconds;
    }

    public int getRecvTimeout() {
        return recvTimeout;
    }

}
