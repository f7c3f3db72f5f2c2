/*
 * Builds and sends the help-desk requests that list statuses, incidents, responses, assignable
 * users and incident types, and that add incidents and responses. Each static method puts the
 * logged-in user's UserId and SessionKey from AppGlobal.userData into a json-simple JSONObject
 * along with its own arguments. It stores the serialized JSON in a one-entry Hashtable under
 * "JsonRequest" and sends it through a new WebAPIConnection with a flag naming the operation and
 * the caller's ApiDataInterface. Some requests also carry AppGlobal.merchantId or the user's
 * UserCode.
 */
package com.pelbeno.matm.applibrary;

import java.util.Hashtable;

import org.json.simple.JSONObject;

/**
 * Holds only static request builders with no shared state, and each call sends one request and
 * reads the current AppGlobal values.
 */
public class HelpDeskAPIMethods {

    /**
     * Passes statusId straight through under "StatusId", and the server decides what that value
     * selects.
     */
    public static void ListStatus(int statusId,ApiDataInterface dataInterface) throws Exception {
        String flag = "IncidentStatusList";
        JSONObject jsonObject = new JSONObject();
        try {
            // These methods identify the user by UserId, not UserCode, and put the payload under
            // "JsonRequest" with a capital J.
            jsonObject.put("UserId", AppGlobal.userData.UserId);
            jsonObject.put("SessionKey", AppGlobal.userData.SessionKey);
            jsonObject.put("StatusId", statusId);

            Hashtable<String, String> hashData = new Hashtable<String, String>();
            // For a json-simple JSONObject, toJSONString and toString give the same text, so the
            // methods here that use toString send the same format.
            hashData.put("JsonRequest", jsonObject.toJSONString());
            new WebAPIConnection(flag, hashData, dataInterface).execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Sends every filter argument as given, together with the session pair, the record count and
     * the merchant id.
     */
    public static void ComplaintList(int incidentId,int appId,int incidentTypeId,String incidentTypeDesc,String desc,
                                     int incidentMode,double custId,String custName,String mobile,String email,
                                     double transactionId,double assignedTo,int status,String logFromDate,String logToDate,double mgrId,int noOfRecord,ApiDataInterface dataInterface) throws Exception {
        String flag = "IncidentList";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", AppGlobal.userData.UserId);
            jsonObject.put("SessionKey", AppGlobal.userData.SessionKey);

            jsonObject.put("IncidentId", incidentId);
            jsonObject.put("AppId", appId);
            jsonObject.put("IncidentTypeId", incidentTypeId);
            jsonObject.put("IncidentTypeDesc", incidentTypeDesc);
            jsonObject.put("Description", desc);
            jsonObject.put("IncidentMode", incidentMode);
            // custId, transactionId, assignedTo and mgrId are doubles, which json-simple writes
            // with a decimal part; a customer id of 12345 goes out as 12345.0.
            jsonObject.put("CustId", custId);
            jsonObject.put("CustName", custName);
            jsonObject.put("Mobile", mobile);
            jsonObject.put("Email", email);
            jsonObject.put("TransactionId", transactionId);
            jsonObject.put("AssignedTo", assignedTo);
            jsonObject.put("Status", status);
            jsonObject.put("LogFromDate", logFromDate);
            jsonObject.put("LogToDate", logToDate);
            jsonObject.put("MgrId", mgrId);
            jsonObject.put("NoOfRecord", noOfRecord);
            // The merchant id comes from AppGlobal rather than from an argument, so it must be set
            // before this call.
            jsonObject.put("MerchantId", AppGlobal.merchantId);

            Hashtable<String, String> hashData = new Hashtable<String, String>();
            hashData.put("JsonRequest", jsonObject.toJSONString());
            new WebAPIConnection(flag, hashData, dataInterface).execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Asks for the responses recorded on one incident, keyed by its id.
     */
    public static void ListResponse(int incidentId,ApiDataInterface dataInterface) throws Exception {
        String flag = "IncidentResponseList";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", AppGlobal.userData.UserId);
            jsonObject.put("SessionKey", AppGlobal.userData.SessionKey);
            jsonObject.put("IncidentId", incidentId);

            Hashtable<String, String> hashData = new Hashtable<String, String>();
            hashData.put("JsonRequest", jsonObject.toString());
            new WebAPIConnection(flag, hashData, dataInterface).execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Here "UserId" carries the userId argument, while the logged-in user's id moves to
     * "LoginUserId"; swapping these two would change which user the list is built for.
     */
    public static void ListAssignUsers(double userId, int userType,int assignUserType, ApiDataInterface dataInterface) throws Exception {
        String flag = "IncidentAssignUsers";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", userId);
            jsonObject.put("UserType", userType);
            jsonObject.put("AssignUserType", assignUserType);
            jsonObject.put("LoginUserId", AppGlobal.userData.UserId);
            jsonObject.put("SessionKey", AppGlobal.userData.SessionKey);
            jsonObject.put("MerchantId", AppGlobal.merchantId);

            Hashtable<String, String> hashData = new Hashtable<String, String>();
            hashData.put("JsonRequest", jsonObject.toJSONString());
            new WebAPIConnection(flag, hashData, dataInterface).execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Has no try/catch, but an exception still reaches the caller unchanged, the same as in the
     * methods that catch and rethrow.
     */
    public static void AddResponse(int incidentId, String response, double assignedTo,String estimatedDate, int status,String docName,String docPath,ApiDataInterface dataInterface) throws Exception {
        String flag = "IncidentResponseAdd";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("UserId", AppGlobal.userData.UserId);
        // The add operations send UserCode as well as UserId, which the list operations do not.
        jsonObject.put("UserCode", AppGlobal.userData.UserCode);
        jsonObject.put("SessionKey", AppGlobal.userData.SessionKey);
        jsonObject.put("IncidentId", incidentId);
        jsonObject.put("Response", response);
        // The assignedTo argument is sent under "AssignToId", not "AssignedTo" as in
        // ComplaintList.
        jsonObject.put("AssignToId", assignedTo);
        jsonObject.put("EstimatedDate", estimatedDate);
        jsonObject.put("StatusId", status);
        jsonObject.put("DocName", docName);
        jsonObject.put("DocPath", docPath);
        Hashtable<String, String> hashData = new Hashtable<String, String>();
        hashData.put("JsonRequest", jsonObject.toString());
        new WebAPIConnection(flag, hashData, dataInterface).execute();
    }

    /**
     * Filters incident types by app, type and parent type, all sent as JSON numbers.
     */
    public static void ListIncidentType(int appId, int incidentTypeId,int parentTypeId, ApiDataInterface dataInterface) throws Exception {
        String flag = "IncidentTypeList";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", AppGlobal.userData.UserId);
            jsonObject.put("SessionKey", AppGlobal.userData.SessionKey);
            jsonObject.put("AppId", appId);
            jsonObject.put("IncidentTypeId", incidentTypeId);
            jsonObject.put("ParentTypeId", parentTypeId);

            Hashtable<String, String> hashData = new Hashtable<String, String>();
            hashData.put("JsonRequest", jsonObject.toJSONString());
            new WebAPIConnection(flag, hashData, dataInterface).execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Creates an incident from its type, description, mode, customer details, transaction id,
     * assignee, estimated date and attached document.
     */
    public static void Add(int incidentTypeId,String desc,int mode,int custId,String custName,String custEmail
            ,String custMobile,double tranId,int assignedTo,String estimatedDate,String docName,String docPath,
            ApiDataInterface dataInterface) throws Exception {
        String flag = "IncidentAdd";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("UserId",  AppGlobal.userData.UserId);
        jsonObject.put("UserCode", AppGlobal.userData.UserCode);
        jsonObject.put("SessionKey", AppGlobal.userData.SessionKey);
        jsonObject.put("IncidentTypeId", incidentTypeId);
        jsonObject.put("Description",desc);
        jsonObject.put("Mode", mode);
        // custId and assignedTo are ints here and are written without a decimal part, for example
        // 42, while tranId is a double and goes out as 42.0.
        jsonObject.put("CustId", custId);
        jsonObject.put("CustName", custName);
        jsonObject.put("CustEmail",custEmail);
        jsonObject.put("CustMobile",custMobile);
        jsonObject.put("TranId",tranId);
        jsonObject.put("AssignToId", assignedTo);
        jsonObject.put("EstimatedDate", estimatedDate);
        jsonObject.put("DocName", docName);
        jsonObject.put("DocPath", docPath);
        Hashtable<String, String> hashData = new Hashtable<String, String>();
        hashData.put("JsonRequest", jsonObject.toJSONString());
        new WebAPIConnection(flag, hashData, dataInterface).execute();
    }

}
