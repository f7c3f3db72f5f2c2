/*
 * Builds the SKU requests for the web API. Each method puts the logged-in user's UserCode and
 * SessionKey from AppGlobal.userData into an org.json object and then adds its own fields. The
 * object is serialized as the single JsonRequest parameter, and a WebAPIConnection is started for
 * a named endpoint with the caller's ApiDataInterface. AppGlobal.userData must be set before any
 * call, or reading its fields throws a NullPointerException.
 */
package com.pelbeno.matm.applibrary;

import java.util.Hashtable;

import org.json.JSONObject;

public class SKUApiMethod {

	/**
	 * Asks the SKUDetails endpoint for the SKU details of the user picked by UserTypeFor and
	 * UserIdFor, scoped to AppGlobal.merchantId.
	 */
	public static void skuDetailsLIst(int UserTypeFor,int UserIdFor ,ApiDataInterface adi) throws Exception{
		JSONObject inJson = new JSONObject();
		try {			  
			inJson.put("UserCode", AppGlobal.userData.UserCode);
			inJson.put("SessionKey", AppGlobal.userData.SessionKey);
			inJson.put("UserTypeFor", UserTypeFor);
			inJson.put("UserIdFor", UserIdFor);
			inJson.put("MerchantId", AppGlobal.merchantId);

			Hashtable<String, String> params = new Hashtable<>();
			params.put("JsonRequest", inJson.toString());

			WebAPIConnection wc = new WebAPIConnection("SKUDetails", params, adi);
			wc.execute();
		} catch (Exception ex) {
			throw ex;
		}		
	}

	/**
	 * Files a request the user makes for themselves, so SelfRequest is Y. With org.json, a null
	 * Remarks removes the key instead of sending it.
	 */
	public static void skuRequestSelf(int SkuTypeId,int RequestedSkuUnits, String Remarks, ApiDataInterface adi) throws Exception{
		JSONObject inJson = new JSONObject();
		try {			  
			inJson.put("UserCode", AppGlobal.userData.UserCode);
			inJson.put("SessionKey", AppGlobal.userData.SessionKey);
			inJson.put("RequestMode", "Mobile");
			inJson.put("RequestType", "A");
			inJson.put("Remarks", Remarks);
			inJson.put("SelfRequest", "Y");
			inJson.put("Verify_YN", "N");
			inJson.put("SkuTypeId", SkuTypeId);
			inJson.put("RequestedSkuUnits", RequestedSkuUnits);
			inJson.put("MerchantId", AppGlobal.merchantId);
			Hashtable<String, String> params = new Hashtable<>();
			params.put("JsonRequest", inJson.toString());

			WebAPIConnection wc = new WebAPIConnection("SaveSKUSelfRequest", params, adi);
			wc.execute();
		} catch (Exception ex) {
			throw ex;
		}		
	}

	/**
	 * Has the same shape as skuRequestSelf but sets SelfRequest to N, adds a target CsfId, sends
	 * no MerchantId field and goes to the SkuIssueFromCMF endpoint.
	 */
	public static void SkuIssueFromCMF(int SkuTypeId,int RequestedSkuUnits,int CsfId, String Remarks, ApiDataInterface adi) throws Exception{
		JSONObject inJson = new JSONObject();
		try {			  
			inJson.put("UserCode", AppGlobal.userData.UserCode);
			inJson.put("SessionKey", AppGlobal.userData.SessionKey);
			inJson.put("RequestMode", "Mobile");
			inJson.put("RequestType", "A");
			inJson.put("Remarks", Remarks);
			inJson.put("SelfRequest", "N");
			inJson.put("Verify_YN", "N");
			inJson.put("CsfId", CsfId);
			inJson.put("SkuTypeId", SkuTypeId);
			inJson.put("RequestedSkuUnits", RequestedSkuUnits);

			Hashtable<String, String> params = new Hashtable<>();
			params.put("JsonRequest", inJson.toString());

			WebAPIConnection wc = new WebAPIConnection("SkuIssueFromCMF", params, adi);
			wc.execute();
		} catch (Exception ex) {
			throw ex;
		}		
	}

	/**
	 * SkuFee is a boxed Double, so it goes through put(String, Object) and a null fee drops the
	 * key. Both margins and TopinAmount are always sent as 0, and RequestMode is App rather than
	 * Mobile.
	 */
	public static void SkuSetupForCSF(int SkuTypeId, Double SkuFee, int CsfId, ApiDataInterface adi) throws Exception{
		JSONObject inJson = new JSONObject();
		try {			  
			inJson.put("UserCode", AppGlobal.userData.UserCode);
			inJson.put("SessionKey", AppGlobal.userData.SessionKey);
			inJson.put("RequestMode", "App");
			inJson.put("SkuTypeId", SkuTypeId);
			inJson.put("SkuFee", SkuFee);
			inJson.put("CsfMargin", 0);
			inJson.put("CmfMargin", 0);
			inJson.put("TopinAmount", 0);
			inJson.put("CsfId", CsfId);

			Hashtable<String, String> params = new Hashtable<>();
			params.put("JsonRequest", inJson.toString());

			WebAPIConnection wc = new WebAPIConnection("SkuSetupForCSF", params, adi);
			wc.execute();
		} catch (Exception ex) {
			throw ex;
		}		
	}
}
