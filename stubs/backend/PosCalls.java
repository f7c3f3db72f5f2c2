/*
 * Part of the backend stand-in (see Server): the CSP's card terminals. GetCSPTerminalID answers the
 * mPOS reader's terminal (serial), merchant id and API key from the user's "mpos" entry in
 * data.json, or with ReqType FINOMATM the micro-ATM terminal id from "finoterminalid".
 */
package backend;

import org.json.JSONObject;

import static backend.Server.failU;
import static backend.Server.one;

public class PosCalls {

    public static void register(Server s) {
        s.on("wsmobi", "GetCSPTerminalID", PosCalls::terminalId);
    }

    static String terminalId(Req r) {
        if (r.user == null) {
            return failU(SessionCalls.NO_SESSION);
        }
        if (r.str("ReqType").equalsIgnoreCase("FINOMATM")) {
            String id = r.user.data.optString("finoterminalid");
            return id.isEmpty() ? failU("No micro-ATM terminal is mapped to you !!!")
                    : one("Status", "S", "Description", "", "terminalid", id);
        }
        JSONObject mpos = r.user.data.optJSONObject("mpos");
        return mpos == null ? failU("No mPOS terminal is mapped to you !!!")
                : one("Status", "S", "Description", "", "terminalid", mpos.optString("terminalid"),
                        "mid", mpos.optString("mid"), "UserApiKey", mpos.optString("apikey"));
    }
}
