package com.pelbeno.matm.applibrary;

/** Yes-bank AEPS calls of the AEPS service (WSAEPS); AepsBank tells them from the ICICI ones. */
public class AepsYesBankAPIMethod {

    public static void ListTxnType_Bank(String reqType, ApiDataInterface apiDataInterface) throws Exception {
        AepsApiMethod.ListTxnType_Bank("YES", reqType, apiDataInterface);
    }

    public static void AEPSTransaction(String mobileNo, String aadharNo, String txnTypeId, String bankIIN, String amount, String custName, String pidData, String deviceName, String dc, ApiDataInterface apiDataInterface) throws Exception {
        AepsApiMethod.AEPSTransaction("YES", mobileNo, aadharNo, txnTypeId, bankIIN, amount, custName, pidData, deviceName, dc, apiDataInterface);
    }
}
