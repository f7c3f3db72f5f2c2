/*
 * Stand-in for the USB fingerprint scanner's library: a scanner that is always plugged in. Init opens
 * it (0 = success), UnInit closes it; codes other than 0 are errors.
 */
package com.mantra.mfs100;

import android.content.Context;

public class MFS100 {
    private final MFS100Event event;
    private Context context;
    private boolean connected;

    public MFS100(MFS100Event event) {
        this.event = event;
    }

    public void SetApplicationContext(Context context) {
        this.context = context;
    }

    public int LoadFirmware() {
        return 0;
    }

    public int Init() {
        return Init("");
    }

    public int Init(String key) {
        connected = true;
        return 0;
    }

    public int UnInit() {
        if (!connected)
            return -1;
        connected = false;
        return 0;
    }

    public String GetErrorMsg(int code) {
        return code == 0 ? "Success" : "Scanner error " + code;
    }

    public String GetCertification() {
        return "";
    }

    public boolean IsConnected() {
        return connected;
    }

    public DeviceInfo GetDeviceInfo() {
        return new DeviceInfo("0000001");
    }
}
