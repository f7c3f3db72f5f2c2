/*
 * Session opened on a port (the obfuscated name is kept, as BftExchange uses it): a(byte[]) sends
 * one request and a() returns the whole reply; both fail with the port layer's CommException.
 */
package com.pax.gl.a.a;

import com.pax.gl.port.error.CommException;

public interface b {
    void a(byte[] data) throws CommException;

    byte[] a() throws CommException;
}
