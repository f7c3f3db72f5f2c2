/*
 * Part of the backend stand-in (see Server): money transfer v2 (/APP/WSDMTV2.asmx). A search for an
 * unknown sender (RemitterDetails, errorCode V0002) sends the enrolment OTP, RemitterResendOtp
 * sends it again (ReqType REGOTP) or sends the refund OTP of the sender's rejected transfers
 * (REFUNDOTP); RemitterReg enrols with it. Beneficiaries (BankList, RecipientAccVerification,
 * RecipientReg, RecipientAccDelete), fee (GetTxnFees), transfer (FundTransfer, serviceid 93,
 * info1 = sender mobile) and refund (RefundRejectedTxn). Rules in DmtBook. Replies: Status "S" /
 * "F" with Description.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import static backend.Server.failU;
import static backend.Server.obj;
import static backend.Server.one;

public class DmtV2Calls {

    static final String EP = "APP/WSDMTV2";

    public static void register(Server s) {
        on(s, "RemitterDetails", DmtV2Calls::remitterDetails);
        on(s, "RemitterResendOtp", DmtV2Calls::resendOtp);
        on(s, "RemitterReg", DmtV2Calls::remitterReg);
        on(s, "BankList", (r, b) -> {
            JSONArray list = new JSONArray();
            JSONArray banks = DmtBook.banks(r.state);
            for (int i = 0; i < banks.length(); i++) {
                JSONObject k = banks.getJSONObject(i);
                list.put(obj("bankname", k.getString("bankname"), "bankcode", k.getString("bankcode"), "ifsc", k.getString("ifsc")));
            }
            return one("Status", "S", "Description", "", "VerificationCharge", DmtBook.VERIFY_CHARGE, "Data", list);
        });
        on(s, "RecipientAccVerification", (r, b) -> {
            b.remitter(r);
            String name = b.lookup(r, r.str("RecipientAccountNo"));
            return one("Status", "S", "Description", "Account verified", "TxnStatus", "S",
                    "Data", obj("errorCode", "00", "errorMsg", "", "Reason", "", "data", obj("name", name, "txnStatus", "00")));
        });
        on(s, "RecipientReg", DmtV2Calls::recipientReg);
        on(s, "RecipientAccDelete", (r, b) -> {
            if (b.remitter(r).benefs.remove(r.str("RecipientId")) == null) {
                throw new DmtBook.Failure("Beneficiary not found !!!");
            }
            return one("Status", "S", "Description", "Beneficiary deleted successfully");
        });
        on(s, "GetTxnFees", (r, b) -> one("Status", "S", "Description", "", "TxnFee", DmtBook.txnFee(r.num("TranAmt"))));
        on(s, "FundTransfer", (r, b) -> {
            DmtBook.Sender c = b.remitter(r);
            DmtBook.Benef n = DmtBook.benef(r, c);
            State.Txn t = b.transfer(r, c, n, r.num("TransferAmount"), r.str("TransferMode"), 93, "Money Transfer V2");
            return one("Status", "S", "Description", "Transaction " + t.status, "Data", new JSONArray().put(DmtBook.receipt(t)));
        });
        on(s, "RefundRejectedTxn", (r, b) -> {
            State.Txn t = DmtBook.pending(r, r.state.transaction(r.integer("TransactionId")), 93, r.str("RemitterMobile"));
            if (!b.otpOk("refund:" + t.info1, r.str("otp"))) {
                throw new DmtBook.Failure("Invalid OTP !!!");
            }
            b.refund(r, t);
            return one("Status", "S", "Description", "Transaction " + t.transactionid + " refunded to your wallet");
        });
    }

    static void on(Server s, String method, EkoDmtCalls.Call call) {
        DmtBook.on(s, EP, method, Server::failU, call);
    }


    static String remitterDetails(Req r, DmtBook b) throws Exception {
        String mobile = r.str("RemitterMobile");
        DmtBook.Sender c = b.enrolled(mobile);
        JSONArray list = new JSONArray();
        if (c == null) {
            String sent = b.sendOtp(r, "reg:" + mobile, mobile);
            return one("Status", "S", "Description", "Sender " + mobile + " is not registered. " + sent + " to enroll.",
                    "ErrorCode", "V0002", "CustomerName", "", "RemitterMobile", mobile, "AvailLimit", "0",
                    "Data", obj("errorCode", "V0002", "errorMsg", "Sender not found", "data", obj("recipientList", list)));
        }
        for (DmtBook.Benef n : c.benefs.values()) {
            list.put(obj("recipientId", n.id, "recipientName", n.name, "mobileNo", n.mobile, "udf1", n.account,
                    "bankName", n.bank.getString("bankname"), "udf2", n.ifsc));
        }
        return one("Status", "S", "Description", "Sender found", "ErrorCode", "00", "CustomerName", c.name,
                "RemitterMobile", c.mobile, "AvailLimit", DmtBook.amount(c.limit),
                "Data", obj("errorCode", "00", "errorMsg", "", "data", obj("recipientList", list)));
    }

    static String resendOtp(Req r, DmtBook b) throws Exception {
        String mobile = r.str("RemitterMobile");
        if (r.str("ReqType").equalsIgnoreCase("REFUNDOTP")) {
            for (State.Txn t : r.state.transactions) {
                if (t.user == r.user && t.serviceid == 93 && t.info1.equals(mobile) && t.status.equals("Refund Pending")) {
                    return one("Status", "S", "Description", b.sendOtp(r, "refund:" + mobile, mobile));
                }
            }
            throw new DmtBook.Failure("No transaction of this sender is pending refund !!!");
        }
        if (b.enrolled(mobile) != null) {
            throw new DmtBook.Failure("Sender already registered !!!");
        }
        return one("Status", "S", "Description", b.sendOtp(r, "reg:" + mobile, mobile));
    }

    static String remitterReg(Req r, DmtBook b) throws Exception {
        String mobile = r.str("RemitterMobile");
        if (b.enrolled(mobile) != null) {
            throw new DmtBook.Failure("Sender already registered !!!");
        }
        if (r.str("Name").isEmpty()) {
            throw new DmtBook.Failure("Sender name cannot be blank !!!");
        }
        if (!b.otpOk("reg:" + mobile, r.str("OTP"))) {
            throw new DmtBook.Failure("Invalid OTP !!!");
        }
        b.sender(mobile, r.str("Name")).verified = true;
        return one("Status", "S", "Description", "Sender registered successfully");
    }

    static String recipientReg(Req r, DmtBook b) throws Exception {
        DmtBook.Sender c = b.remitter(r);
        JSONObject bank = DmtBook.bank(r.state, r.str("BankCode"));
        String why = DmtBook.invalid(r.str("RecipientName"), r.str("RecipientAccountNo"), bank, r.str("RecipientIFSC"));
        if (why != null) {
            throw new DmtBook.Failure(why);
        }
        DmtBook.Benef n = b.add(c, r.str("RecipientName"), r.str("RecipientAccountNo"), bank, r.str("RecipientIFSC"));
        return one("Status", "S", "Description", "Beneficiary added successfully",
                "Data", obj("errorCode", "00", "errorMsg", "", "data", obj("recipientId", n.id)));
    }
}
