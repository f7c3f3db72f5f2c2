/*
 * Drives a USB fingerprint scanner through the MFS100 library. The constructor creates the device
 * object with this class as its event listener, and the library then calls OnDeviceAttached and
 * OnDeviceDetached. On attach, the scanner requests USB permission if it is missing, then either
 * loads firmware or initialises the device depending on vendor and product ids. Failures are
 * reported in a dialog on the UI thread. initDevice and uninitDevice open and close the device on
 * request, and a successful open stores the serial number in preferences.
 */
package com.ralvario.finosdk.helpers.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.ralvario.finosdk.helpers.AppConstants;
import com.ralvario.finosdk.helpers.DebugLogger;
import com.ralvario.finosdk.helpers.Utils;
import com.ralvario.finosdk.logging.Logger;
import com.ralvario.finosdk.models.preferences.PreferenceStore;
import com.mantra.mfs100.FingerData;
import com.mantra.mfs100.MFS100;
import com.mantra.mfs100.MFS100Event;
import com.morpho.android.usb.USBManager;

public class FingerScanner implements MFS100Event {
    private static final String logTag = "com.ralvario.finosdk.helpers.c.a";
    /**
     * Cleared to null after a successful uninit.
     */
    private FingerData fingerData = null;
    private int timeout = 100000;
    private MFS100 device = null;
    /**
     * Static, so one key is shared by every scanner; OnDeviceAttached uses it as the fallback key.
     */
    public static String licenseKey = "";
    private Context context;
    private ScanMode mode;

    private enum ScanMode {
        Capture,
        Verify;

        private ScanMode() {
        }
    }

    /**
     * The device field starts as null, so a new scanner always creates its device here and
     * registers itself as the listener; the context field is stored only after that succeeds.
     */
    public FingerScanner(Context context1) {
        this.mode = ScanMode.Capture;
        try {
            if (device == null) {
                device = new MFS100(this);
                device.SetApplicationContext(context1);
                context = context1;
            } else {
                initDevice();
            }

        } catch (Exception e) {
            // Uses the argument rather than the field, since the context field may still be unset
            // when this runs.
            Toast.makeText(context1, "Device Not Initialize....... ", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Casts the stored context to Activity, so the scanner must be built with an Activity context
     * for errors to show; the dialog is posted to that Activity's UI thread.
     */
    private void showError(final String message) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.showErrorDialog(context, AppConstants.errorTitle, message, true);
            }
        });
    }

    @Override
    public void OnDeviceAttached(int vid, int pid, boolean hasPermission) {
        int ret;
        // Without permission, the context is re-applied and a USB permission request is set up
        // under a fixed action string. The user is then told to reconnect, and no further setup
        // runs.
        if (!hasPermission) {
            if (device != null)
                device.SetApplicationContext(context);
            USBManager.getInstance().initialize(context, "com.ralvario.finosdk.USB_ACTION");
            Utils.showErrorDialog(context, AppConstants.errorTitle, "Permission denied,Please Reconnect the Device.....", true);
            return;
        }
        // Only these two vendor ids are handled; any other device is ignored.
        if (vid == 1204 || vid == 11279) {
            // Product id 34323 takes the firmware-load path and 4101 the init path; other ids do
            // nothing.
            if (pid == 34323) {
                ret = device.LoadFirmware();
                if (ret != 0) {
                    showError(device.GetErrorMsg(ret));
                } else
                    Toast.makeText(context, "Load firmware success.....", Toast.LENGTH_LONG).show();
            } else if (pid == 4101) {
                ret = device.Init("");
                // When init with an empty key returns -1322, it is tried once more with
                // licenseKey; any other result is checked as is.
                if (ret == -1322)
                    ret = device.Init(licenseKey);
                if (ret != 0) {
                    showError(device.GetErrorMsg(ret));
                } else
                    Toast.makeText(context, "Device Connected successfully.....", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void OnDeviceDetached() {
        // Closes the device before telling the user it was removed.
        uninitDevice();
        Toast.makeText(context, "Device removed", Toast.LENGTH_LONG).show();
    }

    @Override
    public void OnHostCheckFailed(String err) {

    }
    public boolean initialize2(){
        return initDevice();
    }
    public boolean initDevice() {

        boolean isInitialize = false;
        try {
            // Init is called before the permission check, so it runs even when permission is not
            // yet held.
            int ret = device.Init();
            if (USBManager.getInstance().isDevicesHasPermission() == false) {
                USBManager.getInstance().initialize(context, "com.ralvario.finosdk.USB_ACTION");
            }
            if (ret != 0)
                Toast.makeText(context, device.GetErrorMsg(ret), Toast.LENGTH_SHORT).show();
            else {
                String info = "Serial: " + device.GetDeviceInfo().SerialNo()
                        + " Make: " + device.GetDeviceInfo().Make()
                        + " Model: " + device.GetDeviceInfo().Model()
                        + "\nCertificate: " + device.GetCertification();
                DebugLogger.log(logTag+" :: Mantra Device Info :-"+info);
                String deviceSerial = device.GetDeviceInfo().SerialNo();
                // Saves the serial under DEVICE_SERIAL so it can be read later from preferences.
                PreferenceStore.save(context, PreferenceStore.DEVICE_SERIAL, deviceSerial);

                // The result comes from IsConnected, so a successful Init can still return false.
                isInitialize = device.IsConnected();
            }
        } catch (Exception ex) {
            Toast.makeText(context, "Init failed, unhandled exception ", Toast.LENGTH_SHORT).show();
        }

        return isInitialize;
    }

    public void uninitDevice() {
        try {
            int ret = device.UnInit();

            if (ret != 0)
                Toast.makeText(context, device.GetErrorMsg(ret), Toast.LENGTH_SHORT).show();
            else {
                Toast.makeText(context, "Uninit Success", Toast.LENGTH_SHORT).show();
                // Dropped only when UnInit reports success.
                fingerData = null;
            }
        } catch (Exception ex) {
            Logger.log("UnInitScanner.EX", ex.toString());
        }
    }
}
