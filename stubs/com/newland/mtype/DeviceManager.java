/* Stand-in for the card reader SDK's device manager: connects to the stand-in reader at an address
 * (Bluetooth MAC or USB device name). A reader keeps what was loaded into it for the process. */
package com.newland.mtype;

import android.content.Context;

import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;

import java.util.HashMap;
import java.util.Map;

public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();
    private static final Map<String, Device> readers = new HashMap<>();

    private Device device;
    private DeviceEventListener<? super ConnectionCloseEvent> closeListener;

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void connect(Context context, String address, DeviceEventListener<? super ConnectionCloseEvent> closeListener) {
        if (address == null || address.isEmpty()) {
            throw new IllegalArgumentException("No card reader selected.");
        }
        Device reader = readers.get(address);
        if (reader == null) {
            // A real reader reports its own serial number. Here it is the address's last eight
            // letters and digits, upper-cased, so rd-01:ab:cd:ef gives 01ABCDEF.
            String id = address.replaceAll("[^0-9A-Za-z]", "").toUpperCase();
            reader = new Device(id.substring(Math.max(0, id.length() - 8)));
            readers.put(address, reader);
        }
        device = reader;
        this.closeListener = closeListener;
    }

    public synchronized Device getDevice() {
        if (device == null) {
            throw new IllegalStateException("Card reader not connected.");
        }
        return device;
    }

    public synchronized void disconnect() {
        if (device != null && closeListener != null) {
            closeListener.onEvent(new ConnectionCloseEvent(DeviceEvent.SUCCESS, null), closeListener.getUIHandler());
        }
        device = null;
    }
}
