/*
 * Plain stand-in for the card-reader driver that com.velraria.bridge.DeviceBridge wraps (the
 * driver's name is obfuscated and the reader is not here; nothing of it is decoded). It keeps a
 * status and tells the callback of each call: a(Context, callback) opens the reader (onOpen),
 * a(int) waits for a card (onDetecting), a(byte[]) hands a message to the reader, which gives it
 * back through onData, c() cancels the wait (onCancel), d() reports the status (onStatus), e()
 * tells whether the reader is open and a() closes it (onDisconnect).
 */
package com.newland.c;

import android.content.Context;

import com.velraria.bridge.DeviceBridge;

public class d {
    private DeviceBridge.DeviceCallback callback;
    private DeviceBridge.DeviceStatus status = DeviceBridge.DeviceStatus.STATUS_IDLE;
    private boolean open;

    public static d a(Context context, DeviceBridge.DeviceCallback callback) {
        d reader = new d();
        reader.callback = callback;
        reader.open = true;
        callback.onOpen();
        return reader;
    }

    public void a() {
        open = false;
        status = DeviceBridge.DeviceStatus.STATUS_IDLE;
        callback.onDisconnect();
    }

    public void a(int timeout) {
        status = DeviceBridge.DeviceStatus.STATUS_DETECTING;
        callback.onDetecting();
    }

    public boolean a(byte[] message) {
        if (!open) {
            return false;
        }
        callback.onData(message, message.length);
        return true;
    }

    public DeviceBridge.DeviceStatus b() {
        return status;
    }

    public void c() {
        status = DeviceBridge.DeviceStatus.STATUS_IDLE;
        callback.onCancel();
    }

    public void d() {
        callback.onStatus(status.getState());
    }

    public boolean e() {
        return open;
    }
}
