/*
 * Drives the log-in call from start to finish. newSession starts StandIn, calls
 * UserAPIMethod.NewSession with a callback that stores the raw reply, waits until the reply is
 * set, and parses the first object of the returned JSON array. One test checks the user fields of
 * a successful reply; the other checks the status and description of a failed one.
 */
package com.pelbeno.matm.applibrary;

import static org.junit.Assert.assertEquals;

import com.pelbeno.matm.StandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log-in through UserAPIMethod.NewSession, WebAPIConnection and the SOAP path to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {
    /**
     * The callback writes this and the wait polls it, so it stays null until an answer arrives.
     */
    private String reply;

    private JSONObject newSession(String userCode, String password) throws Exception {
        StandIn.start();
        UserAPIMethod.NewSession(userCode, password, response -> reply = response);
        // The answer comes asynchronously, so parsing before this point would read null.
        StandIn.waitFor(() -> reply != null);
        // The reply is a JSON array, and only its first element is read for status and user
        // fields.
        return new JSONArray(reply).getJSONObject(0);
    }

    @Test
    public void loginGetsTheUsersData() throws Exception {
        JSONObject user = newSession("csp001", "csp@123");
        assertEquals("1", user.getString("status"));
        assertEquals("301", user.getString("userid"));
        assertEquals("CSP001", user.getString("usercode"));
        assertEquals("Anita Shinde", user.getString("username"));
        assertEquals("3", user.getString("usertype"));
        assertEquals("201", user.getString("parentid"));
        // Only the session key's length is fixed: 32 characters.
        assertEquals(32, user.getString("sessionkey").length());
    }

    @Test
    public void wrongPasswordGetsTheFailureDescription() throws Exception {
        // The code is in the stored upper-case form the first test's reply shows, so only the
        // password is wrong.
        JSONObject reply = newSession("CSP001", "csp@124");
        assertEquals("0", reply.getString("status"));
        assertEquals("Invalid UserCode or Password !!!", reply.getString("description"));
    }
}
