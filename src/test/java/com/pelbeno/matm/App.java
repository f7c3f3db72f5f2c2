package com.pelbeno.matm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.Map;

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
        rearmClicks();
        forgetFileRoots();
        Robolectric.buildActivity(StartActivity.class).setup();
        return next(LoginActivity.class);
    }

    /** ButterKnife takes no click until its posted re-enable runs; one posted late in an earlier test is lost with that test's looper. */
    private static void rearmClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** FileProvider keeps the folders it resolved for the process, and each test has its own storage folders. */
    private static void forgetFileRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    /** The latest dialog's message; the dialog is closed as the user would, so the next call waits for a new one. */
    public static String said() {
        String m = dialogMessage();
        ShadowDialog.getLatestDialog().dismiss();
        return m;
    }

    /** A list row as the recycler's adapter draws it (rows off screen too). */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView rv, int pos) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }
}
