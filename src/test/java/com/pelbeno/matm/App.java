package com.pelbeno.matm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test support: the program as the Android host runs it, from StartActivity on, against the backend stand-in. */
public final class App {
    private App() {
    }

    /** Waits for the next activity the app starts, then creates and resumes it as the host would. */
    public static <T extends Activity> T next(Class<T> cls) {
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the program at StartActivity and returns the login screen it opens. */
    public static LoginActivity start() {
        StandIn.start();
        Robolectric.buildActivity(StartActivity.class).setup();
        return next(LoginActivity.class);
    }

    /** Starts the program, logs in through the login screen and returns the home screen the role opens. */
    public static <T extends Activity> T login(String userCode, String password, Class<T> home) {
        LoginActivity login = start();
        ((EditText) login.findViewById(R.id.login_usercode_input)).setText(userCode);
        ((EditText) login.findViewById(R.id.login_password_input)).setText(password);
        shadowOf(android.os.Looper.getMainLooper()).idle(); // lets ButterKnife's click guard re-arm after an earlier test
        login.findViewById(R.id.login_action_btn).performClick();
        return next(home);
    }

    /** Waits until the activity's container shows a fragment of the class, and returns it. */
    public static <T extends Fragment> T shown(FragmentActivity activity, int container, Class<T> cls) {
        StandIn.waitFor(() -> {
            activity.getSupportFragmentManager().executePendingTransactions();
            return cls.isInstance(activity.getSupportFragmentManager().findFragmentById(container));
        });
        return cls.cast(activity.getSupportFragmentManager().findFragmentById(container));
    }

    /** Waits for a dialog and returns its message text (the app's AppUtilities dialogs). */
    public static String dialogMessage() {
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.widget.TextView text = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertNotNull(text);
        return text.getText().toString();
    }
}
