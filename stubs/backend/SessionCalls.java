/*
 * Part of the backend stand-in (see Server): the session calls. Log in (NewSession, which checks
 * the SHA-256 hex of the password the app sends), app version, last location capture, user
 * groups, wallet balance, forgotten and changed passwords.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;

import static backend.Server.failL;
import static backend.Server.failU;
import static backend.Server.obj;
import static backend.Server.one;

public class SessionCalls {

    static final String NO_SESSION = "Session expired !!! Kindly login again.";
    private static final Random RANDOM = new Random();

    public static void register(Server s) {
        s.on("wsmobi", "NewSession", SessionCalls::newSession);
        s.on("wsmobi", "GetAppVersion", r -> r.user == null ? failL(NO_SESSION)
                : one("status", "1", "description", "", "versionCode", r.state.data.getJSONObject("app").getString("versionCode")));
        s.on("app/wsmobi", "ListLatLong", SessionCalls::listLatLong);
        s.on("app/wsmobi", "CaptureLatLong", SessionCalls::captureLatLong);
        s.on("wsmobi", "ListUserGroup", SessionCalls::listUserGroup);
        s.on("wsmobi", "GetAvailableLimit", r -> r.user == null ? failL(NO_SESSION)
                : one("status", "1", "description", "", "avlamount", String.format(Locale.US, "%.2f", r.user.balance)));
        s.on("wsmobi", "ForgotPassword", SessionCalls::forgotPassword);
        s.on("wsmobi", "ChangePassword", SessionCalls::changePassword);
    }

    static String newSession(Req r) throws Exception {
        State.User u = r.state.user(r.str("UserCode"));
        if (u == null || !sha256Hex(u.password).equalsIgnoreCase(r.str("Password"))) {
            return failL("Invalid UserCode or Password !!!");
        }
        return one("status", "1", "description", "Login successful", "userid", u.id, "usercode", u.code,
                "username", u.name, "mobile", u.mobile, "emailid", u.email, "sessionkey", r.state.newSession(u),
                "usertype", u.type, "parentid", u.parentId);
    }

    static String listLatLong(Req r) throws Exception {
        if (r.user == null) {
            return one("Status", "F", "Description", NO_SESSION, "isExist", "");
        }
        if (r.user.captured == null) {
            return one("Status", "S", "Description", "No location captured yet", "isExist", "N", "Data", new JSONArray());
        }
        long days = (new Date().getTime() - r.user.captured.getTime()) / 86400000L;
        return one("Status", "S", "Description", "", "isExist", "Y", "Data", new JSONArray().put(
                obj("datediff", days, "latitude", r.user.latitude, "longitude", r.user.longitude)));
    }

    static String captureLatLong(Req r) {
        if (r.user == null) {
            return failU(NO_SESSION);
        }
        r.user.latitude = r.str("Latitude");
        r.user.longitude = r.str("Longitude");
        r.user.captured = new Date();
        return one("Status", "S", "Description", "Location captured successfully");
    }

    static String listUserGroup(Req r) {
        if (r.user == null) {
            return failL(NO_SESSION);
        }
        JSONArray list = new JSONArray();
        for (String g : r.user.groups) {
            list.put(obj("groupcode", g));
        }
        return one("status", "1", "description", "", "list", list);
    }

    /** Sets a temporary password (logged, as a person would get it by e-mail) and opens a session to change it. */
    static String forgotPassword(Req r) {
        State.User u = r.state.user(r.str("UserCode"));
        if (u == null || !u.email.equalsIgnoreCase(r.str("EmailId"))) {
            return failU("UserCode and Email Id do not match any user !!!");
        }
        u.password = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        r.note("temporary password " + u.password + " sent to " + u.email);
        return one("Status", "S", "Description", "Temporary password sent",
                "Data", "A temporary password has been sent to your registered Email Id. Enter it as the old password and set a new one.",
                "SessionKey", new JSONArray().put(obj("sessionkey", r.state.newSession(u))));
    }

    /** Replies in both key families (status/description and Status/Description). */
    static String changePassword(Req r) {
        String error = r.user == null ? NO_SESSION
                : !r.user.password.equals(r.str("OldPassword")) ? "Old password is not correct !!!"
                : r.str("Password").isEmpty() ? "New password cannot be blank !!!"
                : !r.str("Password").equals(r.str("ConfirmPassword")) ? "New password and confirm password do not match !!!"
                : null;
        if (error == null) {
            r.user.password = r.str("Password");
        }
        String text = error == null ? "Password changed successfully" : error;
        return one("status", error == null ? "1" : "0", "description", text, "Status", error == null ? "S" : "F", "Description", text);
    }

    static String sha256Hex(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
