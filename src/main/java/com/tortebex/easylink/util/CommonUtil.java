package com.tortebex.easylink.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import java.util.List;

public class CommonUtil {
    /**
     * Makes an explicit intent for the one service that answers the action (Android binds only
     * explicit intents); null when no service or more than one answers it.
     */
    public static Intent getExplicitIntent(Context context, String action) {
        Intent implicit = new Intent(action);
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(implicit, 0);
        if (services == null || services.size() != 1) {
            return null;
        }
        ServiceInfo info = services.get(0).serviceInfo;
        Intent explicit = new Intent(implicit);
        explicit.setComponent(new ComponentName(info.packageName, info.name));
        return explicit;
    }

    /**
     * Frames data for the server: two-byte big-endian length, the data, then an LRC (XOR of the
     * length bytes and the data).
     */
    public static byte[] packFrame(byte[] data) {
        byte[] frame = new byte[data.length + 3];
        frame[0] = (byte) (data.length >> 8);
        frame[1] = (byte) data.length;
        System.arraycopy(data, 0, frame, 2, data.length);
        byte lrc = (byte) (frame[0] ^ frame[1]);
        for (byte b : data) {
            lrc ^= b;
        }
        frame[frame.length - 1] = lrc;
        return frame;
    }
}
