/*
 * Part of the backend stand-in (see Server): the helpdesk (complaints, "incidents"). Statuses (with
 * the statuses each may move to, seqstatusids), applications and incident types come from
 * data.json ("helpdesk"); complaints and their replies are kept in memory. A complaint starts Open
 * (status 1); each reply may move its status and its assignee. A caller sees the complaints of
 * itself and of the users under it, those it logged and those assigned to it.
 */
package backend;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import static backend.Server.failL;
import static backend.Server.obj;
import static backend.Server.one;

public class HelpdeskCalls {

    static final int OPEN = 1;

    static class Incident {
        int id, tranId, statusId = OPEN;
        final Date date = new Date();
        JSONObject type;
        State.User by, cust, assignee;
        String custName, custMobile, custEmail, desc, tat;
        final List<Reply> replies = new ArrayList<>();
    }

    static class Reply {
        final Date date = new Date();
        State.User by;
        String text, tat;
        int statusId;
    }

    public static void register(Server s) {
        s.on("wsmobi", "IncidentStatusList", r -> rows(r, "statuses", o -> r.integer("StatusId") <= 0
                || o.getInt("statusid") == r.integer("StatusId"), "statusdesc", "statusid", "seqstatusids"));
        s.on("wsmobi", "IncidentTypeList", r -> rows(r, "incidenttypes", o -> (r.integer("AppId") <= 0
                || o.getInt("appid") == r.integer("AppId")) && (r.integer("IncidentTypeId") <= 0
                || o.getInt("incidenttypeid") == r.integer("IncidentTypeId")), "incidenttypedesc", "incidenttypeid", "tran_yn"));
        s.on("wsmobi", "ListUserApp", HelpdeskCalls::listUserApp);
        s.on("wsmobi", "IncidentAssignUsers", HelpdeskCalls::assignUsers);
        s.on("wsmobi", "IncidentAdd", HelpdeskCalls::add);
        s.on("wsmobi", "IncidentList", HelpdeskCalls::list);
        s.on("wsmobi", "IncidentResponseList", HelpdeskCalls::responses);
        s.on("wsmobi", "IncidentResponseAdd", HelpdeskCalls::respond);
    }

    interface Filter {
        boolean test(JSONObject o) throws Exception;
    }

    static JSONArray ref(Req r, String key) throws Exception {
        return r.state.data.getJSONObject("helpdesk").getJSONArray(key);
    }

    static JSONObject find(Req r, String key, String idKey, int id) throws Exception {
        JSONArray a = ref(r, key);
        for (int i = 0; i < a.length(); i++) {
            if (a.getJSONObject(i).getInt(idKey) == id) {
                return a.getJSONObject(i);
            }
        }
        return null;
    }

    /** Reference rows of data.json's helpdesk[key] that pass the filter, with the fields given, as text. */
    static String rows(Req r, String key, Filter f, String... fields) throws Exception {
        if (r.user == null) {
            return failL(SessionCalls.NO_SESSION);
        }
        JSONArray a = ref(r, key), out = new JSONArray();
        for (int i = 0; i < a.length(); i++) {
            if (f.test(a.getJSONObject(i))) {
                JSONObject row = new JSONObject();
                for (String k : fields) {
                    row.put(k, a.getJSONObject(i).get(k).toString());
                }
                out.put(row);
            }
        }
        return one("status", "1", "description", "", "list", out);
    }

    /** The applications a user works with (the complaint's user, or the caller when none is chosen). */
    static String listUserApp(Req r) throws Exception {
        State.User u = r.integer("UserId") > 0 ? r.state.user(r.integer("UserId")) : r.user;
        if (u == null && r.user != null) {
            return failL("No user found !!!");
        }
        return rows(r, "apps", o -> ("," + o.getString("usertypes") + ",").contains("," + u.type + ","), "appname", "appid");
    }

    /** Users of the asked type in the chosen user's line (its managers above it and the users below it). */
    static String assignUsers(Req r) throws Exception {
        if (r.user == null) {
            return failL(SessionCalls.NO_SESSION);
        }
        State.User base = r.integer("UserId") > 0 ? r.state.user(r.integer("UserId")) : r.user;
        JSONArray list = new JSONArray();
        for (State.User u : r.state.users(u -> base != null && u.type == r.integer("AssignUserType")
                && (ReportCalls.within(r.state, u, base) || ReportCalls.within(r.state, base, u)))) {
            list.put(obj("userid", String.valueOf(u.id), "usernamewithcode", u.nameWithCode()));
        }
        return one("status", "1", "description", "", "list", list);
    }

    @SuppressWarnings("unchecked")
    static List<Incident> incidents(Req r) {
        return (List<Incident>) r.state.extra.computeIfAbsent("helpdesk", k -> new ArrayList<Incident>());
    }

    static boolean visible(Req r, Incident i) {
        return i.by == r.user || i.assignee == r.user || ReportCalls.within(r.state, r.user, i.cust != null ? i.cust : i.by);
    }

    static String add(Req r) throws Exception {
        if (r.user == null) {
            return failL(SessionCalls.NO_SESSION);
        }
        Incident i = new Incident();
        i.type = find(r, "incidenttypes", "incidenttypeid", r.integer("IncidentTypeId"));
        i.cust = r.integer("CustId") > 0 ? r.state.user(r.integer("CustId")) : null;
        i.assignee = r.integer("AssignToId") > 0 ? r.state.user(r.integer("AssignToId")) : null;
        i.tranId = r.integer("TranId");
        State.Txn t = r.state.transaction(i.tranId);
        if (i.type == null) {
            return failL("Please select a valid complaint type.");
        } else if (r.integer("CustId") > 0 && (i.cust == null || !ReportCalls.within(r.state, r.user, i.cust))) {
            return failL("User not found under you !!!");
        } else if (r.integer("AssignToId") > 0 && i.assignee == null) {
            return failL("Assignee not found !!!");
        } else if (r.str("Description").isEmpty()) {
            return failL("Description can not be blank.");
        } else if ("Y".equals(i.type.getString("tran_yn")) && (t == null
                || !ReportCalls.within(r.state, i.cust != null ? i.cust : r.user, t.user))) {
            return failL("This complaint type needs a valid transaction id of the user.");
        }
        i.id = r.state.nextId();
        i.by = r.user;
        i.custName = r.str("CustName");
        i.custMobile = r.str("CustMobile");
        i.custEmail = r.str("CustEmail");
        i.desc = r.str("Description");
        i.tat = r.str("EstimatedDate");
        incidents(r).add(i);
        return one("status", "1", "description", "Complaint registered. Complaint Id : " + i.id, "incidentid", i.id);
    }

    static String statusDesc(Req r, int id) throws Exception {
        JSONObject s = find(r, "statuses", "statusid", id);
        return s == null ? "" : s.getString("statusdesc");
    }

    static boolean has(String text, String part) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    /** The complaints the caller sees, newest first, by the filters the screens send (0 / "" = any). */
    static String list(Req r) throws Exception {
        if (r.user == null) {
            return failL(SessionCalls.NO_SESSION);
        }
        JSONArray list = new JSONArray();
        List<Incident> all = incidents(r);
        for (int k = all.size() - 1; k >= 0; k--) {
            Incident i = all.get(k);
            int custId = r.integer("CustId"), assigned = r.integer("AssignedTo");
            String name = r.str("CustName");
            if (visible(r, i) && (r.integer("IncidentId") <= 0 || i.id == r.integer("IncidentId"))
                    && (custId <= 0 || i.by.id == custId || (i.cust != null && i.cust.id == custId))
                    && (assigned <= 0 || (i.assignee != null && i.assignee.id == assigned))
                    && (r.integer("Status") <= 0 || i.statusId == r.integer("Status"))
                    && (r.integer("TransactionId") <= 0 || i.tranId == r.integer("TransactionId"))
                    && (name.isEmpty() || has(i.custName, name) || (i.cust != null && has(i.cust.code, name)))
                    && ReportCalls.inRange(i.date, r.str("LogFromDate"), r.str("LogToDate"))
                    && (r.integer("NoOfRecord") <= 0 || list.length() < r.integer("NoOfRecord"))) {
                list.put(obj("incidentid", i.id, "incidentdate", ReportCalls.format(i.date),
                        "appname", find(r, "apps", "appid", i.type.getInt("appid")).getString("appname"),
                        "incidenttypedesc", i.type.getString("incidenttypedesc"), "incidentdesc", i.desc,
                        "incidentcustname", i.custName, "incidentcustmobile", i.custMobile, "estimatedtat", i.tat,
                        "statusdesc", statusDesc(r, i.statusId), "statusid", String.valueOf(i.statusId),
                        "usertype", String.valueOf(i.cust != null ? i.cust.type : 99),
                        "userid", String.valueOf(i.cust != null ? i.cust.id : -1),
                        "assignedto", i.assignee != null ? i.assignee.nameWithCode() : ""));
            }
        }
        return list.length() == 0 ? failL("No complaint found !!!") : one("status", "1", "description", "", "list", list);
    }

    static Incident incident(Req r) {
        for (Incident i : incidents(r)) {
            if (i.id == r.integer("IncidentId") && visible(r, i)) {
                return i;
            }
        }
        return null;
    }

    static String responses(Req r) throws Exception {
        Incident i = r.user == null ? null : incident(r);
        if (i == null) {
            return failL(r.user == null ? SessionCalls.NO_SESSION : "Complaint not found !!!");
        }
        JSONArray list = new JSONArray();
        for (Reply p : i.replies) {
            list.put(obj("userby", p.by.nameWithCode(), "incidentresponsedate", ReportCalls.format(p.date),
                    "statusdesc", statusDesc(r, p.statusId), "username", p.by.name,
                    "incidentresponsedesc", p.text, "estimatedtat", p.tat));
        }
        return one("status", "1", "description", "", "list", list);
    }

    /** A reply: moves the complaint to the status (one its current status allows) and, if given, to the assignee. */
    static String respond(Req r) throws Exception {
        Incident i = r.user == null ? null : incident(r);
        if (i == null) {
            return failL(r.user == null ? SessionCalls.NO_SESSION : "Complaint not found !!!");
        }
        JSONObject now = find(r, "statuses", "statusid", i.statusId);
        State.User assignee = r.integer("AssignToId") > 0 ? r.state.user(r.integer("AssignToId")) : i.assignee;
        if (r.str("Response").isEmpty()) {
            return failL("Please enter response.");
        } else if (find(r, "statuses", "statusid", r.integer("StatusId")) == null
                || !("," + now.getString("seqstatusids") + ",").contains("," + r.integer("StatusId") + ",")) {
            return failL("A " + now.getString("statusdesc") + " complaint cannot move to that status.");
        } else if (assignee == null && r.integer("AssignToId") > 0) {
            return failL("Assignee not found !!!");
        }
        Reply p = new Reply();
        p.by = r.user;
        p.text = r.str("Response");
        p.statusId = i.statusId = r.integer("StatusId");
        p.tat = r.str("EstimatedDate").isEmpty() ? i.tat : r.str("EstimatedDate");
        i.tat = p.tat;
        i.assignee = assignee;
        i.replies.add(p);
        return one("status", "1", "description", "Response saved. Complaint " + i.id + " is " + statusDesc(r, i.statusId) + ".");
    }
}
