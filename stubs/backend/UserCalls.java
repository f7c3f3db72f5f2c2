/*
 * Part of the backend stand-in (see Server): the user-hierarchy lookups the pickers use (ListUser,
 * ListCsp, ListCSF, ListChannel, CspRepForMgr). CMF (type 1) -> CSF (2) -> CSP (3), from data.json.
 */
package backend;

import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import org.json.JSONArray;

import static backend.Server.failL;
import static backend.Server.obj;
import static backend.Server.one;

public class UserCalls {

    public static void register(Server s) {
        s.on("wsmobi", "ListUser", r -> list(r, u -> r.integer("UserId") > 0 ? u.id == r.integer("UserId")
                : u.parentId == r.integer("ParentId") && u.type == r.integer("UserType")));
        s.on("wsmobi", "ListCsp", r -> list(r, u -> u.type == 3 && matches(r, u, "CspId")
                && (r.integer("CsfId") <= 0 || u.parentId == r.integer("CsfId"))
                && (r.integer("CmfId") <= 0 || parentOf(r, u) == r.integer("CmfId"))));
        s.on("wsmobi", "ListCSF", r -> list(r, u -> u.type == 2 && matches(r, u, "CsfId")
                && (r.integer("CmfId") <= 0 || u.parentId == r.integer("CmfId"))));
        s.on("wsmobi", "ListChannel", r -> list(r, u -> u.type == r.integer("UserType") && matches(r, u, "UserId")));
        s.on("wsmobi", "CspRepForMgr", r -> list(r, u -> u.type == 3 && matches(r, u, "CspId")));
    }

    /** The user has the id asked for (when one is given) and its code or name holds the searched text. */
    static boolean matches(Req r, State.User u, String idKey) {
        String text = r.str("UserCode").toLowerCase(Locale.ROOT);
        return (r.integer(idKey) <= 0 || u.id == r.integer(idKey))
                && (u.code.toLowerCase(Locale.ROOT).contains(text) || u.name.toLowerCase(Locale.ROOT).contains(text));
    }

    static int parentOf(Req r, State.User u) {
        State.User p = r.state.user(u.parentId);
        return p == null ? 0 : p.parentId;
    }

    static String list(Req r, Predicate<State.User> filter) {
        if (r.user == null) {
            return failL(SessionCalls.NO_SESSION);
        }
        List<State.User> found = r.state.users(filter);
        if (found.isEmpty()) {
            return failL("No user found !!!");
        }
        JSONArray rows = new JSONArray();
        for (State.User u : found) {
            rows.put(obj("userid", String.valueOf(u.id), "usertype", String.valueOf(u.type), "usercode", u.code,
                    "username", u.name, "usernamewithcode", u.nameWithCode(), "usercodewithname", u.code + " - " + u.name,
                    "mobile", u.mobile, "emailid", u.email));
        }
        return one("status", "1", "description", "", "list", rows);
    }
}
