/*
 * Stand-in for the fingerprint scanner library's device description (the scanner is not here).
 */
package com.mantra.mfs100;

public class DeviceInfo {
    private final String serialNo;

    DeviceInfo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String SerialNo() {
        return serialNo;
    }

    public String Make() {
        return "stand-in";
    }

    public String Model() {
        return "MFS100";
    }
}
