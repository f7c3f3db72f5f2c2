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
        JSONObject jo = new JSONObject();
        try {
            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());
            WebAPIConnectionmAeps wb = new WebAPIConnectionmAeps("UtilityServiceNotify", ht, apiDataInterface);
            wb.execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void CSPAccountDetails(ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());
            WebAPIConnectionmAeps wb = new WebAPIConnectionmAeps("CSPAccountDetails", ht, apiDataInterface);
            wb.execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void CSPAccountDetailsICIC(ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());
            WebAPIConnectionmAeps wb = new WebAPIConnectionmAeps("CSPAccountDetailsICIC", ht, apiDataInterface);
            wb.execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void CSPAccountDetailsnew(ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());
            WebAPIConnectionmAeps wb = new WebAPIConnectionmAeps("CSPAccountDetailsnew", ht, apiDataInterface);
            wb.execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void GetTxnFee(Double amount, String txnType, ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            jo.put("Amount", amount);
            jo.put("TxnType", txnType);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());
            WebAPIConnectionmAeps wb = new WebAPIConnectionmAeps("GetTxnFee", ht, apiDataInterface);
            wb.execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void GetTxnFeeICIC(Double amount, String txnType, ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            jo.put("Amount", amount);
            jo.put("TxnType", txnType);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());
            WebAPIConnectionmAeps wb = new WebAPIConnectionmAeps("GetTxnFeeICIC", ht, apiDataInterface);
            wb.execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void GetTxnFeenew(Double amount, String txnType, ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            jo.put("Amount", amount);
            jo.put("TxnType", txnType);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());
            WebAPIConnectionmAeps wb = new WebAPIConnectionmAeps("GetTxnFeenew", ht, apiDataInterface);
            wb.execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void FundTransfer(Double amount, String txnType, String remarks, String accountNumber, String ifscCode, ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            jo.put("Amount", amount);
            jo.put("TxnType", txnType);
            jo.put("Remarks", remarks);
            jo.put("AccountNumber", accountNumber);
            jo.put("IFSCCode", ifscCode);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());
            WebAPIConnectionmAeps wb = new WebAPIConnectionmAeps("FundTransfer", ht, apiDataInterface);
            wb.execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void FundTransferICIC(Double amount, String txnType, String remarks, String accountNumber, String ifscCode, ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            jo.put("Amount", amount);
            jo.put("TxnType", txnType);
            jo.put("Remarks", remarks);
            jo.put("AccountNumber", accountNumber);
            jo.put("IFSCCode", ifscCode);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());
            WebAPIConnectionmAeps wb = new WebAPIConnectionmAeps("FundTransferICIC", ht, apiDataInterface);
            wb.execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void FundTransfernew(Double amount, String txnType, String remarks, String accountNumber, String ifscCode, ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            jo.put("Amount", amount);
            jo.put("TxnType", txnType);
            jo.put("Remarks", remarks);
            jo.put("AccountNumber", accountNumber);
            jo.put("IFSCCode", ifscCode);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());
            WebAPIConnectionmAeps wb = new WebAPIConnectionmAeps("FundTransfernew", ht, apiDataInterface);
            wb.execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void ListTxnType_Bank(String reqType, ApiDataInterface apiDataInterface) throws Exception {
        ListTxnType_Bank("ICICI", reqType, apiDataInterface);
    }

    /** The AEPS service's calls name the bank they go to (AepsBank): ICICI here, YES from AepsYesBankAPIMethod. */
    static void ListTxnType_Bank(String aepsBank, String reqType, ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            jo.put("AepsBank", aepsBank);
            jo.put("ReqType", reqType);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());
            WebAPIConnectionmAeps wb = new WebAPIConnectionmAeps("ListTxnType_Bank", ht, apiDataInterface);
            wb.execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void AEPSTransaction(String mobileNo, String aadharNo, String txnTypeId, String bankIIN, String amount, String custName, String pidData, String deviceName, String dc, ApiDataInterface apiDataInterface) throws Exception {
        AEPSTransaction("ICICI", mobileNo, aadharNo, txnTypeId, bankIIN, amount, custName, pidData, deviceName, dc, apiDataInterface);
    }

    static void AEPSTransaction(String aepsBank, String mobileNo, String aadharNo, String txnTypeId, String bankIIN, String amount, String custName, String pidData, String deviceName, String dc, ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            jo.put("AepsBank", aepsBank);
            jo.put("MobileNo", mobileNo);
            jo.put("AadharNo", aadharNo);
            jo.put("TxnTypeId", txnTypeId);
            jo.put("BankIIN", bankIIN);
            jo.put("Amount", amount);
            jo.put("CustName", custName);
            jo.put("PidData", pidData);
            jo.put("DeviceName", deviceName);
            jo.put("DC", dc);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());
            WebAPIConnectionmAeps wb = new WebAPIConnectionmAeps("AEPSTransaction", ht, apiDataInterface);
            wb.execute();
        } catch (Exception ex) {
            throw ex;
        }
    }
}
