package com.pax.gl.port.error;

/**
 * Base communication exception that all specific exceptions of communication
 * extend to
 */
public abstract class CommBaseException extends Exception {
    private String mdule = ""; // the module that exception is originated from
    private String detail = "";
    private int code;

    public CommBaseException(String mdule, int code, String detail) {
        super(mdule + "#" + code + "(" + detail + ")");
        this.mdule = mdule;
        this.code = code;
        this.detail = detail;
    }

    public CommBaseException(String mdule, int code, String detail, Throwable tr) {
        super(mdule + "#" + code + "(" + detail + ")", tr);
        this.mdule = mdule;
        this.code = code;
        this.detail = detail;
    }

    public int getCode() {
        return this.code;
    }

    public String getDetail() {
        return this.detail;
    }
}
