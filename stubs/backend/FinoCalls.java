/*
 * Part of the backend stand-in (see Server): the micro-ATM terminal's transactions (FinoMATMTxn on
 * /APP/WSAEPS.asmx). The app reports each transaction the partner bank's SDK completed on the CSP's
 * terminal (the user's "finoterminalid" in data.json): ServiceId "MATM" (card) or "AEPS", then "CW"
 * (cash withdrawal), "BE" (balance enquiry) or "LTS" (last transaction status). A cash withdrawal
 * credits the CSP's wallet with the cash paid out and records a transaction, as the AEPS withdrawal
 * does (AepsCalls); enquiries change nothing.
 */
package backend;

import java.util.Locale;

import static backend.AepsCalls.fail;
import static backend.ReportCalls.amount;
import static backend.Server.one;

public class FinoCalls {

    /** Service id of the card (micro-ATM) withdrawals; AEPS ones take AepsCalls.SERVICE_AEPS. */
    static final int SERVICE_MICRO_ATM = 83;

    public static void register(Server s) {
        s.on("APP/WSAEPS", "FinoMATMTxn", FinoCalls::txn);
    }

    static String txn(Req r) {
        if (r.user == null) {
            return fail(SessionCalls.NO_SESSION);
        }
        String terminal = r.user.data.optString("finoterminalid"), service = r.str("ServiceId").toUpperCase(Locale.ROOT);
        if (terminal.isEmpty() || !terminal.equals(r.str("TerminalId"))) {
            return fail("Terminal " + r.str("TerminalId") + " is not mapped to you");
        } else if (!service.matches("(MATM|AEPS)(CW|BE|LTS)")) {
            return fail("Invalid service " + r.str("ServiceId"));
        } else if (!service.endsWith("CW")) {
            return one("status", "S", "description", (service.endsWith("BE") ? "Balance Enquiry" : "Last Transaction Status")
                    + " done on terminal " + terminal);
        }
        double amount = r.num("Amount");
        if (amount <= 0) {
            return fail("Invalid amount");
        }
        boolean aeps = service.startsWith("AEPS");
        String name = aeps ? "AEPS" : "Micro ATM";
        State.Txn t = r.state.addTransaction(r.user, name, "Cash Withdrawal - Terminal", aeps ? AepsCalls.SERVICE_AEPS : SERVICE_MICRO_ATM,
                amount, 0, "Success", "", terminal);
        r.state.credit(r.user, amount, name + " Cash Withdrawal on terminal " + terminal).reference = String.valueOf(t.transactionid);
        return one("status", "S", "description", "Rs " + amount(amount) + " credited to your wallet", "txnid", String.valueOf(t.transactionid));
    }
}
