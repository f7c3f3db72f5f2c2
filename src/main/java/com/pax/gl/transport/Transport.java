package com.pax.gl.transport;

/**
 * An interface of communication transport
 */
public interface Transport {
    void send(byte[] data);

    boolean isOpen();

    byte[] receive(int numBytesToReceive);

    void close();
}
