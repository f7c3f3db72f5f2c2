package com.pelbeno.matm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Server;
import backend.State;

import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.models.UserData;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Test support: the backend stand-in on a free port (once per sandbox), log-in and waiting for replies. */
public final class StandIn {
    private static Server server;

    private StandIn() {
    }

    /** Starts the stand-in if needed and points the app (matm.base.url) at it. */
    public static synchronized Server start() {
        if (server == null) {
            try {
                server = Server.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("matm.base.url", server.url());
        return server;
    }

    public static State state() {
        return start().state;
    }

    /** Signs the user in as LoginActivity does after NewSession: a stand-in session and AppGlobal.userData. */
    public static State.User login(String userCode) {
        State.User u = state().user(userCode);
        AppUtilities.initializeAppData(RuntimeEnvironment.getApplication());
        UserData.UserId = u.id;
        UserData.UserCode = u.code;
        UserData.UserName = u.name;
        UserData.Mobile = u.mobile;
        UserData.Email = u.email;
        UserData.SessionKey = state().newSession(u);
        UserData.UserType = u.type;
        UserData.ParentId = u.parentId;
        AppGlobal.ActiveSession = true;
        return u;
    }

    /** Runs the main looper (where AsyncTask replies arrive) until the condition holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
