package com.pax.gl.port;

/**
 * An interface of a serial port
 */
public interface SerialPort extends Port {
}
