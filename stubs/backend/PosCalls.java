/*
 * Part of the backend stand-in (see Server): the CSP's card terminals. GetCSPTerminalID answers the
 * mPOS reader's terminal (serial), merchant id and API key from the user's "mpos" entry in
 * data.json, or with ReqType FINOMATM the micro-ATM terminal id from "finoterminalid".
 * PaySwiffVoidNotify records a card sale's void against the CSP (the card paid, so no wallet move).
 */
package backend;

import org.json.JSONObject;

import static backend.Server.failU;
import static backend.Server.one;

public class PosCalls {

    public static void register(Server s) {
        s.on("wsmobi", "GetCSPTerminalID", PosCalls::terminalId);
        s.on("wsmobi", "PaySwiffVoidNotify", PosCalls::voidNotify);
    }

    static final int SERVICE_MPOS = 83;

    static String voidNotify(Req r) {
        if (r.user == null) {
            return failU(SessionCalls.NO_SESSION);
        }
        if (r.num("txnamount") <= 0) {
            return failU("Invalid void amount !!!");
        }
        State.Txn t = r.state.addTransaction(r.user, "mPOS", "Sale Void", SERVICE_MPOS, r.num("txnamount"), 0, "Voided",
                r.str("reference"));
        return one("Status", "S", "Description", String.format("Void of Rs %.2f noted, Txn Id %d", r.num("txnamount"), t.transactionid));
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
