/*
 * Stand-in for the Bluetooth card reader's connection (the reader is not here): connecting to a chosen
 * device succeeds (0), to none fails (-1).
 */
package com.ralvario.finosdk.helpers.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class BluetoothConnector {
    private static BluetoothConnector instance;

    public static BluetoothConnector getInstance() {
        if (instance == null)
            instance = new BluetoothConnector();
        return instance;
    }

    public Integer connect(Context context, BluetoothDevice device) {
        return device == null ? -1 : 0;
    }
}
