/*
 * Covers login and session handling in five role tests. Each of the four users (CSP001, CSF001,
 * CMF001 and SCSF001) reaches its own home activity and the fragment in its container, then logs
 * out by a drawer group or by a button. Logout is expected to return to LoginActivity with an
 * empty session key. Other tests check the refusals for blank fields and a wrong password, a
 * forgotten-password reset followed by a password change, and a login that has to capture a
 * location fix. The helpers tap drawer groups by title, check the logged-out state, and read and
 * close dialogs, running the looper so the next tap is accepted.
 */
package com.pelbeno.matm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;


import backend.State;

import com.pelbeno.matm.cmfpackage.CMFMainActivity;
import com.pelbeno.matm.cmfpackage.fragments.CMFHomeFrag;
import com.pelbeno.matm.csfpackage.CSFMainActivity;
import com.pelbeno.matm.csfpackage.fragment.CSFHomeFrag;
import com.pelbeno.matm.fragments.HomeFrag;
import com.pelbeno.matm.fragments.ProfileFragment;
import com.pelbeno.matm.models.NavExpParent;
import com.pelbeno.matm.models.UserData;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.activity.SubCSFMainActivity;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.fragment.DemoHomeFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Start and session: each role reaches its home and logs out, refused logins, forgotten password, location capture. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void cspReachesHomeAndLogsOutFromDrawer() {
        MainActivity home = App.login("CSP001", "csp@123", MainActivity.class);
        // Waiting for HomeFrag means the home has finished loading before the drawer is used.
        App.shown(home, R.id.container, HomeFrag.class);
        drawer(home, R.id.nav_expandablelist, "Logout");
        loggedOut();
    }

    @Test
    public void cspLogsOutFromProfile() {
        MainActivity home = App.login("CSP001", "csp@123", MainActivity.class);
        App.shown(home, R.id.container, HomeFrag.class);
        drawer(home, R.id.nav_expandablelist, "Profile");
        // The profile fragment has its own logout button, the second way out for a CSP.
        App.shown(home, R.id.container, ProfileFragment.class).getView().findViewById(R.id.prf_logout).performClick();
        loggedOut();
    }

    @Test
    public void csfReachesHomeAndLogsOut() {
        CSFMainActivity home = App.login("CSF001", "csf@123", CSFMainActivity.class);
        // CSF uses its own container and drawer ids, not the CSP ones.
        App.shown(home, R.id.csf_container, CSFHomeFrag.class);
        drawer(home, R.id.csf_nav_expandablelist, "Logout");
        loggedOut();
    }

    @Test
    public void cmfReachesHomeAndLogsOut() {
        CMFMainActivity home = App.login("CMF001", "cmf@123", CMFMainActivity.class);
        App.shown(home, R.id.cmf_container, CMFHomeFrag.class);
        drawer(home, R.id.cmf_nav_expandablelist, "Logout");
        loggedOut();
    }

    @Test
    public void subCsfReachesHomeAndLogsOut() {
        SubCSFMainActivity home = App.login("SCSF001", "scsf@123", SubCSFMainActivity.class);
        // Sub-CSF has no drawer step here: the logout button sits on its home fragment.
        App.shown(home, R.id.mainsubcsf_container, DemoHomeFrag.class).getView().findViewById(R.id.subcsfdemohome_logout).performClick();
        loggedOut();
    }

    @Test
    public void loginRefusesBlankFieldsAndWrongPassword() {
        LoginActivity login = App.start();
        // With both fields blank, the user code is checked first.
        login.findViewById(R.id.login_action_btn).performClick();
        assertEquals("UserCode cannot blank !!! please input UserCode.", dismissed());
        ((EditText) login.findViewById(R.id.login_usercode_input)).setText("CSP001");
        login.findViewById(R.id.login_action_btn).performClick();
        assertEquals("PassWord cannot blank !!! please input PassWord.", dismissed());
        ((EditText) login.findViewById(R.id.login_password_input)).setText("csp@999");
        // Filled fields with a wrong password reach the backend, which refuses them.
        login.findViewById(R.id.login_action_btn).performClick();
        assertEquals("Invalid UserCode or Password !!!", dismissed());
    }

    @Test
    public void forgottenPasswordIsChangedAndTheNextLoginNeedsTheNewOne() {
        State.User cmf = StandIn.state().user("CMF001");
        try {
            LoginActivity login = App.start();
            login.findViewById(R.id.login_forgot_pwd_link).performClick();
            ForgotPasswordActivity forgot = App.next(ForgotPasswordActivity.class);
            ((EditText) forgot.findViewById(R.id.fp_usercode_input)).setText("CMF001");
            ((EditText) forgot.findViewById(R.id.fp_email_input)).setText("cmf001@example.com");
            forgot.findViewById(R.id.fp_action_btn).performClick();
            ChangePasswordActivity change = App.next(ChangePasswordActivity.class);
            // The dialog shown on arrival at the change screen is closed before typing.
            dismissed();
            assertNotEquals("cmf@123", cmf.password);
            ((EditText) change.findViewById(R.id.fp_oldpass_input)).setText(cmf.password);
            ((EditText) change.findViewById(R.id.fp_newpass_input)).setText("cmf@456");
            ((EditText) change.findViewById(R.id.fp_cnfpass_input)).setText("cmf@456");
            change.findViewById(R.id.fp_action_btn).performClick();
            // A successful change returns to the login screen and then shows the success message.
            login = App.next(LoginActivity.class);
            assertEquals("Password changed successfully", dismissed());
            ((EditText) login.findViewById(R.id.login_usercode_input)).setText("CMF001");
            ((EditText) login.findViewById(R.id.login_password_input)).setText("cmf@123");
            login.findViewById(R.id.login_action_btn).performClick();
            // The password from before the reset is refused from now on.
            assertEquals("Invalid UserCode or Password !!!", dismissed());
            ((EditText) login.findViewById(R.id.login_password_input)).setText("cmf@456");
            login.findViewById(R.id.login_action_btn).performClick();
            // The changed password logs CMF001 in to its home.
            App.next(CMFMainActivity.class);
        } finally {
            // Restored even when the test fails, so later logins as CMF001 still work.
            cmf.password = "cmf@123";
        }
    }

    @Test
    public void loginWithNoStoredLocationCapturesAFix() {
        State.User csp = StandIn.state().user("CSP002");
        // With no stored capture, the login must ask the device for a fix before it goes on.
        csp.captured = null;
        // The location permissions are granted so the app can register for updates without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.FOREGROUND_SERVICE);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        LoginActivity login = App.start();
        ((EditText) login.findViewById(R.id.login_usercode_input)).setText("CSP002");
        ((EditText) login.findViewById(R.id.login_password_input)).setText("csp@456");
        login.findViewById(R.id.login_action_btn).performClick();
        // The fix is only simulated once the app has registered a listener, because a fix sent
        // earlier would reach no one.
        StandIn.waitFor(() -> !shadowOf(lm).getLocationUpdateListeners().isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        shadowOf(lm).simulateLocation(fix);
        App.shown(App.next(MainActivity.class), R.id.container, HomeFrag.class);
        assertEquals("18.52", csp.latitude);
        assertEquals("73.85", csp.longitude);
    }

    /** Taps the drawer group with that title. */
    private static void drawer(Activity home, int list, String title) {
        ExpandableListView nav = home.findViewById(list);
        // Groups are clicked by index i as the flat position, which matches only while no earlier
        // group is expanded.
        for (int i = 0; i < nav.getExpandableListAdapter().getGroupCount(); i++) {
            if (((NavExpParent) nav.getExpandableListAdapter().getGroup(i)).getParent_title().equals(title)) {
                nav.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no drawer group " + title);
    }

    private static void loggedOut() {
        App.next(LoginActivity.class);
        // Logout is expected to clear the session key to an empty string.
        assertEquals("", UserData.SessionKey);
    }

    /** The message of the dialog shown, which is then closed (and the looper run, as time passes before the next tap). */
    private static String dismissed() {
        String message = App.dialogMessage();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }
}
