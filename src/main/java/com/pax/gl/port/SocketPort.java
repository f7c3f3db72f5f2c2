package com.pax.gl.port;

/**
 * An interface of socket communication
 */
public interface SocketPort extends Port {
}
