/*
 * Part of the backend stand-in (see Server): the book each money-transfer service (EkoDmtCalls,
 * DmtV2Calls, PaytmDmtCalls) keeps for itself, and the rules the three share. A book holds the
 * senders (with what is left of their monthly limit) and their beneficiaries, and the OTPs it has
 * sent (logged on the call's line, as the sender would get them by SMS). It starts from the
 * "dmt" senders of data.json; the banks and the accounts the banks know (for the account-name
 * lookup) are there too.
 * Rules: fee 1% of the amount, at least 10.00; an account-name lookup costs 4.00 from the wallet;
 * a transfer takes amount + fee from the wallet and the amount from the sender's limit; the bank
 * rejects a transfer to an account number ending in 000, and the transaction is then left
 * "Refund Pending" until a refund with the OTP gives amount + fee back ("Refunded").
 */
package backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

public class DmtBook {

    static final double VERIFY_CHARGE = 4.0;
    private static final Random RANDOM = new Random();

    public static class Sender {
        public String mobile, name;
        public boolean verified;
        public double limit;
        final Map<String, Benef> benefs = new LinkedHashMap<>();
    }

    static class Benef {
        String id, name, account, ifsc, mobile = "";
        JSONObject bank;
        boolean verified;
    }

    public final Map<String, Sender> senders = new LinkedHashMap<>();
    /** The last OTP sent to each mobile, as its owner would read it. */
    public final Map<String, String> sms = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final State state;

    private DmtBook(State state) throws Exception {
        this.state = state;
        JSONArray seed = dmt(state).getJSONArray("senders");
        for (int i = 0; i < seed.length(); i++) {
            JSONObject o = seed.getJSONObject(i);
            Sender s = sender(o.getString("mobile"), o.getString("name"));
            s.verified = true;
            JSONArray list = o.getJSONArray("beneficiaries");
            for (int j = 0; j < list.length(); j++) {
                JSONObject b = list.getJSONObject(j);
                add(s, b.getString("name"), b.getString("account"), bank(state, b.getString("bankcode")), null).mobile = b.optString("mobile");
            }
        }
    }

    /** The book of one service (by its name), made on first use. */
    static DmtBook of(Req r, String service) throws Exception {
        return of(r.state, service);
    }

    /** The book of a service (by its endpoint name, e.g. "WSUtilityforMT"). */
    public static DmtBook of(State state, String service) throws Exception {
        synchronized (state) {
            DmtBook book = (DmtBook) state.extra.get(service);
            if (book == null) {
                book = new DmtBook(state);
                state.extra.put(service, book);
            }
            return book;
        }
    }

    static JSONObject dmt(State state) throws Exception {
        return state.data.getJSONObject("dmt");
    }

    static JSONArray banks(State state) throws Exception {
        return dmt(state).getJSONArray("banks");
    }

    /** The bank with this code, name or id, or null. */
    static JSONObject bank(State state, String key) throws Exception {
        JSONArray banks = banks(state);
        for (int i = 0; i < banks.length(); i++) {
            JSONObject b = banks.getJSONObject(i);
            if (key.equalsIgnoreCase(b.getString("bankcode")) || key.equalsIgnoreCase(b.getString("bankname"))
                    || key.equals(String.valueOf(b.getInt("bankid")))) {
                return b;
            }
        }
        return null;
    }

    /** The sender with this mobile (a new one with the full monthly limit if unknown), named. */
    Sender sender(String mobile, String name) throws Exception {
        Sender s = senders.get(mobile);
        if (s == null) {
            s = new Sender();
            s.mobile = mobile;
            s.limit = dmt(state).getDouble("monthlyLimit");
            senders.put(mobile, s);
        }
        s.name = name;
        return s;
    }

    /** A sender who has completed enrolment, or null. */
    Sender enrolled(String mobile) {
        Sender s = senders.get(mobile);
        return s != null && s.verified ? s : null;
    }

    /** The enrolled sender of the request's RemitterMobile. */
    Sender remitter(Req r) throws Failure {
        Sender c = enrolled(r.str("RemitterMobile"));
        if (c == null) {
            throw new Failure("Sender not registered !!!");
        }
        return c;
    }

    /** Registers a method of the endpoint that needs a session; no session or a Failure gives fail's reply. */
    static void on(Server s, String service, String method, Function<String, String> fail, EkoDmtCalls.Call call) {
        s.on(service, method, r -> {
            if (r.user == null) {
                return fail.apply(SessionCalls.NO_SESSION);
            }
            try {
                return call.run(r, of(r, service));
            } catch (Failure f) {
                return fail.apply(f.getMessage());
            }
        });
    }

    Benef add(Sender s, String name, String account, JSONObject bank, String ifsc) throws Exception {
        Benef b = new Benef();
        b.id = String.valueOf(state.nextId());
        b.name = name;
        b.account = account;
        b.bank = bank;
        b.ifsc = ifsc == null || ifsc.isEmpty() ? bank.getString("ifsc") : ifsc;
        b.verified = name.equals(accountName(account));
        s.benefs.put(b.id, b);
        return b;
    }

    /** Checks a new beneficiary's details; null when they will do, else why not. */
    static String invalid(String name, String account, JSONObject bank, String ifsc) {
        return name.isEmpty() ? "Beneficiary name cannot be blank !!!"
                : !account.matches("\\d{6,20}") ? "Beneficiary account number is not valid !!!"
                : bank == null ? "Beneficiary bank is not valid !!!"
                : !ifsc.isEmpty() && ifsc.length() != 11 ? "Beneficiary IFSC code is not valid !!!" : null;
    }

    /** Sends a fresh 4-digit OTP for the purpose (e.g. "reg:mobile", "refund:txnid") and logs it. */
    String sendOtp(Req r, String purpose, String mobile) {
        String otp = String.valueOf(1000 + RANDOM.nextInt(9000));
        otps.put(purpose, otp);
        sms.put(mobile, otp);
        r.note("OTP " + otp + " sent to " + mobile);
        return "OTP sent to " + mobile;
    }

    /** True when the OTP is the one last sent for the purpose; it is used up then. */
    boolean otpOk(String purpose, String otp) {
        boolean ok = !otp.isEmpty() && otp.equals(otps.get(purpose));
        if (ok) {
            otps.remove(purpose);
        }
        return ok;
    }

    /** The name the bank holds for an account, or null when the bank does not know it. */
    String accountName(String account) throws Exception {
        return dmt(state).getJSONObject("accounts").optString(account, null);
    }

    /** Account-name lookup for the caller: the holder's name after taking the charge; else a Failure. */
    String lookup(Req r, String account) throws Exception {
        String name = accountName(account);
        if (name == null) {
            throw new Failure("Account not found at the bank !!!");
        }
        State.Entry e = r.state.debit(r.user, VERIFY_CHARGE, "Account verification " + account);
        if (e == null) {
            throw new Failure("Insufficient wallet balance for account verification !!!");
        }
        return name;
    }

    static double fee(double amount) {
        return Math.max(10, Math.round(amount) / 100.0);
    }

    /** The fee of a transfer of the amount, as a reply shows it; a Failure for an amount of 0 or less. */
    static String txnFee(double amount) throws Failure {
        if (amount <= 0) {
            throw new Failure("Invalid transfer amount !!!");
        }
        return amount(fee(amount));
    }

    /** The sender's beneficiary of the request's RecipientId; else a Failure. */
    static Benef benef(Req r, Sender s) throws Failure {
        Benef b = s.benefs.get(r.str("RecipientId"));
        if (b == null) {
            throw new Failure("Beneficiary not found !!!");
        }
        return b;
    }

    static String amount(double a) {
        return String.format(Locale.US, "%.2f", a);
    }

    /** Moves the money for the caller: wallet, sender's limit, transaction (info1 = sender mobile). */
    State.Txn transfer(Req r, Sender s, Benef b, double amount, String mode, int serviceid, String service) throws Exception {
        if (amount <= 0) {
            throw new Failure("Invalid transfer amount !!!");
        }
        if (amount > s.limit) {
            throw new Failure("Amount exceeds the sender's available limit of " + amount(s.limit) + " !!!");
        }
        double fee = fee(amount);
        State.Entry e = r.state.debit(r.user, amount + fee, "Money transfer to A/C " + b.account);
        if (e == null) {
            throw new Failure("Insufficient wallet balance !!!");
        }
        s.limit -= amount;
        String status = b.account.endsWith("000") ? "Refund Pending" : "Success";
        State.Txn t = r.state.addTransaction(r.user, service, mode, serviceid, amount, fee, status, "",
                s.mobile, b.ifsc, s.name, mode, b.account);
        e.reference = String.valueOf(t.transactionid);
        r.note("txn " + t.transactionid + " " + status + (status.equals("Success") ? "" : " (rejected by the bank)"));
        return t;
    }

    /** The caller's transaction of the service awaiting refund, for the sender; else a Failure. */
    static State.Txn pending(Req r, State.Txn t, int serviceid, String mobile) throws Failure {
        if (t == null || t.user != r.user || t.serviceid != serviceid || (mobile != null && !mobile.equals(t.info1))) {
            throw new Failure("Transaction not found !!!");
        }
        if (!t.status.equals("Refund Pending")) {
            throw new Failure("Transaction is not pending refund !!!");
        }
        return t;
    }

    /** Gives back amount + fee of a transaction awaiting refund and the sender's limit. */
    void refund(Req r, State.Txn t) {
        State.Entry e = r.state.credit(r.user, t.amount + t.fee, "Refund of transaction " + t.transactionid);
        e.reference = String.valueOf(t.transactionid);
        t.status = "Refunded";
        Sender s = senders.get(t.info1);
        if (s != null) {
            s.limit += t.amount;
        }
    }

    /** A transaction as the receipt screens read it. */
    static JSONObject receipt(State.Txn t) {
        return Server.obj("transactionid", String.valueOf(t.transactionid), "txndate", ReportCalls.format(t.date),
                "txnamount", amount(t.amount), "txnfee", amount(t.fee), "info1", t.info1, "info2", t.info2,
                "info3", t.info3, "info4", t.info4, "info5", t.info5, "statusname", t.status);
    }

    /** A refused request; its message is the reply's description. */
    static class Failure extends Exception {
        Failure(String message) {
            super(message);
        }
    }
}
