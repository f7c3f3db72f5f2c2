package com.pax.gl.port.impl;

/**
 * Byte queue between a port's reader thread and receive(): write() appends what was read,
 * read() takes what is there without waiting. It holds at most the capacity given; when more
 * arrives, the oldest bytes give way.
 */
class ReceiveBuffer {
    private final byte[] data;
    private int count;

    ReceiveBuffer(int capacity) {
        data = new byte[capacity];
    }

    synchronized void write(byte[] bytes, int len) {
        if (len >= data.length) {
            System.arraycopy(bytes, len - data.length, data, 0, data.length);
            count = data.length;
            return;
        }
        int drop = Math.max(0, count + len - data.length);
        System.arraycopy(data, drop, data, 0, count - drop);
        count -= drop;
        System.arraycopy(bytes, 0, data, count, len);
        count += len;
    }

    synchronized int read(byte[] out, int offset, int len) {
        int n = Math.min(len, count);
        System.arraycopy(data, 0, out, offset, n);
        System.arraycopy(data, n, data, 0, count - n);
        count -= n;
        return n;
    }

    synchronized void clear() {
        count = 0;
    }
}
