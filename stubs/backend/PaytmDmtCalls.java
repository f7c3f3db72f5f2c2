/*
 * Part of the backend stand-in (see Server): money transfer v3 (/app/WSPaytmDMT.asmx). A search for
 * an unknown sender (RemitterDetails, isSenderExist false) sends the enrolment OTP and returns the
 * OTP's State token, which RemitterReg needs with the OTP (RemitterResendOtp sends a new OTP under
 * the same token). Beneficiaries (BankList, RecipientAccVerification, RecipientReg; no delete),
 * fee (GetTxnFee), transfer (FundTransfer, serviceid 94, info1 = sender mobile) and refund of a
 * rejected transfer (RefundOTP, RefundRejectedTxn). Rules in DmtBook. Replies: Status "S" / "F"
 * with Description (and message and Data, which some screens show instead).
 */
package backend;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import static backend.Server.obj;
import static backend.Server.one;

public class PaytmDmtCalls {

    static final String EP = "app/WSPaytmDMT";

    public static void register(Server s) {
        on(s, "RemitterDetails", PaytmDmtCalls::remitterDetails);
        on(s, "RemitterResendOtp", (r, b) -> {
            String mobile = r.str("RemitterMobile");
            if (b.enrolled(mobile) != null) {
                return one("Status", "S", "isSenderExist", true, "Description", "Sender already registered", "Data", "Sender already registered");
            }
            token(r, mobile);
            return one("Status", "S", "isSenderExist", false, "Description", "", "Data", b.sendOtp(r, "reg:" + mobile, mobile));
        });
        on(s, "RemitterReg", PaytmDmtCalls::remitterReg);
        on(s, "BankList", (r, b) -> {
            JSONArray list = new JSONArray();
            JSONArray banks = DmtBook.banks(r.state);
            for (int i = 0; i < banks.length(); i++) {
                JSONObject k = banks.getJSONObject(i);
                list.put(obj("bankid", k.getInt("bankid"), "bankname", k.getString("bankname"), "bankcode", k.getString("bankcode"),
                        "ifsccode", k.getString("ifsc")));
            }
            return one("Status", "S", "Description", "", "Data", list);
        });
        on(s, "RecipientAccVerification", (r, b) -> {
            b.remitter(r);
            return one("Status", "S", "Description", "Account verified", "BeneName", b.lookup(r, r.str("RecipientAccountNo")));
        });
        on(s, "RecipientReg", (r, b) -> {
            DmtBook.Sender c = b.remitter(r);
            JSONObject bank = DmtBook.bank(r.state, r.str("BankName"));
            String why = DmtBook.invalid(r.str("RecipientName"), r.str("RecipientAccountNo"), bank, r.str("RecipientIFSC"));
            if (why != null) {
                throw new DmtBook.Failure(why);
            }
            DmtBook.Benef n = b.add(c, r.str("RecipientName"), r.str("RecipientAccountNo"), bank, r.str("RecipientIFSC"));
            return one("Status", "S", "Description", "Beneficiary added successfully", "Data", obj("beneficiaryId", n.id));
        });
        on(s, "GetTxnFee", (r, b) -> one("Status", "S", "Description", "", "TxnFee", DmtBook.txnFee(r.num("TranAmt"))));
        on(s, "FundTransfer", (r, b) -> {
            DmtBook.Sender c = b.remitter(r);
            DmtBook.Benef n = DmtBook.benef(r, c);
            State.Txn t = b.transfer(r, c, n, r.num("TransferAmount"), r.str("TransferMode"), 94, "Money Transfer V3");
            return one("Status", "S", "Description", "Transaction " + t.status, "message", "", "Data", new JSONArray().put(DmtBook.receipt(t)));
        });
        on(s, "RefundOTP", (r, b) -> {
            State.Txn t = DmtBook.pending(r, r.state.transaction(r.integer("TransactionId")), 94, r.str("RemitterMobile"));
            return one("Status", "S", "Description", b.sendOtp(r, "refund:" + t.transactionid, t.info1));
        });
        on(s, "RefundRejectedTxn", (r, b) -> {
            State.Txn t = DmtBook.pending(r, r.state.transaction(r.integer("TransactionId")), 94, r.str("RemitterMobile"));
            if (!b.otpOk("refund:" + t.transactionid, r.str("otp"))) {
                throw new DmtBook.Failure("Invalid OTP !!!");
            }
            b.refund(r, t);
            return one("Status", "S", "Description", "Transaction " + t.transactionid + " refunded to your wallet");
        });
    }

    /** Status "F" with the text under every key a v3 screen may show. */
    static String fail(String text) {
        return one("Status", "F", "Description", text, "message", text, "Data", text, "isSenderExist", false);
    }

    static void on(Server s, String method, EkoDmtCalls.Call call) {
        DmtBook.on(s, EP, method, PaytmDmtCalls::fail, call);
    }


    /** The OTP State token of an enrolment by this mobile, made on first use. */
    @SuppressWarnings("unchecked")
    static String token(Req r, String mobile) {
        Map<String, String> tokens = (Map<String, String>) r.state.extra.computeIfAbsent(EP + "#state", k -> new HashMap<String, String>());
        return tokens.computeIfAbsent(mobile, k -> UUID.randomUUID().toString());
    }

    static String remitterDetails(Req r, DmtBook b) throws Exception {
        String mobile = r.str("RemitterMobile");
        DmtBook.Sender c = b.enrolled(mobile);
        if (c == null) {
            String sent = b.sendOtp(r, "reg:" + mobile, mobile);
            return one("Status", "S", "isSenderExist", false, "SenderName", "", "AvailLimit", "0", "State", token(r, mobile),
                    "Description", "", "message", "", "Data", "Sender " + mobile + " is not registered. " + sent + " to enroll.");
        }
        JSONArray list = new JSONArray();
        for (DmtBook.Benef n : c.benefs.values()) {
            list.put(obj("beneficiaryId", n.id, "accountDetail", obj("accountHolderName", n.name, "accountNumber", n.account,
                    "bankName", n.bank.getString("bankname"), "ifscCode", n.ifsc)));
        }
        return one("Status", "S", "isSenderExist", true, "SenderName", c.name, "AvailLimit", DmtBook.amount(c.limit), "State", "",
                "Description", "Sender found", "message", "",
                "Data", obj("response_code", "0", "customerMobile", c.mobile, "beneficiaries", list));
    }

    static String remitterReg(Req r, DmtBook b) throws Exception {
        String mobile = r.str("RemitterMobile");
        if (b.enrolled(mobile) != null) {
            throw new DmtBook.Failure("Sender already registered !!!");
        }
        if (r.str("FirstName").isEmpty() || r.str("LastName").isEmpty()) {
            throw new DmtBook.Failure("Sender name cannot be blank !!!");
        }
        if (!token(r, mobile).equals(r.str("OTPState")) || !b.otpOk("reg:" + mobile, r.str("OTP"))) {
            throw new DmtBook.Failure("Invalid OTP !!!");
        }
        b.sender(mobile, r.str("FirstName") + " " + r.str("LastName")).verified = true;
        return one("Status", "S", "Description", "Sender registered successfully");
    }
}
