/*
 * Checked exception that carries only an integer error code, read back through getCode.
 */
package com.pax.gl.error;

public class GlException extends Exception {
    private int code;

    public GlException(int code) {
        super();
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
