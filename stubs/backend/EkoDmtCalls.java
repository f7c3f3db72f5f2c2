/*
 * Part of the backend stand-in (see Server): money transfer v1 (/WSUtilityforMT.asmx, parameter
 * jsonRequest). Senders enrol with an OTP (CreateUpdateCustomer, InitiateCustomerVerification,
 * VerifyCustomer; the customer id is the mobile), keep beneficiaries, send money (serviceid 64,
 * reference "EKO<transactionid>") and have a rejected transfer refunded with an OTP (RefundOTP,
 * Refund). Rules in DmtBook. Replies: response_status_id "0" success / "1" failure with message;
 * GetAccountName, GetTxnFee and Refund status "0" success / "1" failure; RefundOTP Status the same.
 */
package backend;

import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

import static backend.Server.obj;
import static backend.Server.one;

public class EkoDmtCalls {

    static final String EP = "WSUtilityforMT";

    interface Call {
        String run(Req r, DmtBook book) throws Exception;
    }

    static String eko(String id, String message, Object data) {
        return one("response_status_id", id, "message", message, "data", data == null ? obj() : data);
    }

    static final Function<String, String> E = m -> eko("1", m, null);
    static final Function<String, String> S1 = m -> one("status", "1", "description", m);

    public static void register(Server s) {
        on(s, "GetCustomer", m -> eko("2", m, null), EkoDmtCalls::getCustomer);
        on(s, "CreateUpdateCustomer", E, EkoDmtCalls::createCustomer);
        on(s, "InitiateCustomerVerification", E, (r, b) -> {
            DmtBook.Sender c = customer(r, b, false);
            return eko("0", b.sendOtp(r, "reg:" + c.mobile, c.mobile), null);
        });
        on(s, "VerifyCustomer", E, EkoDmtCalls::verifyCustomer);
        on(s, "ListBank", Server::failL, (r, b) -> one("status", "1", "description", "", "list", banks(r)));
        on(s, "GetAccountName", S1, (r, b) -> {
            customer(r, b, true);
            return one("status", "0", "description", "", "RecipientName", b.lookup(r, r.str("AccountNo")));
        });
        on(s, "CreateUpdateRecipient", E, EkoDmtCalls::createRecipient);
        on(s, "GetAllRecipient", E, EkoDmtCalls::getAllRecipient);
        on(s, "DeleteRecipient", E, (r, b) -> {
            if (customer(r, b, true).benefs.remove(r.str("RecipientId")) == null) {
                throw new DmtBook.Failure("Recipient not found !!!");
            }
            return eko("0", "Recipient deleted successfully", null);
        });
        on(s, "GetTxnFee", S1, (r, b) -> one("status", "0", "description", "", "txnfee", DmtBook.txnFee(r.num("TxnAmount"))));
        on(s, "TransactionCommit", m -> obj("status", "1", "message", m, "data", new JSONArray()).toString(), EkoDmtCalls::commit);
        on(s, "RefundOTP", m -> one("Status", "1", "Description", m), (r, b) -> {
            State.Txn t = DmtBook.pending(r, txn(r, r.str("Reference")), 64, null);
            return one("Status", "0", "Description", b.sendOtp(r, "refund:" + t.transactionid, t.info1));
        });
        on(s, "Refund", S1, (r, b) -> {
            State.Txn t = DmtBook.pending(r, txn(r, r.str("reference")), 64, null);
            if (!b.otpOk("refund:" + t.transactionid, r.str("Otp"))) {
                throw new DmtBook.Failure("Invalid OTP !!!");
            }
            b.refund(r, t);
            return one("status", "0", "description", "Transaction " + t.transactionid + " refunded to your wallet");
        });
    }

    /** Registers a method that needs a session; a Failure becomes the method's failure reply. */
    static void on(Server s, String method, Function<String, String> fail, Call call) {
        DmtBook.on(s, EP, method, fail, call);
    }

    /** The sender of the request's id (Id); an enrolled one when asked. */
    static DmtBook.Sender customer(Req r, DmtBook b, boolean enrolled) throws DmtBook.Failure {
        DmtBook.Sender c = enrolled ? b.enrolled(r.str("id")) : b.senders.get(r.str("id"));
        if (c == null) {
            throw new DmtBook.Failure(enrolled ? "Customer not registered !!!" : "Customer not found !!!");
        }
        return c;
    }

    static String getCustomer(Req r, DmtBook b) {
        DmtBook.Sender c = b.enrolled(r.str("id"));
        return c == null ? eko("1", "Customer " + r.str("id") + " is not registered. Kindly enroll the sender.", null)
                : eko("0", "Customer found", obj("mobile", c.mobile, "name", c.name, "available_limit", DmtBook.amount(c.limit)));
    }

    static String createCustomer(Req r, DmtBook b) throws Exception {
        if (!r.str("id").matches("\\d{10}")) {
            throw new DmtBook.Failure("Sender mobile number is not valid !!!");
        }
        if (r.str("Name").isEmpty()) {
            throw new DmtBook.Failure("Sender name cannot be blank !!!");
        }
        DmtBook.Sender c = b.sender(r.str("id"), r.str("Name"));
        return eko("0", b.sendOtp(r, "reg:" + c.mobile, c.mobile), null);
    }

    static String verifyCustomer(Req r, DmtBook b) throws Exception {
        DmtBook.Sender c = customer(r, b, false);
        if (!b.otpOk("reg:" + c.mobile, r.str("Otp"))) {
            throw new DmtBook.Failure("Invalid OTP !!!");
        }
        c.verified = true;
        return eko("0", "Customer verified successfully", obj("customer_id", c.mobile));
    }

    static JSONArray banks(Req r) throws Exception {
        JSONArray list = new JSONArray();
        JSONArray banks = DmtBook.banks(r.state);
        for (int i = 0; i < banks.length(); i++) {
            JSONObject k = banks.getJSONObject(i);
            list.put(obj("bankid", k.getInt("bankid"), "bankname", k.getString("bankname"), "bankcode", k.getString("bankcode")));
        }
        return list;
    }

    static String createRecipient(Req r, DmtBook b) throws Exception {
        DmtBook.Sender c = customer(r, b, true);
        JSONObject bank = DmtBook.bank(r.state, r.str("BankCode"));
        String why = DmtBook.invalid(r.str("Name"), r.str("AccNo"), bank, r.str("IfscCode"));
        if (why != null) {
            throw new DmtBook.Failure(why);
        }
        DmtBook.Benef n = b.add(c, r.str("Name"), r.str("AccNo"), bank, r.str("IfscCode"));
        return eko("0", "Recipient added successfully", obj("recipient_id", n.id));
    }

    static String getAllRecipient(Req r, DmtBook b) throws Exception {
        JSONArray list = new JSONArray();
        for (DmtBook.Benef n : customer(r, b, true).benefs.values()) {
            list.put(obj("recipient_id", n.id, "recipient_name", n.name, "recipient_mobile", n.mobile, "account", n.account,
                    "bank", n.bank.getString("bankname"), "ifsc", n.ifsc, "is_verified", n.verified ? "1" : "0"));
        }
        return eko("0", list.length() + " recipient(s)", obj("recipient_list", list));
    }

    static String commit(Req r, DmtBook b) throws Exception {
        DmtBook.Sender c = b.enrolled(r.str("Id"));
        DmtBook.Benef n = c == null ? null : c.benefs.get(r.str("RecipientId"));
        if (n == null) {
            throw new DmtBook.Failure(c == null ? "Customer not registered !!!" : "Recipient not found !!!");
        }
        State.Txn t = b.transfer(r, c, n, r.num("Amount"), r.integer("TxnType") == 1 ? "NEFT" : "IMPS", 64, "Money Transfer V1");
        t.reference = "EKO" + t.transactionid;
        return obj("status", "0", "message", "Transaction " + t.status, "data", new JSONArray().put(DmtBook.receipt(t))).toString();
    }

    /** The transaction with this v1 reference, or null. */
    static State.Txn txn(Req r, String reference) {
        for (State.Txn t : r.state.transactions) {
            if (!reference.isEmpty() && reference.equals(t.reference)) {
                return t;
            }
        }
        return null;
    }
}
