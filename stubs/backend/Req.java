/*
 * Part of the backend stand-in (see Server): one SOAP call as a handler sees it. Keys are looked up
 * case-insensitively and numbers leniently (12, "12", 12.0), as the app writes them in many forms.
 */
package backend;

import java.util.Iterator;

import org.json.JSONObject;

public class Req {
    /** Endpoint path without ".asmx", lower case ("wsmobi", "app/wsaeps" ...), and SOAP method name. */
    public final String endpoint, method;
    /** The JsonRequest parameter (the first object when the app sent an array). */
    public final JSONObject json;
    /** The caller, found by the request's SessionKey; null when there is no valid session. */
    public final State.User user;
    public final State state;
    final StringBuilder notes = new StringBuilder();

    Req(String endpoint, String method, JSONObject json, State state) {
        this.endpoint = endpoint;
        this.method = method;
        this.json = json;
        this.state = state;
        this.user = state.session(str("SessionKey"));
    }

    private Object get(String key) {
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String k = it.next();
            if (k.equalsIgnoreCase(key)) {
                Object v = json.opt(k);
                return v == JSONObject.NULL ? null : v;
            }
        }
        return null;
    }

    public boolean has(String key) {
        return get(key) != null;
    }

    /** The value as text; "" when absent. */
    public String str(String key) {
        Object v = get(key);
        return v == null ? "" : v.toString().trim();
    }

    /** The value as a number; 0 when absent or not a number. */
    public double num(String key) {
        Object v = get(key);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int integer(String key) {
        return (int) Math.round(num(key));
    }

    /** Adds a remark to this call's log line (e.g. an OTP a person would get by SMS). */
    public void note(String text) {
        notes.append(notes.length() > 0 ? "; " : "").append(text);
    }
}
