/*
 * Part of the backend stand-in (see Server): bill payments (/APP/wsbbps.asmx). The billers with
 * their categories, circles, customer parameters and open bills come from "bbps" in data.json;
 * fetched bills, payments and complaints are kept per State. Replies are Status/Description with
 * Data; where the screens split a pipe-separated Data.responseMsg, [1] is "Y" or "N" and [3] the
 * message (no '&' may appear in a field). The JSON behind the prefix relies on org.json keeping
 * key order (Android's does), as the screens cut it at fixed keys.
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import static backend.ReportCalls.amount;
import static backend.ReportCalls.format;
import static backend.Server.failU;
import static backend.Server.obj;
import static backend.Server.one;

public class BbpsCalls {

    /** A fetched bill; ref is its ReferenceNo. */
    static class Bill {
        String ref, account;
        JSONObject biller, bill;
        boolean paid;
    }

    static class Payment {
        String ref, payerMobile;
        JSONObject biller;
        State.Txn txn;
    }

    static class Complaint {
        String id, reason, description, status = "ASSIGNED";
        Payment payment;
    }

    /** What the service keeps for one State. */
    static class Book {
        final Map<String, Bill> bills = new HashMap<>();
        final List<Payment> payments = new ArrayList<>();
        final Map<String, Complaint> complaints = new LinkedHashMap<>();
    }

    public static void register(Server s) {
        s.on("APP/wsbbps", "ListBillerCategory", r -> r.user == null ? failU(SessionCalls.NO_SESSION)
                : one("Status", "S", "isBBPSActive", bbps(r).getBoolean("active"), "Data", bbps(r).getJSONArray("categories"), "Description", ""));
        s.on("APP/wsbbps", "ListCircle", r -> r.user == null ? failU(SessionCalls.NO_SESSION)
                : one("Status", "S", "Data", bbps(r).getJSONArray("circles"), "Description", ""));
        s.on("APP/wsbbps", "BillerList", BbpsCalls::billerList);
        s.on("APP/wsbbps", "GetBillerDetails", BbpsCalls::billerDetails);
        s.on("APP/wsbbps", "BillFetch", BbpsCalls::billFetch);
        s.on("APP/wsbbps", "GetTransactionFees", r -> r.user == null ? failU(SessionCalls.NO_SESSION)
                : one("Status", "S", "TxnFee", amount(fee(r, r.num("TxnAmount"))), "Description", ""));
        s.on("APP/wsbbps", "BillPayment", BbpsCalls::billPayment);
        s.on("APP/wsbbps", "TransactionStatus", BbpsCalls::transactionStatus);
        s.on("APP/wsbbps", "ListDisposition", r -> r.user == null ? failU(SessionCalls.NO_SESSION)
                : one("Status", "S", "Data", bbps(r).getJSONArray("dispositions"), "Description", ""));
        s.on("APP/wsbbps", "RaiseComplaint", BbpsCalls::raiseComplaint);
        s.on("APP/wsbbps", "CompaintStatus", BbpsCalls::complaintStatus);
    }

    static JSONObject bbps(Req r) throws Exception {
        return r.state.data.getJSONObject("bbps");
    }

    static Book book(Req r) {
        return (Book) r.state.extra.computeIfAbsent("bbps", k -> new Book());
    }

    static JSONObject biller(Req r, String id) throws Exception {
        JSONArray list = bbps(r).getJSONArray("billers");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("billerId").equalsIgnoreCase(id)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /** The fee of the first slab the amount falls in. */
    static double fee(Req r, double amount) throws Exception {
        JSONArray slabs = bbps(r).getJSONArray("fees");
        for (int i = 0; i < slabs.length(); i++) {
            if (amount <= slabs.getJSONObject(i).getDouble("upto")) {
                return slabs.getJSONObject(i).getDouble("fee");
            }
        }
        return slabs.getJSONObject(slabs.length() - 1).getDouble("fee");
    }

    /** A responseMsg: code|Y or N|request id|message|fields... */
    static String msg(Req r, boolean ok, String message, String... fields) {
        StringBuilder b = new StringBuilder(ok ? "000" : "E01").append('|').append(ok ? "Y" : "N")
                .append("|REQ").append(r.state.nextId()).append('|').append(message.replace("&", "and"));
        for (String f : fields) {
            b.append('|').append(f.replace("|", " ").replace("&", "and"));
        }
        return b.append('|').toString();
    }

    static String billerList(Req r) throws Exception {
        if (r.user == null) {
            return failU(SessionCalls.NO_SESSION);
        }
        JSONArray out = new JSONArray();
        JSONArray list = bbps(r).getJSONArray("billers");
        for (int i = 0; i < list.length(); i++) {
            JSONObject b = list.getJSONObject(i);
            if (b.getString("billerCategoryName").equalsIgnoreCase(r.str("BillerCategory"))) {
                out.put(obj("billerId", b.getString("billerId"), "billerName", b.getString("billerName"),
                        "billerCategoryName", b.getString("billerCategoryName"), "billerCoverage", b.getString("billerCoverage")));
            }
        }
        return out.length() == 0 ? failU("No biller in this category") : one("Status", "S", "Data", out, "Description", "");
    }

    static String billerDetails(Req r) throws Exception {
        if (r.user == null) {
            return failU(SessionCalls.NO_SESSION);
        }
        JSONObject b = biller(r, r.str("BillerId"));
        if (b == null) {
            return one("Status", "S", "Data", obj("responseMsg", msg(r, false, "Biller not found")), "Description", "");
        }
        JSONObject details = obj("billerId", b.getString("billerId"), "billerName", b.getString("billerName"),
                "billerCategoryName", b.getString("billerCategoryName"), "billerMode", "ONLINE", "billerAcceptsAdhoc", "false",
                "parentBiller", "false", "parentBillerId", "null", "billerOwnerShp", "PRIVATE", "billerEffctvFrom", "2019-01-01",
                "billerEffctvTo", "null", "fetchRequirement", b.getString("fetchRequirement"),
                "billerCustomerParams", b.getJSONArray("params"));
        return one("Status", "S", "Data", obj("responseMsg", msg(r, true, "Biller details found") + details), "Description", "");
    }

    /** The value given for the parameter: "Name=value" in any ParamNameValue1..5, or by position; "" if none. */
    static String param(Req r, JSONArray params, int index) throws Exception {
        String name = params.getJSONObject(index).getString("paramName");
        for (int i = 1; i <= 5; i++) {
            String v = r.str("ParamNameValue" + i);
            if (v.startsWith(name + "=")) {
                return v.substring(v.lastIndexOf('=') + 1);
            }
        }
        String v = r.str("ParamNameValue" + (index + 1));
        return v.equals("NA") ? "" : v.substring(v.lastIndexOf('=') + 1);
    }

    /** Why the customer parameters don't suit the biller, or null when they do. */
    static String badParams(Req r, JSONObject b) throws Exception {
        JSONArray params = b.getJSONArray("params");
        for (int i = 0; i < params.length(); i++) {
            JSONObject p = params.getJSONObject(i);
            String v = param(r, params, i);
            if (v.isEmpty() ? !p.getString("optional").equals("true") : !v.matches(p.getString("regex"))) {
                return "Invalid " + p.getString("paramName");
            }
        }
        return null;
    }

    static String billFetch(Req r) throws Exception {
        if (r.user == null) {
            return failU(SessionCalls.NO_SESSION);
        }
        JSONObject b = biller(r, r.str("BillerId"));
        String error = b == null ? "Biller not found"
                : b.getString("fetchRequirement").equals("NOT_SUPPORTED") ? "Bill fetch is not supported by this biller"
                : badParams(r, b);
        JSONObject open = null;
        String account = error == null ? param(r, b.getJSONArray("params"), 0) : "";
        JSONArray bills = b == null || !b.has("bills") ? new JSONArray() : b.getJSONArray("bills");
        for (int i = 0; error == null && i < bills.length(); i++) {
            if (bills.getJSONObject(i).getString("account").equals(account)) {
                open = bills.getJSONObject(i);
            }
        }
        Book book = book(r);
        for (Bill f : book.bills.values()) {
            if (f.paid && f.bill == open) {
                open = null;
            }
        }
        if (error == null && open == null) {
            error = "No bill due for " + account;
        }
        if (error != null) {
            return one("Status", "S", "ReferenceNo", "NA", "Data", obj("responseMsg", msg(r, false, error)), "Description", "");
        }
        Bill f = new Bill();
        f.ref = "FT" + r.state.nextId();
        f.account = account;
        f.biller = b;
        f.bill = open;
        book.bills.put(f.ref, f);
        long paise = Math.round(open.getDouble("amount") * 100);
        r.note("bill " + f.ref + " of " + account);
        // [6] initiating channel, [9] consumer name, [16] amount in paise, [17] bill date, [18] due date, [19] bill no, [20] period
        return one("Status", "S", "ReferenceNo", f.ref, "Data", obj("responseMsg", msg(r, true, "Bill fetched successfully",
                b.getString("billerId"), "AGT", r.str("PayerMobileNo"), f.ref, "NA", open.getString("consumerName"), account,
                "NA", "NA", "NA", "NA", "NA", String.valueOf(paise), open.getString("billDate"), open.getString("dueDate"),
                open.getString("billNo"), open.getString("billPeriod"))), "Description", "");
    }

    static String billPayment(Req r) throws Exception {
        if (r.user == null) {
            return failU(SessionCalls.NO_SESSION);
        }
        JSONObject b = biller(r, r.str("BillerId"));
        Bill f = book(r).bills.get(r.str("ReferenceNo"));
        double amount = r.num("TxnAmount");
        if (b == null) {
            return failU("Biller not found");
        } else if (r.str("ReferenceNo").equals("NA") ? b.getString("fetchRequirement").equals("MANDATORY")
                : f == null || f.paid || f.biller != b) {
            return failU(f != null && f.paid ? "This bill is already paid" : "Fetch the bill before paying it");
        } else if (amount <= 0) {
            return failU("Invalid amount");
        }
        double fee = fee(r, amount);
        State.Entry e = r.state.debit(r.user, amount + fee, "BBPS bill payment " + b.getString("billerName"));
        if (e == null) {
            return failU("Insufficient balance in wallet");
        }
        Payment p = new Payment();
        p.ref = String.format(Locale.US, "CC01%08d", r.state.nextId());
        p.payerMobile = r.str("PayerMobileNo");
        p.biller = b;
        String account = f != null ? f.account : param(r, b.getJSONArray("params"), 0);
        p.txn = r.state.addTransaction(r.user, "BBPS", b.getString("billerCategoryName"), bbps(r).getInt("serviceid"),
                amount, fee, "Success", p.ref, b.getString("billerName"), account, p.payerMobile, r.str("PayerName"), b.getString("billerId"));
        e.reference = p.ref;
        if (f != null) {
            f.paid = true;
        }
        book(r).payments.add(p);
        r.note("txn ref " + p.ref);
        // [3] description, [7] transaction reference
        return one("Status", "S", "TxnId", String.valueOf(p.txn.transactionid), "TxnStatus", "SUCCESS", "Description", "",
                "Data", obj("responseMsg", msg(r, true, "Bill paid successfully", b.getString("billerId"), "AGT", r.str("PayerMobileNo"), p.ref)));
    }

    static String transactionStatus(Req r) throws Exception {
        if (r.user == null) {
            return failU(SessionCalls.NO_SESSION);
        }
        boolean byRef = r.str("EnquiryType").equals("T");
        JSONArray list = new JSONArray();
        for (Payment p : book(r).payments) {
            if (byRef ? p.ref.equalsIgnoreCase(r.str("TxnRefMobileNo")) : p.payerMobile.equals(r.str("TxnRefMobileNo"))) {
                list.put(obj("txnReferenceId", p.ref, "amount", amount(p.txn.amount), "txnDate", format(p.txn.date),
                        "agentId", p.txn.user.code, "billerId", p.biller.getString("billerId"), "txnStatus", p.txn.status.toUpperCase(Locale.ROOT)));
            }
        }
        // the screen cuts the list from [{"txnReferenceId" to the first },"customerDetails":
        JSONObject body = obj("TxnStatusComplainResp", obj("responseCode", list.length() == 0 ? "001" : "000", "txnList", list),
                "customerDetails", obj("mobile", byRef ? "" : r.str("TxnRefMobileNo")));
        return one("Status", "S", "Description", "", "Data", obj("responseMsg",
                msg(r, list.length() > 0, list.length() > 0 ? list.length() + " transaction(s) found" : "No transaction found") + body));
    }

    static String raiseComplaint(Req r) throws Exception {
        if (r.user == null) {
            return failU(SessionCalls.NO_SESSION);
        }
        Payment paid = null;
        for (Payment p : book(r).payments) {
            if (p.ref.equalsIgnoreCase(r.str("ComplaintTransactionRefNo"))) {
                paid = p;
            }
        }
        if (paid == null) {
            return failU("Transaction not found");
        } else if (r.str("RaiseComplaintReason").isEmpty() || r.str("ComplaintDescription").isEmpty()) {
            return failU("Complaint reason and description are mandatory");
        }
        Complaint c = new Complaint();
        c.id = "CMP" + r.state.nextId();
        c.payment = paid;
        c.reason = r.str("RaiseComplaintReason");
        c.description = r.str("ComplaintDescription");
        book(r).complaints.put(c.id, c);
        r.note("complaint " + c.id);
        return one("Status", "S", "Description", "Complaint registered", "Data", obj("complaintId", c.id));
    }

    /** By complaint id, or the latest complaint on a payer mobile number. */
    static String complaintStatus(Req r) throws Exception {
        if (r.user == null) {
            return failU(SessionCalls.NO_SESSION);
        }
        String key = r.str("ComplaintRef_Mob");
        Complaint c = book(r).complaints.get(key.toUpperCase(Locale.ROOT));
        for (Complaint k : book(r).complaints.values()) {
            if (c == null || c.payment.payerMobile.equals(key)) {
                c = k.payment.payerMobile.equals(key) ? k : c;
            }
        }
        return c == null ? failU("Complaint not found")
                : one("Status", "S", "Description", "", "Data", obj("complaintId", c.id, "complaintStatus", c.status,
                "complaintAssigned", c.payment.biller.getString("billerName"), "complaintReason", c.reason,
                "complaintRemarks", c.description));
    }
}
