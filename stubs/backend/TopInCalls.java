/*
 * Part of the backend stand-in (see Server): wallet top-ins. The reference lists of the top-in
 * request (ListManagerForUser, ListUnits, ListBank, ListBeneBank from data.json "topin"), top-in
 * requests (TopInRequest, KioskTopInRequest: a pending request, FileByte = the receipt as
 * comma-separated decimal bytes), the caller's pending/rejected requests (ListTopinforPendingRejected),
 * channel top-ups (ChannelTopIn: the amount leaves the giver's wallet for a user below it, both
 * ledgers) and the top-in report (TopinDetails: FilterType 1 = top-ins into the user's wallet,
 * approved requests and channel top-ups received; 2 = channel top-ups the user gave).
 *
 * Approval: the app has no approve call; the company's back office decides. Here that is
 * decide(state, id, approve, reason), also reachable as the stand-in's own call TopInDecision on
 * /admin.asmx with {RequestId, Approve: "Y"|"N", Reason}; the request's id is in the log line of the
 * TopInRequest call. Approving credits the requester's wallet (ledger line, reference = InstrumentRef);
 * rejecting stores the reason. Only a pending request can be decided. Seed requests: data.json "topin".
 */
package backend;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static backend.ReportCalls.amount;
import static backend.ReportCalls.format;
import static backend.Server.failL;
import static backend.Server.failU;
import static backend.Server.obj;
import static backend.Server.one;

public class TopInCalls {

    static final String[] MODES = {"", "CASH", "CHEQUE", "ONLINE TRANSFER", "NEFT/RTGS"};

    /** A top-in request (giver null) or a channel top-up (request false); status P, A or X. */
    public static class TopIn {
        public int id, mode, kioskId;
        public boolean request;
        public State.User user, giver;
        public double amount;
        public String status = "P", reason = "", instrumentRef = "", beneAccount = "", beneBankName = "", beneBankCode = "", remitterName = "", remarks = "";
        public Date created = new Date(), decided;
        public byte[] receipt = new byte[0];
    }

    public static void register(Server s) {
        s.on("wsmobi", "ListManagerForUser", TopInCalls::listManagers);
        s.on("wsmobi", "ListUnits", r -> r.user == null ? failL(SessionCalls.NO_SESSION)
                : one("status", "1", "description", "", "list", topin(r.state).getJSONArray("units")));
        s.on("wsmobi", "ListBank", r -> r.user == null ? failL(SessionCalls.NO_SESSION)
                : one("status", "1", "description", "", "list", topin(r.state).getJSONArray("remitterbanks")));
        s.on("wsmobi", "ListBeneBank", r -> r.user == null ? failL(SessionCalls.NO_SESSION)
                : one("status", "1", "description", "", "list",
                topin(r.state).getJSONArray(r.integer("BankType") == 2 ? "kioskbanks" : "benebanks")));
        s.on("wsmobi", "TopInRequest", TopInCalls::request);
        s.on("wsmobi", "KioskTopInRequest", TopInCalls::request);
        s.on("wsmobi", "ListTopinforPendingRejected", TopInCalls::pendingRejected);
        s.on("wsmobi", "ChannelTopIn", TopInCalls::channelTopIn);
        s.on("wsmobi", "TopinDetails", TopInCalls::details);
        s.on("admin", "TopInDecision", r -> {
            String out = decide(r.state, r.integer("RequestId"), r.str("Approve").equalsIgnoreCase("Y"), r.str("Reason"));
            r.note(new JSONArray(out).getJSONObject(0).getString("Description"));
            return out;
        });
    }

    static JSONObject topin(State state) throws JSONException {
        return state.data.getJSONObject("topin");
    }

    /** The top-ins of this state, with the seed requests of data.json on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized List<TopIn> all(State state) throws JSONException {
        List<TopIn> list = (List<TopIn>) state.extra.get("topins");
        if (list == null) {
            list = new ArrayList<>();
            state.extra.put("topins", list);
            JSONArray seeds = topin(state).getJSONArray("requests");
            for (int i = 0; i < seeds.length(); i++) {
                JSONObject o = seeds.getJSONObject(i);
                TopIn t = new TopIn();
                t.id = state.nextId();
                t.request = true;
                t.user = state.user(o.getString("usercode"));
                t.amount = o.getDouble("amount");
                t.mode = o.getInt("mode");
                t.status = o.getString("status");
                t.reason = o.optString("reason");
                t.instrumentRef = o.optString("instrumentref");
                t.remitterName = t.user.name;
                t.created = new Date(System.currentTimeMillis() - o.optLong("daysago") * 86400000L);
                t.decided = "P".equals(t.status) ? null : new Date();
                list.add(t);
            }
        }
        return list;
    }

    /** The caller's parent and the parent's parent, the users it may ask for a top-in. */
    static String listManagers(Req r) throws JSONException {
        if (r.user == null) {
            return failL(SessionCalls.NO_SESSION);
        }
        State.User p = r.state.user(r.user.parentId);
        State.User pp = p == null ? null : r.state.user(p.parentId);
        JSONArray list = new JSONArray();
        if (p != null) {
            list.put(obj("puserid", String.valueOf(p.id), "pnamewithcode", p.nameWithCode(),
                    "popuserid", String.valueOf(pp == null ? 0 : pp.id), "popnamewithcode", pp == null ? "" : pp.nameWithCode()));
        }
        return one("status", "1", "description", "", "list", list);
    }

    static String request(Req r) throws JSONException {
        if (r.user == null) {
            return failL(SessionCalls.NO_SESSION);
        }
        int mode = r.integer("TopInMode");
        if (r.num("TopInAmount") <= 0 || mode < 1 || mode >= MODES.length) {
            return failL("Kindly enter a valid Top-IN amount and mode !!!");
        }
        if (r.method.equalsIgnoreCase("KioskTopInRequest") != r.integer("KioskId") > 0) {
            return failL("Kiosk is not valid for this request !!!");
        }
        TopIn t = new TopIn();
        String[] bytes = r.str("FileByte").isEmpty() ? new String[0] : r.str("FileByte").split(",");
        t.receipt = new byte[bytes.length];
        try {
            for (int i = 0; i < bytes.length; i++) {
                int b = Integer.parseInt(bytes[i].trim());
                if (b < 0 || b > 255) {
                    throw new NumberFormatException();
                }
                t.receipt[i] = (byte) b;
            }
        } catch (NumberFormatException e) {
            return failL("Attached receipt is not a valid image !!!");
        }
        t.id = r.state.nextId();
        t.request = true;
        t.user = r.user;
        t.amount = r.num("TopInAmount");
        t.mode = mode;
        t.kioskId = r.integer("KioskId");
        t.instrumentRef = r.str("InstrumentRef");
        t.beneAccount = r.str("BeneAccount");
        t.beneBankName = r.str("BeneBankName");
        t.beneBankCode = r.str("BeneBankCode");
        t.remitterName = r.str("RemitterName");
        t.remarks = r.str("Remarks");
        all(r.state).add(t);
        r.note("top-in request " + t.id + " pending, receipt " + t.receipt.length + " bytes");
        return one("status", "1", "description", "Top-IN request of " + amount(t.amount) + " \u20b9 submitted. Request Id : " + t.id);
    }

    /** The back office's decision on a pending request (see the top of this file). */
    public static String decide(State state, int id, boolean approve, String reason) throws JSONException {
        synchronized (state) {
            for (TopIn t : all(state)) {
                if (t.request && t.id == id && "P".equals(t.status)) {
                    t.status = approve ? "A" : "X";
                    t.reason = reason;
                    t.decided = new Date();
                    if (approve) {
                        state.credit(t.user, t.amount, "Top-IN request " + id + " approved").reference = t.instrumentRef;
                    }
                    return one("Status", "S", "Description", (approve ? "Approved" : "Rejected") + " top-in request " + id);
                }
            }
            return failU("No pending top-in request " + id);
        }
    }

    static String pendingRejected(Req r) throws JSONException {
        if (r.user == null) {
            return failU(SessionCalls.NO_SESSION);
        }
        JSONArray rows = new JSONArray();
        for (TopIn t : all(r.state)) {
            if (t.request && t.user == r.user && t.status.equals(r.str("Status"))) {
                rows.put(obj("usernamewithcode", t.user.nameWithCode(), "paymodedesc", MODES[t.mode], "createddate", format(t.created),
                        "reason", t.reason, "approveddate", t.decided == null ? "" : format(t.decided),
                        "status", "P".equals(t.status) ? "Pending" : "Rejected", "topinamount", amount(t.amount)));
            }
        }
        return rows.length() == 0 ? failU("No " + ("X".equals(r.str("Status")) ? "rejected" : "pending") + " Top-IN request found")
                : one("Status", "S", "Description", "", "Data", rows);
    }

    static String channelTopIn(Req r) throws JSONException {
        if (r.user == null) {
            return failU(SessionCalls.NO_SESSION);
        }
        State.User child = r.state.user(r.integer("ChannelId"));
        if (child == null || child == r.user || !ReportCalls.within(r.state, r.user, child)) {
            return failU("Kindly select a user under you !!!");
        }
        double a = r.num("TopinAmount");
        if (a <= 0) {
            return failU("Top IN amount should be more than 0.!!!");
        }
        State.Entry out = r.state.debit(r.user, a, "Channel Top-IN to " + child.nameWithCode() + " " + r.str("Remarks"));
        if (out == null) {
            return failU("Insufficient wallet balance !!! Available balance : " + amount(r.user.balance) + " \u20b9");
        }
        TopIn t = new TopIn();
        t.id = r.state.nextId();
        t.user = child;
        t.giver = r.user;
        t.amount = a;
        t.status = "A";
        t.decided = t.created;
        t.instrumentRef = "CT" + t.id;
        t.remitterName = r.user.nameWithCode();
        t.remarks = r.str("Remarks");
        all(r.state).add(t);
        out.reference = t.instrumentRef;
        r.state.credit(child, a, "Channel Top-IN from " + r.user.nameWithCode() + " " + t.remarks).reference = t.instrumentRef;
        return one("Status", "S", "Description", "Top-IN of " + amount(a) + " \u20b9 done successfully. Ref : " + t.instrumentRef,
                "Availbal", amount(child.balance));
    }

    static String details(Req r) throws ParseException, JSONException {
        if (r.user == null) {
            return failU(SessionCalls.NO_SESSION);
        }
        State.User u = r.integer("SearchUserId") > 0 ? r.state.user(r.integer("SearchUserId")) : r.user;
        if (u == null || !ReportCalls.within(r.state, r.user, u)) {
            return failU("User not found under you !!!");
        }
        boolean transfers = r.integer("FilterType") == 2;
        JSONArray rows = new JSONArray();
        for (TopIn t : all(r.state)) {
            boolean mine = transfers ? t.giver == u : t.user == u && "A".equals(t.status);
            if (mine && ReportCalls.inRange(t.decided, r.str("FromDate"), r.str("ToDate"))) {
                rows.put(obj("username", t.user.name, "usercode", t.user.code, "topindate", format(t.decided),
                        "topinamount", amount(t.amount), "instrumentref", t.instrumentRef, "beneaccount", t.beneAccount,
                        "remittername", t.remitterName, "remarks", t.remarks));
            }
        }
        return rows.length() == 0 ? failU("No " + (transfers ? "transfer" : "Top-IN") + " found in this period")
                : one("Status", "S", "Description", "", "Data", rows);
    }
}
