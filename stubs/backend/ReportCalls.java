/*
 * Part of the backend stand-in (see Server): the reports every service writes into: the
 * transactions (ListTransaction) and the wallet ledger with its running balance (LedgerDetails),
 * each within the range of users the caller may see (itself, or the CSPs and CSFs under it).
 */
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

import static backend.Server.failL;
import static backend.Server.failU;
import static backend.Server.obj;
import static backend.Server.one;

public class ReportCalls {

    public static void register(Server s) {
        s.on("wsmobi", "ListTransaction", ReportCalls::listTransaction);
        s.on("wsmobi", "LedgerDetails", ReportCalls::ledgerDetails);
    }

    static String format(Date d) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(d);
    }

    static String amount(double a) {
        return String.format(Locale.US, "%.2f", a);
    }

    /** The user is the caller or below it (a CSF's CSPs, a CMF's CSFs and their CSPs). */
    static boolean within(State state, State.User caller, State.User u) {
        for (State.User p = u; p != null; p = p.parentId == 0 ? null : state.user(p.parentId)) {
            if (p == caller) {
                return true;
            }
        }
        return false;
    }

    /** The date lies in the dd/MM/yyyy range (both days included); a missing bound is open. */
    static boolean inRange(Date d, String from, String to) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        return (from.isEmpty() || !d.before(f.parse(from)))
                && (to.isEmpty() || d.before(new Date(f.parse(to).getTime() + 86400000L)));
    }

    static String listTransaction(Req r) throws ParseException {
        if (r.user == null) {
            return failL(SessionCalls.NO_SESSION);
        }
        State.User channel = r.integer("ChannelId") > 0 ? r.state.user(r.integer("ChannelId")) : r.user;
        JSONArray rows = new JSONArray();
        for (State.Txn t : r.state.transactions) {
            boolean match = r.integer("TransactionId") > 0 ? t.transactionid == r.integer("TransactionId")
                    : inRange(t.date, r.str("FromDate"), r.str("ToDate"));
            if (match && channel != null && within(r.state, r.user, t.user) && within(r.state, channel, t.user)) {
                rows.put(obj("cspname", t.user.name, "cspcode", t.user.code, "transactionid", String.valueOf(t.transactionid),
                        "txnamount", amount(t.amount), "txnfee", amount(t.fee), "txndate", format(t.date),
                        "servicename", t.servicename, "servicetypename", t.servicetypename, "status", t.status,
                        "info1", t.info1, "info2", t.info2, "info3", t.info3, "info4", t.info4, "info5", t.info5,
                        "reference", t.reference, "serviceid", String.valueOf(t.serviceid)));
            }
        }
        return one("status", "1", "description", rows.length() + " transaction(s) found", "list", rows);
    }

    static String ledgerDetails(Req r) throws ParseException {
        if (r.user == null) {
            return failU(SessionCalls.NO_SESSION);
        }
        State.User u = r.integer("SearchUserId") > 0 ? r.state.user(r.integer("SearchUserId")) : r.user;
        if (u == null || !within(r.state, r.user, u)) {
            return failU("User not found under you !!!");
        }
        JSONArray rows = new JSONArray();
        for (State.Entry e : r.state.ledger) {
            if (e.user == u && inRange(e.date, r.str("FromDate"), r.str("ToDate"))) {
                rows.put(obj("ledgerdate", format(e.date), "ledgertype", e.type, "remarks", e.remarks,
                        "Debit Amount", amount(e.debit), "Credit Amount", amount(e.credit), "limit", amount(e.balance),
                        "referenceid", e.reference));
            }
        }
        return rows.length() == 0 ? failU("No ledger entry in this period")
                : one("Status", "S", "Description", "", "Data", rows);
    }
}
