/*
 * Stand-in for the fingerprint scanner library's device listener (the scanner is not here).
 */
package com.mantra.mfs100;

public interface MFS100Event {
    void OnDeviceAttached(int vid, int pid, boolean hasPermission);

    void OnDeviceDetached();

    void OnHostCheckFailed(String err);
}
