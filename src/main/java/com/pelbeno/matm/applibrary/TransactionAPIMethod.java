/*
 * Sends service transactions and transaction-list queries to the web API. Each one goes as the
 * JsonRequest parameter of a WebAPIConnection.
 */
package com.pelbeno.matm.applibrary;

import java.util.Hashtable;

import org.json.simple.JSONObject;

public class TransactionAPIMethod {

	public static void Transaction(int ServiceTypeId, int AgencyId, int ServiceId, String ServiceCode,String Info1, String Info2,
			String Info3,  double Amount, double TranFee, ApiDataInterface adi) throws Exception{
		JSONObject inJson = new JSONObject();
		try 
		{
			// UserId is sent as a string. Amount and TranFee are doubles, so whole amounts
			// serialize with a decimal, for example 100 becomes 100.0.
			inJson.put("UserId", Integer.toString(AppGlobal.userData.UserId));
			inJson.put("SessionKey", AppGlobal.userData.SessionKey);
			inJson.put("ServiceTypeId", ServiceTypeId);
			inJson.put("AgencyId", AgencyId);
			inJson.put("ServiceId", ServiceId);
			inJson.put("ServiceCode", ServiceCode);
			inJson.put("Info1", Info1);
			inJson.put("Info2", Info2);
			inJson.put("Info3", Info3);
			inJson.put("Amount", Amount);
			inJson.put("TranFee", TranFee);
			
			Hashtable<String, String> params = new Hashtable<>();
			params.put("JsonRequest", inJson.toString());
			WebAPIConnection wc = new WebAPIConnection("Transaction", params, adi);
			wc.execute();

		} catch (Exception ex) {
			throw ex;
		}		
	}
	
	public static void ListTransaction(String FDate,String TDate,int Channel_Id,int Tran_Id,  ApiDataInterface adi) throws Exception{
		// Uses org.json by its full name because the imported JSONObject is json-simple. With
		// org.json, a null FDate or TDate removes that key.
		org.json.JSONObject inJson = new org.json.JSONObject();
		try 
		{
			inJson.put("UserId", AppGlobal.userData.UserId);
			inJson.put("SessionKey", AppGlobal.userData.SessionKey);
			inJson.put("UserType", AppGlobal.userData.UserType);
			// Tran_Id and Channel_Id pass through unchanged, and the dates are sent as the caller
			// formatted them.
			inJson.put("TransactionId", Tran_Id);
			inJson.put("ChannelId", Channel_Id);
			inJson.put("FromDate", FDate);
			inJson.put("ToDate", TDate);
						
			Hashtable<String, String> params = new Hashtable<>();
			params.put("JsonRequest", inJson.toString());
			WebAPIConnection wc = new WebAPIConnection("ListTransaction", params, adi);
			wc.execute();

		} catch (Exception ex) {
			throw ex;
		}		
	}
}
