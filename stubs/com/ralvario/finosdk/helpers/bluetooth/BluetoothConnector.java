/*
 * Stand-in for the Bluetooth card reader's connection (the reader is not here): connecting to a chosen
 * device succeeds (0), to none fails (-1). Once connected, the reader reads the card the cardholder
 * presents and the PIN typed on its pad, and hands them to the SDK's MicroAtmBean (track 2, PIN block,
 * masked card number).
 */
package com.ralvario.finosdk.helpers.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.ralvario.finosdk.models.MicroAtmBean;

public class BluetoothConnector {
    // the card presented: track 2 (PAN=YYMM service code, discretionary data) and its PIN block
    private static final String TRACK2 = "6070001234567890=25122011234", PIN_BLOCK = "0412AC89ABCDEF67";
    private static BluetoothConnector instance;

    public static BluetoothConnector getInstance() {
        if (instance == null)
            instance = new BluetoothConnector();
        return instance;
    }

    public Integer connect(Context context, BluetoothDevice device) {
        if (device == null)
            return -1;
        String pan = TRACK2.substring(0, TRACK2.indexOf('='));
        MicroAtmBean card = MicroAtmBean.getInstance();
        card.setTrack2Data(TRACK2);
        card.setPinData(PIN_BLOCK);
        card.setCardNumber(pan.substring(0, 6) + "XXXXXX" + pan.substring(pan.length() - 4));
        return 0;
    }
}
