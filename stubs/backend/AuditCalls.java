/*
 * Part of the backend stand-in (see Server): a CSF's sub-CSFs (auditors, usertype 91) and their
 * audits of CSPs (AuditAPIMethods; every request is a one-object array except AuditResponseAdd).
 * - SubCsfAdd creates the sub-CSF under the CSF as a user who can log in: user code "SCSF" + its
 *   id, password "scsf@" + the last four digits of its mobile number (both logged, as the person
 *   would get them by SMS). The uploaded Aadhaar photo is served at its docfullpath.
 * - A CSP is given to a sub-CSF for audit as a pair (CSP, sub-CSF); a CSP may have several
 *   auditors. data.json seeds pairs with "auditcsps" on a sub-CSF.
 * - LastMonthTxnPayout sums the CSP's transactions, leaving out failed and refunded ones: amounts
 *   of this month and of last month, and as payout the fees of this month.
 * - AuditResponseAdd keeps each audit (start and end location and time, answers);
 *   ListLastAuditResponse gives the answers of the sub-CSF's latest audit of the CSP.
 */
package backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import static backend.ReportCalls.amount;
import static backend.ReportCalls.within;
import static backend.Server.failL;
import static backend.Server.obj;
import static backend.Server.one;

public class AuditCalls {

    /** One audit as AuditResponseAdd received it. */
    public static class Audit {
        public int subCsfId, cspId;
        public String startLatitude, startLongitude, endLatitude, endLongitude, startTime, endTime;
        public JSONArray answers;
        public final Date date = new Date();
    }

    public static void register(Server s) {
        s.on("wsmobi", "SubCsfAdd", r -> subCsfAdd(s, r));
        s.on("wsmobi", "ListSubCsf", AuditCalls::listSubCsf);
        s.on("wsmobi", "ListUnMappedCspToSubCsf", AuditCalls::listUnmapped);
        s.on("wsmobi", "SubCsfCspMapping", AuditCalls::mapping);
        s.on("wsmobi", "ListAssignCspToSubCsf", AuditCalls::listAssigned);
        s.on("wsmobi", "LastMonthTxnPayout", AuditCalls::payout);
        s.on("wsmobi", "ListLastAuditResponse", AuditCalls::lastResponse);
        s.on("wsmobi", "AuditResponseAdd", AuditCalls::auditAdd);
    }

    /** The (CSP id, sub-CSF id) pairs, seeded from data.json on first use. */
    @SuppressWarnings("unchecked")
    static List<int[]> pairs(State state) {
        return (List<int[]>) state.extra.computeIfAbsent("audit.pairs", k -> {
            List<int[]> list = new ArrayList<>();
            for (State.User u : state.users(u -> u.data != null && u.data.has("auditcsps"))) {
                JSONArray csps = u.data.optJSONArray("auditcsps");
                for (int i = 0; i < csps.length(); i++) {
                    list.add(new int[]{csps.optInt(i), u.id});
                }
            }
            return list;
        });
    }

    /** The audits received, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<Audit> audits(State state) {
        return (List<Audit>) state.extra.computeIfAbsent("audit.audits", k -> new ArrayList<Audit>());
    }

    static boolean mapped(State state, int csp, int subCsf) {
        for (int[] p : pairs(state)) {
            if (p[0] == csp && p[1] == subCsf) {
                return true;
            }
        }
        return false;
    }

    static String subCsfAdd(Server s, Req r) {
        State.User csf = r.state.user(r.integer("CsfId"));
        if (r.user == null || csf == null || !within(r.state, r.user, csf)) {
            return failL(SessionCalls.NO_SESSION);
        }
        State.User u = new State.User();
        u.type = 91;
        u.parentId = csf.id;
        u.name = r.str("UserName");
        u.mobile = r.str("MobileNo");
        u.email = r.str("Email");
        r.state.addUser(u);
        u.code = "SCSF" + u.id;
        u.password = "scsf@" + u.mobile.substring(Math.max(0, u.mobile.length() - 4));
        String[] numbers = r.str("FileByte").isEmpty() ? new String[0] : r.str("FileByte").split(",");
        byte[] photo = new byte[numbers.length];
        for (int i = 0; i < numbers.length; i++) {
            photo[i] = (byte) Integer.parseInt(numbers[i].trim());
        }
        String name = r.str("FileName").isEmpty() ? "aadhar.jpg" : r.str("FileName");
        u.data = obj("aadhar", r.str("Aadhar"), "remarks", r.str("Remarks"), "status", "A",
                "docfullpath", s.file("/docs/subcsf/" + u.id + "/" + name, photo, "image/jpeg"));
        r.note("sub-CSF " + u.code + ", password " + u.password);
        return one("status", "1", "description", "Sub CSF " + u.nameWithCode() + " added successfully !!!");
    }

    /** The sub-channels of a user: a CSF's sub-CSFs, a CMF's CSFs. */
    static String listSubCsf(Req r) {
        State.User parent = r.integer("CsfId") > 0 ? r.state.user(r.integer("CsfId")) : r.user;
        if (r.user == null || parent == null || !within(r.state, r.user, parent)) {
            return failL(SessionCalls.NO_SESSION);
        }
        JSONArray rows = new JSONArray();
        for (State.User u : r.state.users(u -> u.parentId == parent.id && u.type != 3)) {
            JSONObject d = u.data == null ? new JSONObject() : u.data;
            if (r.str("Status").isEmpty() || r.str("Status").equalsIgnoreCase(d.optString("status", "A"))) {
                rows.put(obj("subchannelid", u.id, "usertype", u.type, "subcsfusernamewithcode", u.nameWithCode(),
                        "userid", String.valueOf(u.id), "mobile", u.mobile, "emailid", u.email, "aadhar", d.optString("aadhar"),
                        "remarks", d.optString("remarks"), "docfullpath", d.optString("docfullpath")));
            }
        }
        return rows.length() == 0 ? failL("No Sub CSF found !!!") : one("status", "1", "description", "", "list", rows);
    }

    /** The CSF's CSPs not yet given to this sub-CSF. */
    static String listUnmapped(Req r) throws Exception {
        State.User csf = r.state.user(r.integer("CsfId"));
        if (r.user == null || csf == null || !within(r.state, r.user, csf)) {
            return failL(SessionCalls.NO_SESSION);
        }
        JSONArray rows = new JSONArray();
        for (State.User u : r.state.users(u -> u.type == 3 && u.parentId == csf.id && !mapped(r.state, u.id, r.integer("SubCsfId")))) {
            rows.put(csp(u).put("userid", String.valueOf(u.id)));
        }
        return rows.length() == 0 ? failL("No CSP left to map !!!") : one("status", "1", "description", "", "list", rows);
    }

    static JSONObject csp(State.User u) {
        JSONObject a = u.data == null || u.data.optJSONObject("address") == null ? new JSONObject() : u.data.optJSONObject("address");
        return obj("cspname", u.name, "cspcode", u.code, "cspmobile", u.mobile, "cspemail", u.email,
                "districtname", a.optString("district"), "statename", a.optString("state"), "companyaddress1", a.optString("address1"),
                "companyaddress2", a.optString("address2"), "companycity", a.optString("city"), "companypincode", a.optString("pincode"));
    }

    static String mapping(Req r) {
        State.User sub = r.state.user(r.integer("SubCsfId")), csp = r.state.user(r.integer("CspId"));
        if (r.user == null) {
            return failL(SessionCalls.NO_SESSION);
        }
        if (sub == null || sub.type != 91 || !within(r.state, r.user, sub)) {
            return failL("Sub CSF not found !!!");
        }
        if (csp == null || csp.type != 3 || csp.parentId != sub.parentId) {
            return failL("CSP not found !!!");
        }
        if (mapped(r.state, csp.id, sub.id)) {
            return failL(csp.code + " is already mapped to " + sub.code + " !!!");
        }
        pairs(r.state).add(new int[]{csp.id, sub.id});
        return one("status", "1", "description", csp.nameWithCode() + " mapped to " + sub.nameWithCode() + " successfully !!!");
    }

    /** The pairs the caller may see, narrowed by CsfId (the sub-CSF's CSF), SubCsfId and CspId when given. */
    static String listAssigned(Req r) throws Exception {
        if (r.user == null) {
            return failL(SessionCalls.NO_SESSION);
        }
        JSONArray rows = new JSONArray();
        for (int[] p : pairs(r.state)) {
            State.User csp = r.state.user(p[0]), sub = r.state.user(p[1]);
            if (within(r.state, r.user, sub) && (r.integer("SubCsfId") <= 0 || sub.id == r.integer("SubCsfId"))
                    && (r.integer("CsfId") <= 0 || sub.parentId == r.integer("CsfId"))
                    && (r.integer("CspId") <= 0 || csp.id == r.integer("CspId"))) {
                rows.put(csp(csp).put("cspid", String.valueOf(csp.id)).put("subcsfid", String.valueOf(sub.id))
                        .put("subcsfname", sub.name).put("subcsfcode", sub.code));
            }
        }
        return rows.length() == 0 ? failL("No CSP mapped !!!") : one("status", "1", "description", "", "list", rows);
    }

    static String payout(Req r) {
        State.User csp = r.state.user(r.integer("CspId"));
        if (r.user == null || csp == null || !(mapped(r.state, csp.id, r.user.id) || within(r.state, r.user, csp))) {
            return failL(r.user == null ? SessionCalls.NO_SESSION : "CSP not found !!!");
        }
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
        Date thisMonth = c.getTime();
        c.add(Calendar.MONTH, -1);
        Date lastMonth = c.getTime();
        double current = 0, last = 0, payout = 0;
        for (State.Txn t : r.state.transactions) {
            String status = String.valueOf(t.status).toLowerCase(Locale.ROOT);
            if (t.user != csp || status.contains("fail") || status.contains("refund")) {
                continue;
            }
            if (!t.date.before(thisMonth)) {
                current += t.amount;
                payout += t.fee;
            } else if (!t.date.before(lastMonth)) {
                last += t.amount;
            }
        }
        return one("status", "1", "description", "", "list", new JSONArray().put(obj("currentmonthtxn", amount(current),
                "lastmonthtxn", amount(last), "currentmonthpayout", amount(payout))));
    }

    static String lastResponse(Req r) throws Exception {
        if (r.user == null) {
            return failL(SessionCalls.NO_SESSION);
        }
        JSONArray rows = new JSONArray();
        for (Audit a : audits(r.state)) {
            if (a.cspId == r.integer("CspId") && a.subCsfId == r.integer("SubCsfId")) {
                rows = new JSONArray();
                for (int i = 0; i < a.answers.length(); i++) {
                    JSONObject q = a.answers.getJSONObject(i);
                    rows.put(obj("auditquestionid", q.getInt("auditquestionid"), "response", q.optString("response"), "remarks", q.optString("remarks")));
                }
            }
        }
        return one("status", "1", "description", "", "list", rows);
    }

    /** The request is an object: UserDetails (one object, with the session) and QuestionResponse. */
    static String auditAdd(Req r) {
        JSONArray details = r.json.optJSONArray("UserDetails"), answers = r.json.optJSONArray("QuestionResponse");
        Req d = new Req(r.endpoint, r.method, details == null ? new JSONObject() : details.optJSONObject(0), r.state);
        State.User csp = r.state.user(d.integer("CspId"));
        if (d.user == null) {
            return failL(SessionCalls.NO_SESSION);
        }
        if (csp == null || !mapped(r.state, csp.id, d.user.id)) {
            return failL("CSP is not assigned to you !!!");
        }
        if (answers == null || answers.length() == 0) {
            return failL("No audit response found !!!");
        }
        Audit a = new Audit();
        a.subCsfId = d.user.id;
        a.cspId = csp.id;
        a.startLatitude = d.str("StartLatitude");
        a.startLongitude = d.str("StartLongitude");
        a.endLatitude = d.str("EndLatitude");
        a.endLongitude = d.str("EndLongitude");
        a.startTime = d.str("StartTime");
        a.endTime = d.str("EndTime");
        a.answers = answers;
        audits(r.state).add(a);
        r.note(csp.code + ", " + answers.length() + " answers");
        return one("status", "1", "description", "Audit of " + csp.nameWithCode() + " saved successfully !!!");
    }
}
