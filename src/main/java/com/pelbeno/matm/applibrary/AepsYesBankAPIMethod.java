package com.pelbeno.matm.applibrary;

import java.util.Hashtable;

import org.json.JSONObject;

/** Yes-bank AEPS calls of the AEPS service (WSAEPS); AepsBank tells them from the ICICI ones. */
public class AepsYesBankAPIMethod {

    public static void ListTxnType_Bank(String reqType, ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            jo.put("AepsBank", "YES");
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
        JSONObject jo = new JSONObject();
        try {
            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            jo.put("AepsBank", "YES");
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
