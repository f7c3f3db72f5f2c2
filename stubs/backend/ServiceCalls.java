/*
 * Part of the backend stand-in (see Server): the CSP's utility services. The operators of each
 * service type with their fee (ListService), a recharge or bill payment that takes amount plus fee
 * from the wallet and records the transaction (Transaction), and each role's margin on every
 * service (ListServiceMarginIndex); all from the "services" reference data in data.json.
 */
package backend;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import static backend.Server.failL;
import static backend.Server.failU;
import static backend.Server.obj;
import static backend.Server.one;

public class ServiceCalls {

    public static void register(Server s) {
        s.on("wsmobi", "ListService", ServiceCalls::listService);
        s.on("wsmobi", "Transaction", ServiceCalls::transaction);
        s.on("wsmobi", "ListServiceMarginIndex", ServiceCalls::listServiceMarginIndex);
    }

    static JSONArray services(Req r) throws Exception {
        return r.state.data.getJSONObject("services").getJSONArray("list");
    }

    static String typeName(Req r, JSONObject service) throws Exception {
        return r.state.data.getJSONObject("services").getJSONObject("types").getString(service.getString("servicetypeid"));
    }

    /** The operators of the type asked for (0 = every type). */
    static String listService(Req r) throws Exception {
        if (r.user == null) {
            return failL(SessionCalls.NO_SESSION);
        }
        JSONArray rows = new JSONArray();
        for (int i = 0; i < services(r).length(); i++) {
            JSONObject o = services(r).getJSONObject(i);
            if (r.integer("ServiceTypeId") == 0 || r.integer("ServiceTypeId") == o.getInt("servicetypeid")) {
                rows.put(obj("servicename", o.getString("servicename"), "serviceid", String.valueOf(o.getInt("serviceid")),
                        "servicecode", o.getString("servicecode"), "agencyid", String.valueOf(o.getInt("agencyid")),
                        "txnfee", ReportCalls.amount(o.getDouble("txnfee")), "servicetypeid", String.valueOf(o.getInt("servicetypeid"))));
            }
        }
        return one("status", "1", "description", "", "list", rows);
    }

    /** Debits amount plus the operator's fee and records a successful transaction with the screen's info fields. */
    static String transaction(Req r) throws Exception {
        if (r.user == null) {
            return failL(SessionCalls.NO_SESSION);
        }
        JSONObject service = null;
        for (int i = 0; i < services(r).length(); i++) {
            JSONObject o = services(r).getJSONObject(i);
            if (o.getInt("serviceid") == r.integer("ServiceId") && o.getInt("servicetypeid") == r.integer("ServiceTypeId")) {
                service = o;
            }
        }
        if (service == null) {
            return failL("Invalid operator !!!");
        }
        double amount = r.num("Amount"), fee = service.getDouble("txnfee");
        if (r.str("Info1").isEmpty() || amount <= 0) {
            return failL("Invalid number or amount !!!");
        }
        String what = typeName(r, service) + " " + service.getString("servicename") + " " + r.str("Info1");
        State.Entry debit = r.state.debit(r.user, amount + fee, what);
        if (debit == null) {
            return failL(String.format(Locale.US, "Insufficient wallet balance !!! Available balance is Rs. %.2f", r.user.balance));
        }
        State.Txn t = r.state.addTransaction(r.user, service.getString("servicename"), typeName(r, service),
                service.getInt("serviceid"), amount, fee, "Success", "OP" + r.state.nextId(), r.str("Info1"), r.str("Info2"), r.str("Info3"));
        debit.reference = String.valueOf(t.transactionid);
        return one("status", "1", "description", String.format(Locale.US,
                "%s of Rs. %.2f successful. Transaction Id : %d, Operator Ref : %s", what, amount, t.transactionid, t.reference));
    }

    /** Each service with the margins of the three roles; the screen shows its role's. */
    static String listServiceMarginIndex(Req r) throws Exception {
        if (r.user == null) {
            return failU(SessionCalls.NO_SESSION);
        }
        JSONArray rows = new JSONArray();
        for (int i = 0; i < services(r).length(); i++) {
            JSONObject o = services(r).getJSONObject(i), m = o.getJSONObject("margin");
            rows.put(obj("servicetypeid", String.valueOf(o.getInt("servicetypeid")), "servicetypename", typeName(r, o),
                    "servicename", o.getString("servicename"), "cspmargindesc", m.getString("csp"),
                    "csfmargindesc", m.getString("csf"), "cmfmargindesc", m.getString("cmf")));
        }
        return one("Status", "S", "Description", "", "Data", rows);
    }
}
