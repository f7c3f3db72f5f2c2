package com.pelbeno.matm;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The program's start for a person, not a test (the normal test run leaves it out): starts the backend stand-in,
 * opens StartActivity under Robolectric (the app's host here) and prints the screen it lands on. With
 * -Dmatm.user and -Dmatm.password it logs in through the login screen and prints the screen reached (activity and
 * the fragment it shows) or the message shown. As the device, the host grants location and gives a fix
 * (-Dmatm.latlong, default 18.5204,73.8567) when the login asks for one.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramHost {
    @Test
    public void run() throws Exception {
        LoginActivity login = App.start();
        System.out.println("Screen: " + screen(login));
        String user = System.getProperty("matm.user");
        if (user == null) {
            return;
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.FOREGROUND_SERVICE);
        ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        String[] latlong = System.getProperty("matm.latlong", "18.5204,73.8567").split(",");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(latlong[0]));
        fix.setLongitude(Double.parseDouble(latlong[1]));
        ((EditText) login.findViewById(R.id.login_usercode_input)).setText(user);
        ((EditText) login.findViewById(R.id.login_password_input)).setText(System.getProperty("matm.password", ""));
        login.findViewById(R.id.login_action_btn).performClick();
        StandIn.waitFor(() -> {
            if (!lm.getLocationUpdateListeners().isEmpty()) {
                lm.simulateLocation(fix);
            }
            return shadowOf(app).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null;
        });
        if (shadowOf(app).peekNextStartedActivity() == null) {
            System.out.println("Message: " + App.dialogMessage());
            return;
        }
        Activity home = App.next(Class.forName(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()).asSubclass(Activity.class));
        StandIn.waitFor(() -> visible(home) != null);
        System.out.println("Screen: " + screen(home));
    }

    private static String screen(Activity a) {
        Fragment f = visible(a);
        return a.getClass().getSimpleName() + (f == null ? "" : " showing " + f.getClass().getSimpleName());
    }

    private static Fragment visible(Activity a) {
        Fragment shown = null;
        if (a instanceof FragmentActivity) {
            ((FragmentActivity) a).getSupportFragmentManager().executePendingTransactions();
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    shown = f;
                }
            }
        }
        return shown;
    }
}
