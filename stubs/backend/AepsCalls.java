/*
 * Part of the backend stand-in (see Server): the AEPS service (/APP/WSAEPS.asmx). The agency banks
 * each CSP may move its wallet to (UtilityServiceNotify), from the user's "agencybanks" in data.json.
 */
package backend;

import org.json.JSONArray;

import static backend.Server.failU;
import static backend.Server.one;

public class AepsCalls {

    public static void register(Server s) {
        s.on("APP/WSAEPS", "UtilityServiceNotify", AepsCalls::utilityServiceNotify);
    }

    static String utilityServiceNotify(Req r) {
        if (r.user == null) {
            return failU(SessionCalls.NO_SESSION);
        }
        JSONArray banks = r.user.data.optJSONArray("agencybanks");
        return one("Status", "S", "Description", "", "Data", banks == null ? new JSONArray() : banks);
    }
}
