package com.pax.gl.port;

/**
 * An interface of bluetooth serial port
 */
public interface BluetoothPort extends Port {
}
