/*
 * Builds and sends the requests for a money-transfer service covering customers, OTP verification,
 * recipients, banks, account-name lookup, transactions, fees and refunds. Each static method fills
 * a json-simple JSONObject with the logged-in user's UserCode and SessionKey from
 * AppGlobal.userData plus its own arguments. It serializes that object into a one-entry Hashtable
 * under "jsonRequest" and passes it, with a per-method flag string and the caller's
 * ApiDataInterface, to a new WeAPIConnectionEKODMT before calling execute(). The class keeps no
 * state of its own, so every call reads the current AppGlobal session at the moment it runs.
 */
package com.pelbeno.matm.applibrary;

import java.util.Hashtable;

import org.json.simple.JSONObject;

/**
 * Holds only static request builders, and each one builds and sends exactly one request per call.
 */
public class DmtEkoAPI {

    /**
     * The flag string names the operation for WeAPIConnectionEKODMT, and the JSON body carries
     * only the session pair and the customer id.
     */
    public static void GetCustomer(String id,ApiDataInterface dataInterface) throws Exception {
        String flag = "GetCustomer";
        JSONObject jsonObject = new JSONObject();
        try {
            // AppGlobal.userData must be set before any method here is called; if it is null, the
            // first put throws a NullPointerException and no request is built or sent.
            jsonObject.put("UserCode", AppGlobal.userData.UserCode);
            jsonObject.put("SessionKey", AppGlobal.userData.SessionKey);
            jsonObject.put("id", id);

            Hashtable<String, String> hashData = new Hashtable<String, String>();
            hashData.put("jsonRequest", jsonObject.toString());
            // The dataInterface is not used here; it is only handed to the connection object,
            // which takes over delivering the outcome of the request.
            new WeAPIConnectionEKODMT(flag, hashData, dataInterface).execute();
        } catch (Exception ex) {
            // The catch rethrows the same exception unchanged and does no cleanup, so callers see
            // any failure exactly as it was raised.
            throw ex;
        }
    }

    /**
     * Carries the same id key as GetCustomer plus the name under "Name"; one operation covers both
     * create and update, and the server chooses which from the request.
     */
    public static void CreateUpdateCustomer(String id,String name,ApiDataInterface dataInterface) throws Exception {
        String flag = "CreateUpdateCustomer";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserCode", AppGlobal.userData.UserCode);
            jsonObject.put("SessionKey", AppGlobal.userData.SessionKey);
            jsonObject.put("id", id);
            jsonObject.put("Name", name);

            Hashtable<String, String> hashData = new Hashtable<String, String>();
            hashData.put("jsonRequest", jsonObject.toString());
            new WeAPIConnectionEKODMT(flag, hashData, dataInterface).execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Sends just the session pair and the id, starting a verification step whose OTP is later
     * submitted through VerifyCustomer with the same id.
     */
    public static void InitiateCustomerVerification(String id,ApiDataInterface dataInterface) throws Exception {
        String flag = "InitiateCustomerVerification";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserCode", AppGlobal.userData.UserCode);
            jsonObject.put("SessionKey", AppGlobal.userData.SessionKey);
            jsonObject.put("id", id);
            Hashtable<String, String> hashData = new Hashtable<String, String>();
            hashData.put("jsonRequest", jsonObject.toString());
            new WeAPIConnectionEKODMT(flag, hashData, dataInterface).execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * The OTP goes out as a JSON string under "Otp", so leading zeros are kept, unlike the int OTP
     * in Refund.
     */
    public static void VerifyCustomer(String id,String otp,ApiDataInterface dataInterface) throws Exception {
        String flag = "VerifyCustomer";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserCode", AppGlobal.userData.UserCode);
            jsonObject.put("SessionKey", AppGlobal.userData.SessionKey);
            jsonObject.put("id", id);
            jsonObject.put("Otp", otp);

            Hashtable<String, String> hashData = new Hashtable<String, String>();
            hashData.put("jsonRequest", jsonObject.toString());
            new WeAPIConnectionEKODMT(flag, hashData, dataInterface).execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void CreateUpdateRecipient(String id,String name,String accNo,String bankCode,String ifscCode,ApiDataInterface dataInterface) throws Exception {
        String flag = "CreateUpdateRecipient";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserCode", AppGlobal.userData.UserCode);
            jsonObject.put("SessionKey", AppGlobal.userData.SessionKey);
            jsonObject.put("id", id);
            // The same id argument is written under both "id" and "RecipientId", because this
            // method takes no separate recipient id parameter.
            jsonObject.put("RecipientId", id);
            jsonObject.put("Name", name);
            jsonObject.put("AccNo", accNo);
            jsonObject.put("BankCode", bankCode);
            jsonObject.put("IfscCode", ifscCode);

            Hashtable<String, String> hashData = new Hashtable<String, String>();
            hashData.put("jsonRequest", jsonObject.toString());
            new WeAPIConnectionEKODMT(flag, hashData, dataInterface).execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Unlike CreateUpdateRecipient, this takes the recipient id as its own argument and sends it
     * under "RecipientId" next to the customer "id".
     */
    public static void DeleteRecipient(String id,String recipientId,ApiDataInterface dataInterface) throws Exception {
        String flag = "DeleteRecipient";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserCode", AppGlobal.userData.UserCode);
            jsonObject.put("SessionKey", AppGlobal.userData.SessionKey);
            jsonObject.put("id", id);
            jsonObject.put("RecipientId", recipientId);
            Hashtable<String, String> hashData = new Hashtable<String, String>();
            hashData.put("jsonRequest", jsonObject.toString());
            new WeAPIConnectionEKODMT(flag, hashData, dataInterface).execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Sends only the session pair and the customer id, under the lower-case "id" key.
     */
    public static void GetAllRecipient(String id,ApiDataInterface dataInterface) throws Exception {
        String flag = "GetAllRecipient";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserCode", AppGlobal.userData.UserCode);
            jsonObject.put("SessionKey", AppGlobal.userData.SessionKey);
            jsonObject.put("id", id);
            Hashtable<String, String> hashData = new Hashtable<String, String>();
            hashData.put("jsonRequest", jsonObject.toString());
            new WeAPIConnectionEKODMT(flag, hashData, dataInterface).execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Sends only the session pair, so the request does not depend on any customer.
     */
    public static void ListBank(ApiDataInterface dataInterface) throws Exception {
        String flag = "ListBank";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserCode", AppGlobal.userData.UserCode);
            jsonObject.put("SessionKey", AppGlobal.userData.SessionKey);
            Hashtable<String, String> hashData = new Hashtable<String, String>();
            hashData.put("jsonRequest", jsonObject.toString());
            new WeAPIConnectionEKODMT(flag, hashData, dataInterface).execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void GetAccountName(String id,String accountNo,String bankCode,String ifsc,ApiDataInterface dataInterface) throws Exception {
        String flag = "GetAccountName";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserCode", AppGlobal.userData.UserCode);
            jsonObject.put("SessionKey", AppGlobal.userData.SessionKey);
            // This key is "Id" with a capital I, unlike the lower-case "id" used by the customer
            // and recipient methods; JSON keys are case-sensitive, so the two spellings are
            // different fields.
            jsonObject.put("Id", id);
            jsonObject.put("AccountNo", accountNo);
            jsonObject.put("BankCode", bankCode);
            jsonObject.put("IFSC", ifsc);
            Hashtable<String, String> hashData = new Hashtable<String, String>();
            hashData.put("jsonRequest", jsonObject.toString());
            new WeAPIConnectionEKODMT(flag, hashData, dataInterface).execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Sends a transfer with the amount, the client reference, the transaction type and the
     * recipient's name and account, plus two fixed fields added below.
     */
    public static void TransactionCommit(
            String id, String recipientId, String ifscCode, Double amount,
            String clientRefId, int txnType, String RecipientName,
            String Account, String TimeStamp,
            ApiDataInterface dataInterface) throws Exception {

        String flag = "TransactionCommit";

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("UserCode", AppGlobal.userData.UserCode);
            jsonObject.put("SessionKey", AppGlobal.userData.SessionKey);
            jsonObject.put("Id", id);
            jsonObject.put("RecipientId", recipientId);
            jsonObject.put("IfscCode", ifscCode);
            // json-simple writes a Double with Java's toString, so an amount of 500 goes out as
            // 500.0, and a null amount goes out as JSON null.
            jsonObject.put("Amount", amount);
            jsonObject.put("ClientRefId", clientRefId);
            jsonObject.put("TxnType", txnType);
            jsonObject.put("RecipientName", RecipientName);
            jsonObject.put("Account", Account);
            jsonObject.put("TimeStamp", TimeStamp);
            // TimeOut and State are always sent as the fixed strings "0" and "1" no matter what
            // the caller passes.
            jsonObject.put("TimeOut", "0");
            jsonObject.put("State", "1");

            Hashtable<String, String> hashData = new Hashtable<String, String>();
            hashData.put("jsonRequest", jsonObject.toString());
            new WeAPIConnectionEKODMT(flag, hashData, dataInterface).execute();

        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Asks for the fee on a given amount and transaction type; both are sent as JSON numbers, for
     * example 1000.0 and 2.
     */
    public static void GetTxnFee(Double txnAmount,int tranType,ApiDataInterface dataInterface) throws Exception {
        String flag = "GetTxnFee";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserCode", AppGlobal.userData.UserCode);
            jsonObject.put("SessionKey", AppGlobal.userData.SessionKey);
            jsonObject.put("TxnAmount", txnAmount);
            jsonObject.put("TranType", tranType);
            Hashtable<String, String> hashData = new Hashtable<String, String>();
            hashData.put("jsonRequest", jsonObject.toString());
            new WeAPIConnectionEKODMT(flag, hashData, dataInterface).execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Sends the transaction reference under "Reference" with a capital R, while Refund below uses
     * the lower-case key "reference".
     */
    public static void RefundOTP(String reference,ApiDataInterface dataInterface) throws Exception {
        String flag = "RefundOTP";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserCode", AppGlobal.userData.UserCode);
            jsonObject.put("SessionKey", AppGlobal.userData.SessionKey);
            jsonObject.put("Reference", reference);
            Hashtable<String, String> hashData = new Hashtable<String, String>();
            hashData.put("jsonRequest", jsonObject.toString());
            new WeAPIConnectionEKODMT(flag, hashData, dataInterface).execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void Refund(String reference,int otp,String remarks,ApiDataInterface dataInterface) throws Exception {
        String flag = "Refund";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserCode", AppGlobal.userData.UserCode);
            jsonObject.put("SessionKey", AppGlobal.userData.SessionKey);
            jsonObject.put("reference", reference);
            // The OTP is an int here, so it goes out as a JSON number and any leading zeros are
            // lost; 0123 would be sent as 123.
            jsonObject.put("Otp", otp);
            jsonObject.put("ClientRefId", "");
            jsonObject.put("Remarks", remarks);
            Hashtable<String, String> hashData = new Hashtable<String, String>();
            hashData.put("jsonRequest", jsonObject.toString());
            new WeAPIConnectionEKODMT(flag, hashData, dataInterface).execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

}
