/*
 * Stand-in for the printer's connection (the printer is not here): each command is answered with one
 * status byte 0x00, readable from AppConstants.inputStream.
 */
package com.ralvario.finosdk.helpers.connection;

import com.ralvario.finosdk.helpers.AppConstants;

import java.io.ByteArrayInputStream;

public class PrinterConnection {
    private static PrinterConnection instance;

    public static PrinterConnection getInstance() {
        if (instance == null)
            instance = new PrinterConnection();
        return instance;
    }

    public void prepare() {
        AppConstants.inputStream = new ByteArrayInputStream(new byte[0]);
    }

    public void sendCommand(String label, byte[] command, byte mode, boolean wait, boolean log) {
        AppConstants.inputStream = new ByteArrayInputStream(new byte[]{0});
    }
}
