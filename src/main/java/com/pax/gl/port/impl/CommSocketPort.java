package com.pax.gl.port.impl;

import android.content.Context;

import com.pax.gl.port.SocketPort;
import com.pax.gl.port.error.CommException;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/**
 * TCP client port: connect() opens a socket to the host and port given within the connect
 * timeout, send() writes, receive() collects up to the count asked until the receive timeout
 * runs out and returns what came.
 */
class CommSocketPort extends TimeoutPort implements SocketPort {
    private static final String TAG = "CommSocketPort";
    private final Context context;
    private final String host;
    private final int port;
    private Socket socket;
    private volatile boolean recvCancelled;

    CommSocketPort(Context context, String host, int port) {
        this.context = context;
        this.host = host;
        this.port = port;
    }

    @Override
    public synchronized void connect() throws CommException {
        DebugLog.debug(TAG, ">>>connect " + host + ":" + port);
        try {
            disconnect();
            Socket s = new Socket();
            s.connect(PortFactory.toSocketAddress(host, port), connectTimeout);
            socket = s;
        } catch (Exception e) {
            DebugLog.error(TAG, "connect error");
            throw new CommException(1, e);
        }
    }

    @Override
    public void send(byte[] bytes) throws CommException {
        Socket s = socket;
        if (s == null) {
            throw new CommException(2);
        }
        try {
            s.getOutputStream().write(bytes);
            s.getOutputStream().flush();
        } catch (IOException e) {
            DebugLog.error(TAG, "send error");
            throw new CommException(2, e);
        }
    }

    @Override
    public ConnState getState() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed() ? ConnState.CONNECTED : ConnState.DISCONNECTED;
    }

    @Override
    public synchronized void disconnect() throws CommException {
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                throw new CommException(4, e);
            }
        }
    }

    @Override
    public void reset() {
        Socket s = socket;
        try {
            if (s != null) {
                InputStream in = s.getInputStream();
                in.skip(in.available());
            }
        } catch (IOException e) {
            DebugLog.warn(TAG, "reset: " + e);
        }
    }

    @Override
    public byte[] receive(int maxLen) throws CommException {
        Socket s = socket;
        if (s == null) {
            throw new CommException(3);
        }
        byte[] data = new byte[maxLen];
        int len = 0;
        long end = System.currentTimeMillis() + recvTimeout;
        recvCancelled = false;
        try {
            InputStream in = s.getInputStream();
            for (long left = recvTimeout; len < maxLen && left > 0; left = end - System.currentTimeMillis()) {
                if (recvCancelled) {
                    throw new CommException(7);
                }
                // short waits, so that cancelReceive() is seen
                s.setSoTimeout((int) Math.min(left, 100));
                try {
                    int n = in.read(data, len, maxLen - len);
                    if (n < 0) {
                        throw new IOException("closed by peer");
                    }
                    len += n;
                } catch (SocketTimeoutException e) {
                    // go on until the receive timeout
                }
            }
        } catch (IOException e) {
            DebugLog.error(TAG, "recv error");
            throw new CommException(3, e);
        }
        return Arrays.copyOf(data, len);
    }

    @Override
    public void cancelReceive() {
        recvCancelled = true;
    }
}
