/*
 * Each public method names a remote AEPS method and passes its arguments as name/value pairs to
 * call, which builds one JSON request from them. Every request begins with UserCode and SessionKey
 * from AppGlobal.userData, so the user must be signed in before any call. The JSON text is put
 * under JsonRequest and handed to WebAPIConnectionmAeps, whose reply reaches the given
 * ApiDataInterface. The three transfer variants share fundTransfer and differ only in the method
 * name. The one-bank public forms of ListTxnType_Bank and AEPSTransaction pass "ICICI" to
 * package-level overloads that also take the bank name.
 */
package com.pelbeno.matm.applibrary;

import java.util.Hashtable;

import org.json.JSONObject;

/**
 * Calls of the AEPS service (WSAEPS): wallet-to-account transfer (Yes, ICICI and new bank
 * variants), the enabled transfer options, and ICICI AEPS transactions. AepsBank tells the ICICI
 * AEPS calls from the Yes-bank ones of the same name (AepsYesBankAPIMethod).
 */
public class AepsApiMethod {

    public static void UtilityServiceNotify(ApiDataInterface apiDataInterface) throws Exception {
        call("UtilityServiceNotify", apiDataInterface);
    }

    public static void CSPAccountDetails(ApiDataInterface apiDataInterface) throws Exception {
        call("CSPAccountDetails", apiDataInterface);
    }

    public static void CSPAccountDetailsICIC(ApiDataInterface apiDataInterface) throws Exception {
        call("CSPAccountDetailsICIC", apiDataInterface);
    }

    public static void CSPAccountDetailsnew(ApiDataInterface apiDataInterface) throws Exception {
        call("CSPAccountDetailsnew", apiDataInterface);
    }

    public static void GetTxnFee(Double amount, String txnType, ApiDataInterface apiDataInterface) throws Exception {
        // Amount is sent as a JSON number, because the Double goes into JSONObject as it is and is
        // not turned into text.
        call("GetTxnFee", apiDataInterface, "Amount", amount, "TxnType", txnType);
    }

    public static void GetTxnFeeICIC(Double amount, String txnType, ApiDataInterface apiDataInterface) throws Exception {
        call("GetTxnFeeICIC", apiDataInterface, "Amount", amount, "TxnType", txnType);
    }

    public static void GetTxnFeenew(Double amount, String txnType, ApiDataInterface apiDataInterface) throws Exception {
        call("GetTxnFeenew", apiDataInterface, "Amount", amount, "TxnType", txnType);
    }

    public static void FundTransfer(Double amount, String txnType, String remarks, String accountNumber, String ifscCode, ApiDataInterface apiDataInterface) throws Exception {
        fundTransfer("FundTransfer", amount, txnType, remarks, accountNumber, ifscCode, apiDataInterface);
    }

    public static void FundTransferICIC(Double amount, String txnType, String remarks, String accountNumber, String ifscCode, ApiDataInterface apiDataInterface) throws Exception {
        fundTransfer("FundTransferICIC", amount, txnType, remarks, accountNumber, ifscCode, apiDataInterface);
    }

    public static void FundTransfernew(Double amount, String txnType, String remarks, String accountNumber, String ifscCode, ApiDataInterface apiDataInterface) throws Exception {
        fundTransfer("FundTransfernew", amount, txnType, remarks, accountNumber, ifscCode, apiDataInterface);
    }

    private static void fundTransfer(String method, Double amount, String txnType, String remarks, String accountNumber, String ifscCode, ApiDataInterface apiDataInterface) throws Exception {
        // The pairs alternate name then value, in the order the server fields are listed.
        call(method, apiDataInterface, "Amount", amount, "TxnType", txnType, "Remarks", remarks,
                "AccountNumber", accountNumber, "IFSCCode", ifscCode);
    }

    public static void ListTxnType_Bank(String reqType, ApiDataInterface apiDataInterface) throws Exception {
        ListTxnType_Bank("ICICI", reqType, apiDataInterface);
    }

    /** The AEPS service's calls name the bank they go to (AepsBank): ICICI here, YES from AepsYesBankAPIMethod. */
    static void ListTxnType_Bank(String aepsBank, String reqType, ApiDataInterface apiDataInterface) throws Exception {
        // The bank name is sent as the AepsBank field, ahead of ReqType.
        call("ListTxnType_Bank", apiDataInterface, "AepsBank", aepsBank, "ReqType", reqType);
    }

    public static void AEPSTransaction(String mobileNo, String aadharNo, String txnTypeId, String bankIIN, String amount, String custName, String pidData, String deviceName, String dc, ApiDataInterface apiDataInterface) throws Exception {
        AEPSTransaction("ICICI", mobileNo, aadharNo, txnTypeId, bankIIN, amount, custName, pidData, deviceName, dc, apiDataInterface);
    }

    static void AEPSTransaction(String aepsBank, String mobileNo, String aadharNo, String txnTypeId, String bankIIN, String amount, String custName, String pidData, String deviceName, String dc, ApiDataInterface apiDataInterface) throws Exception {
        call("AEPSTransaction", apiDataInterface, "AepsBank", aepsBank, "MobileNo", mobileNo, "AadharNo", aadharNo,
                "TxnTypeId", txnTypeId, "BankIIN", bankIIN, "Amount", amount, "CustName", custName, "PidData", pidData,
                "DeviceName", deviceName, "DC", dc);
    }

    /** Sends the method with the user's code and session key, then the named values, as the JsonRequest. */
    private static void call(String method, ApiDataInterface apiDataInterface, Object... namesAndValues) throws Exception {
        JSONObject jo = new JSONObject();
        // These two go in first, so a later pair with the same name would overwrite them, since
        // JSONObject.put replaces an existing key.
        jo.put("UserCode", AppGlobal.userData.UserCode);
        jo.put("SessionKey", AppGlobal.userData.SessionKey);
        // Steps two at a time: even slots are keys cast to String, odd slots their values.
        // ("Amount", 500.0, "TxnType", "IMPS") adds Amount=500.0 and TxnType=IMPS. An odd count
        // makes the last key read past the array end and throw.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            // JSONObject.put with a null value removes the key instead of storing null, so a null
            // argument leaves that field out of the request.
            jo.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("JsonRequest", jo.toString());
        // Nothing is returned here; the outcome reaches the caller only through apiDataInterface.
        new WebAPIConnectionmAeps(method, ht, apiDataInterface).execute();
    }
}
