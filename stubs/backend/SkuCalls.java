/*
 * Part of the backend stand-in (see Server): SKU stock of CMFs and CSFs. The SKU types and their
 * default fee, minimum fee and FID cost are in data.json "sku"; each user's units and own fee per
 * type under "sku" on its user entry (kept there as they change). SKUDetails lists a user's stock;
 * SaveSKUSelfRequest buys units for the caller at its fee (wallet debited); SkuIssueFromCMF moves
 * units from the CMF's stock to a CSF under it, the CSF paying the CMF units x the CSF's fee;
 * SkuSetupForCSF sets a CSF's fee, not below the type's minimum fee.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static backend.ReportCalls.amount;
import static backend.Server.failU;
import static backend.Server.obj;
import static backend.Server.one;

public class SkuCalls {

    public static void register(Server s) {
        s.on("wsmobi", "SKUDetails", SkuCalls::details);
        s.on("wsmobi", "SaveSKUSelfRequest", SkuCalls::selfRequest);
        s.on("wsmobi", "SkuIssueFromCMF", SkuCalls::issue);
        s.on("wsmobi", "SkuSetupForCSF", SkuCalls::setup);
    }

    static JSONObject type(State state, int id) throws JSONException {
        JSONArray types = state.data.getJSONObject("sku").getJSONArray("types");
        for (int i = 0; i < types.length(); i++) {
            if (types.getJSONObject(i).getInt("skutypeid") == id) {
                return types.getJSONObject(i);
            }
        }
        return null;
    }

    /** The user's own record of a type ({units, skufee}), made empty on first use. */
    static JSONObject stock(State.User u, int typeId) throws JSONException {
        JSONObject all = u.data.optJSONObject("sku");
        if (all == null) {
            all = new JSONObject();
            u.data.put("sku", all);
        }
        JSONObject o = all.optJSONObject(String.valueOf(typeId));
        if (o == null) {
            o = new JSONObject().put("units", 0);
            all.put(String.valueOf(typeId), o);
        }
        return o;
    }

    /** What the user pays per unit: its own fee for the type, else the type's fee. */
    static double fee(State state, State.User u, int typeId) throws JSONException {
        return stock(u, typeId).optDouble("skufee", type(state, typeId).getDouble("skufee"));
    }

    static State.User below(Req r, int id) {
        State.User u = id > 0 ? r.state.user(id) : r.user;
        return u != null && ReportCalls.within(r.state, r.user, u) ? u : null;
    }

    static String details(Req r) throws JSONException {
        State.User u = r.user == null ? null : below(r, r.integer("UserIdFor"));
        if (u == null) {
            return failU(r.user == null ? SessionCalls.NO_SESSION : "User not found under you !!!");
        }
        JSONArray types = r.state.data.getJSONObject("sku").getJSONArray("types");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < types.length(); i++) {
            JSONObject t = types.getJSONObject(i);
            int id = t.getInt("skutypeid");
            rows.put(obj("skutypeid", id, "units", stock(u, id).getInt("units"), "skufee", fee(r.state, u, id),
                    "topinamount", t.getDouble("topinamount"), "minfee", t.getDouble("minfee"), "csfmargin", t.getDouble("csfmargin"),
                    "fidcost", t.getDouble("fidcost"), "skutype", t.getString("skutype"), "verify_yn", t.getString("verify_yn")));
        }
        return one("Status", "S", "Description", "", "Data", rows);
    }

    /** Checks common to the unit requests; null when the request may go on. */
    static String check(Req r) throws JSONException {
        return r.user == null ? SessionCalls.NO_SESSION
                : type(r.state, r.integer("SkuTypeId")) == null ? "SKU type not found !!!"
                : r.integer("RequestedSkuUnits") <= 0 ? "SKU Unit should be greater than 0 !!!" : null;
    }

    static String selfRequest(Req r) throws JSONException {
        String error = check(r);
        if (error != null) {
            return failU(error);
        }
        int id = r.integer("SkuTypeId"), n = r.integer("RequestedSkuUnits");
        double cost = n * fee(r.state, r.user, id);
        State.Entry e = r.state.debit(r.user, cost, "SKU " + n + " x " + type(r.state, id).getString("skutype") + " " + r.str("Remarks"));
        if (e == null) {
            return failU("Insufficient wallet balance for " + amount(cost) + " \u20b9 !!! Available balance : " + amount(r.user.balance) + " \u20b9");
        }
        JSONObject s = stock(r.user, id);
        s.put("units", s.getInt("units") + n);
        return one("Status", "S", "Description", n + " SKU unit(s) added for " + amount(cost) + " \u20b9. Available units : " + s.getInt("units"));
    }

    static String issue(Req r) throws JSONException {
        String error = check(r);
        State.User csf = error != null ? null : below(r, r.integer("CsfId"));
        if (error == null && (r.user.type != 1 || csf == null || csf.type != 2)) {
            error = "Kindly select a CSF under you !!!";
        }
        if (error != null) {
            return failU(error);
        }
        int id = r.integer("SkuTypeId"), n = r.integer("RequestedSkuUnits");
        JSONObject mine = stock(r.user, id), theirs = stock(csf, id);
        if (mine.getInt("units") < n) {
            return failU("Insufficient SKU units !!! Available units : " + mine.getInt("units"));
        }
        double cost = n * fee(r.state, csf, id);
        String what = n + " x " + type(r.state, id).getString("skutype");
        if (r.state.debit(csf, cost, "SKU issued by " + r.user.nameWithCode() + ": " + what) == null) {
            return failU(csf.nameWithCode() + " wallet balance is short of " + amount(cost) + " \u20b9 !!!");
        }
        r.state.credit(r.user, cost, "SKU issued to " + csf.nameWithCode() + ": " + what);
        mine.put("units", mine.getInt("units") - n);
        theirs.put("units", theirs.getInt("units") + n);
        return one("Status", "S", "Description", what + " issued to " + csf.nameWithCode() + " for " + amount(cost) + " \u20b9");
    }

    /** Replies in both key families: CmfSkuEditFrag reads Status/Description, SKUSetupFrag status/description/Data. */
    static String setup(Req r) throws JSONException {
        State.User csf = r.user == null ? null : below(r, r.integer("CsfId"));
        JSONObject t = type(r.state, r.integer("SkuTypeId"));
        String error = r.user == null ? SessionCalls.NO_SESSION
                : r.user.type != 1 || csf == null || csf.type != 2 ? "Kindly select a CSF under you !!!"
                : t == null ? "SKU type not found !!!"
                : r.num("SkuFee") < t.getDouble("minfee") ? "SKU fee cannot be less than the minimum fee " + amount(t.getDouble("minfee")) + " \u20b9 !!!"
                : null;
        if (error == null) {
            stock(csf, t.getInt("skutypeid")).put("skufee", r.num("SkuFee"));
        }
        String text = error != null ? error : t.getString("skutype") + " fee for " + csf.nameWithCode() + " set to " + amount(r.num("SkuFee")) + " \u20b9";
        return one("status", error == null ? "1" : "0", "description", text, "Status", error == null ? "S" : "F", "Description", text, "Data", text);
    }
}
