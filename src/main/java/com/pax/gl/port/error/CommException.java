/*
 * Communication failure whose module is always COMM and whose detail text comes from a fixed table
 * for codes 1 to 8, so code 3 gives the message COMM#3(recv error).
 */
package com.pax.gl.port.error;

import java.util.HashMap;

/**
 * communication exception
 */
public class CommException extends CommBaseException {
    private static HashMap<Integer, String> MESSAGES = new HashMap<Integer, String>();

    static {
        MESSAGES.put(1, "connect error");
        MESSAGES.put(2, "send error");
        MESSAGES.put(3, "recv error");
        MESSAGES.put(4, "disconnect error");
        MESSAGES.put(5, "http get error");
        MESSAGES.put(6, "http post error");
        MESSAGES.put(7, "canceled");
        MESSAGES.put(8, "key management error");
    }

    public CommException(int code) {
        // A code that is not in the table gets a null detail, which shows as (null) in the
        // message.
        super("COMM", code, MESSAGES.get(code));
    }

    public CommException(int code, Throwable tr) {
        super("COMM", code, MESSAGES.get(code), tr);
    }
}
