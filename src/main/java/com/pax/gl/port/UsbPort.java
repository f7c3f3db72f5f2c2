/*
 * Adds to Port a way to open a chosen USB device interface with flags, and a list of entries that
 * each report a device and whether it is attached.
 */
package com.pax.gl.port;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;

import java.util.ArrayList;

/**
 * An interface of USB communication port
 */
public interface UsbPort extends Port {
    void open(UsbDevice device, UsbInterface mInterface, int flags);

    ArrayList<UsbPort.UsbEntry> getEntries();

    interface UsbEntry {
        boolean isAttached();

        UsbDevice getDevice();
    }
}
