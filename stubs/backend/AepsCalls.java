/*
 * Part of the backend stand-in (see Server): the AEPS service (/APP/WSAEPS.asmx). The agency banks
 * each CSP may move its wallet to (UtilityServiceNotify, from the user's "agencybanks" in data.json);
 * wallet to the CSP's own bank account ("bankaccount") with its fee (CSPAccountDetails*, GetTxnFee*,
 * FundTransfer*); AEPS through the ICICI or Yes agency bank (AepsBank): transaction types and banks
 * (ListTxnType_Bank) and balance enquiry, cash withdrawal and mini statement (AEPSTransaction) on
 * the customer accounts of data.json's "aeps", keyed by Aadhaar (or VID). The Aadhaar comes
 * AES/CBC-encrypted, in hex, with the key and IV the app holds ("aadhaarkey", "aadhaariv").
 */
package backend;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;

import static backend.ReportCalls.amount;
import static backend.Server.failU;
import static backend.Server.obj;
import static backend.Server.one;

public class AepsCalls {

    /** Agency bank ids of UtilityServiceNotify: Yes, ICICI and the "new" one. */
    static final int YES = 42, ICICI = 33, NEW = 999;
    /** Service ids of the transactions this area records. */
    static final int SERVICE_AEPS = 81, SERVICE_WALLET_TO_ACCOUNT = 82;

    public static void register(Server s) {
        s.on("APP/WSAEPS", "UtilityServiceNotify", AepsCalls::utilityServiceNotify);
        s.on("APP/WSAEPS", "CSPAccountDetails", r -> accountDetails(r, YES));
        s.on("APP/WSAEPS", "CSPAccountDetailsICIC", r -> accountDetails(r, ICICI));
        s.on("APP/WSAEPS", "CSPAccountDetailsnew", r -> accountDetails(r, NEW));
        s.on("APP/WSAEPS", "GetTxnFee", r -> transfer(r, YES, false));
        s.on("APP/WSAEPS", "GetTxnFeeICIC", r -> transfer(r, ICICI, false));
        s.on("APP/WSAEPS", "GetTxnFeenew", r -> transfer(r, NEW, false));
        s.on("APP/WSAEPS", "FundTransfer", r -> transfer(r, YES, true));
        s.on("APP/WSAEPS", "FundTransferICIC", r -> transfer(r, ICICI, true));
        s.on("APP/WSAEPS", "FundTransfernew", r -> transfer(r, NEW, true));
        s.on("APP/WSAEPS", "ListTxnType_Bank", AepsCalls::listTxnTypeBank);
        s.on("APP/WSAEPS", "AEPSTransaction", AepsCalls::aepsTransaction);
    }

    static String utilityServiceNotify(Req r) {
        if (r.user == null) {
            return failU(SessionCalls.NO_SESSION);
        }
        JSONArray banks = r.user.data.optJSONArray("agencybanks");
        return one("Status", "S", "Description", "", "Data", banks == null ? new JSONArray() : banks);
    }

    /** The agency bank is active ("A") for the user. */
    static boolean active(State.User u, int agencyBank) {
        JSONArray banks = u.data.optJSONArray("agencybanks");
        for (int i = 0; banks != null && i < banks.length(); i++) {
            JSONObject b = banks.optJSONObject(i);
            if (b.optInt("agencybankid") == agencyBank && "A".equals(b.optString("status"))) {
                return true;
            }
        }
        return false;
    }

    static String name(int agencyBank) {
        return agencyBank == YES ? "Yes" : agencyBank == ICICI ? "ICICI" : "New";
    }

    static JSONObject aeps(Req r) throws Exception {
        return r.state.data.getJSONObject("aeps");
    }

    static String accountDetails(Req r, int agencyBank) throws Exception {
        if (r.user == null) {
            return fail(SessionCalls.NO_SESSION);
        }
        JSONObject acc = r.user.data.optJSONObject("bankaccount");
        if (!active(r.user, agencyBank)) {
            return fail("Wallet to Account - " + name(agencyBank) + " is not active for you");
        } else if (acc == null) {
            return fail("No bank account is registered for you");
        }
        return one("status", "S", "description", "", "bankname", acc.getString("bankname"),
                "accountname", acc.getString("accountname"), "accountnumber", acc.getString("accountnumber"),
                "ifsccode", acc.getString("ifsccode"), "ftoption", aeps(r).getJSONObject("transfer").getJSONArray("options"));
    }

    /** Fee (GetTxnFee*) or transfer (FundTransfer*, which debits amount and fee) to the CSP's own account. */
    static String transfer(Req r, int agencyBank, boolean commit) throws Exception {
        String details = accountDetails(r, agencyBank);
        if (new JSONArray(details).getJSONObject(0).getString("status").equals("F")) {
            return details;
        }
        JSONArray slabs = aeps(r).getJSONObject("transfer").getJSONObject("fees").optJSONArray(r.str("TxnType"));
        double amount = r.num("Amount"), fee = -1;
        for (int i = 0; slabs != null && i < slabs.length() && fee < 0; i++) {
            if (amount <= slabs.getJSONArray(i).getDouble(0)) {
                fee = slabs.getJSONArray(i).getDouble(1);
            }
        }
        if (slabs == null) {
            return fail("Invalid transfer type");
        } else if (amount <= 0 || fee < 0) {
            return fail("Amount must be between 1 and " + amount(slabs.getJSONArray(slabs.length() - 1).getDouble(0)));
        } else if (!commit) {
            return one("status", "S", "description", "", "txnfee", amount(fee));
        }
        JSONObject acc = r.user.data.getJSONObject("bankaccount");
        if (!acc.getString("accountnumber").equals(r.str("AccountNumber")) || !acc.getString("ifsccode").equalsIgnoreCase(r.str("IFSCCode"))) {
            return fail("Transfer is allowed to your registered bank account only");
        }
        String utr = String.format(Locale.US, "%s%06d", new SimpleDateFormat("yyMMdd", Locale.US).format(new Date()), r.state.nextId() % 1000000);
        State.Entry e = r.state.debit(r.user, amount + fee, "Wallet to Account " + r.str("TxnType") + " A/c " + acc.getString("accountnumber"));
        if (e == null) {
            return fail("Insufficient wallet balance");
        }
        State.Txn t = r.state.addTransaction(r.user, "Wallet to Account", r.str("TxnType") + " - " + name(agencyBank),
                SERVICE_WALLET_TO_ACCOUNT, amount, fee, "Success", utr, acc.getString("accountnumber"), acc.getString("ifsccode"), r.str("Remarks"));
        e.reference = String.valueOf(t.transactionid);
        r.note("UTR " + utr);
        return one("status", "S", "description", "", "txnstatus", "Success", "txnid", String.valueOf(t.transactionid),
                "txndescription", "Rs " + amount(amount) + " transferred to A/c " + acc.getString("accountnumber") + " by " + r.str("TxnType") + ", UTR " + utr);
    }

    /** Failure in the AEPS family: status "F" with description. */
    static String fail(String description) {
        return one("status", "F", "description", description);
    }

    static String listTxnTypeBank(Req r) throws Exception {
        if (r.user == null) {
            return fail(SessionCalls.NO_SESSION);
        }
        boolean icici = r.str("AepsBank").equalsIgnoreCase("ICICI");
        if (!icici && !active(r.user, YES)) {
            return fail("AEPS is not active for you");
        }
        JSONArray data = new JSONArray();
        if (r.str("ReqType").equalsIgnoreCase("TXNTYPE")) {
            JSONArray types = aeps(r).getJSONObject("txntypes").getJSONArray(icici ? "ICICI" : "YES");
            for (int i = 0; i < types.length(); i++) {
                data.put(obj("txntypeid", types.getJSONObject(i).getString("txntypeid"), "txntype", types.getJSONObject(i).getString("txntype")));
            }
        } else if (r.str("ReqType").equalsIgnoreCase("BANK")) {
            data = aeps(r).getJSONArray("banks");
        } else {
            return fail("Invalid ReqType");
        }
        boolean on = !icici || active(r.user, ICICI);
        return one("status", "S", "description", on ? "" : "ICICI AEPS is not active for you", "isiciciactive", on ? "Y" : "N", "data", data);
    }

    /** The Aadhaar number the screens send: AES/CBC/PKCS#7 under the shared key and IV, in hex; null if it does not decrypt. */
    static String aadhaar(Req r, String hex) {
        try {
            byte[] b = new byte[hex.length() / 2];
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aeps(r).getString("aadhaarkey").getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(aeps(r).getString("aadhaariv").getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(b), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Why a PID block from an RD service can't be taken (capture error, no data, another device), or null when it can. */
    static String pidError(String pid, String dc) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Element root = f.newDocumentBuilder().parse(new ByteArrayInputStream(pid.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            Element resp = (Element) root.getElementsByTagName("Resp").item(0);
            Element device = (Element) root.getElementsByTagName("DeviceInfo").item(0);
            Element data = (Element) root.getElementsByTagName("Data").item(0);
            if (!root.getTagName().equals("PidData") || resp == null || device == null) {
                return "Biometric data is not valid";
            } else if (!resp.getAttribute("errCode").equals("0")) {
                return "Capture failed: " + resp.getAttribute("errInfo");
            } else if (data == null || data.getTextContent().trim().isEmpty()) {
                return "Biometric data is empty";
            }
            return dc == null || dc.equals(device.getAttribute("dc")) ? null : "Biometric data is from another device";
        } catch (Exception e) {
            return "Biometric data is not valid";
        }
    }

    /** The customer account of the Aadhaar number or VID, or null. */
    static JSONObject account(Req r, String id) throws Exception {
        JSONObject accounts = aeps(r).getJSONObject("accounts");
        for (Iterator<String> it = accounts.keys(); it.hasNext(); ) {
            String k = it.next();
            if (k.equals(id) || accounts.getJSONObject(k).optString("vid").equals(id)) {
                return accounts.getJSONObject(k);
            }
        }
        return null;
    }

    static String aepsTransaction(Req r) throws Exception {
        boolean icici = r.str("AepsBank").equalsIgnoreCase("ICICI");
        String kind = null, type = "";
        JSONArray types = aeps(r).getJSONObject("txntypes").getJSONArray(icici ? "ICICI" : "YES");
        for (int i = 0; i < types.length(); i++) {
            if (types.getJSONObject(i).getString("txntypeid").equals(r.str("TxnTypeId"))) {
                kind = types.getJSONObject(i).getString("kind");
                type = types.getJSONObject(i).getString("txntype");
            }
        }
        String id = aadhaar(r, r.str("AadharNo"));
        JSONObject acc = id == null ? null : account(r, id);
        String bank = "";
        JSONArray banks = aeps(r).getJSONArray("banks");
        for (int i = 0; i < banks.length(); i++) {
            if (banks.getJSONObject(i).getString("bankiin").equals(r.str("BankIIN"))) {
                bank = banks.getJSONObject(i).getString("bankname");
            }
        }
        double amount = r.num("Amount"), max = aeps(r).getDouble("maxwithdrawal");
        String error = r.user == null ? SessionCalls.NO_SESSION
                : !active(r.user, icici ? ICICI : YES) ? "AEPS is not active for you"
                : kind == null ? "Invalid transaction type"
                : id == null ? "Aadhaar number could not be read"
                : bank.isEmpty() ? "Invalid bank"
                : acc == null || !acc.getString("bankiin").equals(r.str("BankIIN")) ? "No account of this Aadhaar at " + bank
                : pidError(r.str("PidData"), r.str("DC"));
        if (error == null && kind.equals("withdrawal") && (amount < 100 || amount > max)) {
            error = "Amount must be between 100 and " + amount(max);
        } else if (error == null && kind.equals("withdrawal") && acc.getDouble("balance") < amount) {
            error = "Insufficient balance in the account";
        }
        String rrn = String.format(Locale.US, "%s%06d", new SimpleDateFormat("yyDDDHH", Locale.US).format(new Date()).substring(1), r.state.nextId() % 1000000);
        if (error != null) {
            return reply(icici, "F", error, "", "", "", "", "", new JSONArray());
        }
        String txnid = rrn;
        if (kind.equals("withdrawal")) {
            acc.put("balance", acc.getDouble("balance") - amount);
            acc.getJSONArray("statement").put(obj("date", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()),
                    "txnType", "Dr", "amount", amount(amount), "narration", "AEPS withdrawal at " + r.user.code));
            State.Txn t = r.state.addTransaction(r.user, "AEPS", type + " - " + (icici ? "ICICI" : "Yes"), SERVICE_AEPS, amount, 0,
                    "Success", rrn, r.str("MobileNo"), bank, r.str("CustName"));
            r.state.credit(r.user, amount, "AEPS " + type + " " + bank).reference = String.valueOf(t.transactionid);
            txnid = String.valueOf(t.transactionid);
        }
        JSONArray rows = new JSONArray();
        JSONArray statement = acc.getJSONArray("statement");
        for (int i = Math.max(0, statement.length() - 5); kind.equals("statement") && i < statement.length(); i++) {
            JSONObject e = statement.getJSONObject(i);
            rows.put(icici ? e : obj("date", e.get("date"), "txntype", e.get("txnType"), "amount", e.get("amount"), "descr", e.get("narration")));
        }
        String descr = kind.equals("withdrawal") ? "Rs " + amount(amount) + " withdrawn" : kind.equals("balance") ? "Balance fetched" : "Mini statement fetched";
        return reply(icici, "S", "", icici && kind.equals("statement") ? "successful" : "Success", descr, txnid,
                amount(acc.getDouble("balance")), rrn, rows);
    }

    /** The AEPSTransaction reply, with the keys both banks' screens read. */
    static String reply(boolean icici, String status, String description, String txnstatus, String txndescription,
                        String txnid, String balance, String rrn, JSONArray statement) throws Exception {
        return one("status", status, "description", description, "txnstatus", txnstatus, "txndescription", txndescription,
                "txnid", txnid, "accbalance", balance, "rrnumber", rrn,
                icici ? "miniStatementStructureModel" : "ministatementstructuremodel", statement, "ismsconverted", "Y");
    }
}
