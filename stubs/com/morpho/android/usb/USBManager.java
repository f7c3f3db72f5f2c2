/*
 * Stand-in for the USB permission manager of the fingerprint scanner library: initialize asks for the
 * permission, which the stand-in grants at once.
 */
package com.morpho.android.usb;

import android.content.Context;

public class USBManager {
    private static USBManager instance;
    private boolean permission;

    public static USBManager getInstance() {
        if (instance == null)
            instance = new USBManager();
        return instance;
    }

    public void initialize(Context context, String action) {
        permission = true;
    }

    public boolean isDevicesHasPermission() {
        return permission;
    }
}
