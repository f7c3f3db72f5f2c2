/*
 * Builds top-in and lookup requests for the web API using json-simple objects. Each request
 * carries the session values from AppGlobal.userData and is sent as the JsonRequest parameter of a
 * WebAPIConnection built with the caller's ApiDataInterface. Because json-simple maps keep null
 * values, null arguments are sent as JSON null rather than left out.
 */
package com.pelbeno.matm.applibrary;

import java.util.Hashtable;

import org.json.simple.JSONObject;

public class TopInAPIMethod {

	public static void ListManagerForUser(ApiDataInterface adi) throws Exception{
		JSONObject inJson = new JSONObject();
		try 
		{
			// UserId goes out as a string here, while ListUnits and ListBank send it as a number.
			inJson.put("UserId", Integer.toString(AppGlobal.userData.UserId));
			inJson.put("SessionKey", AppGlobal.userData.SessionKey);
			
			Hashtable<String, String> params = new Hashtable<>();
			params.put("JsonRequest", inJson.toJSONString());
			WebAPIConnection wc = new WebAPIConnection("ListManagerForUser", params, adi);
			wc.execute();

		} catch (Exception ex) {
			throw ex;
		}		
	}

	public static void ListUnits(ApiDataInterface adi) throws Exception{
		JSONObject inJson = new JSONObject();
		try {			  
			inJson.put("UserId", AppGlobal.userData.UserId);
			inJson.put("UserCode", AppGlobal.userData.UserCode);
			inJson.put("SessionKey", AppGlobal.userData.SessionKey);
			// The unit type is fixed at 2 for every call.
			inJson.put("UnitTypeId", 2);

			Hashtable<String, String> params = new Hashtable<>();
			params.put("JsonRequest", inJson.toJSONString());

			WebAPIConnection wc = new WebAPIConnection("ListUnits", params, adi);
			wc.execute();
		} catch (Exception ex) {
			throw ex;
		}		
	}

	/**
	 * The endpoint name comes from the caller. Only ListBeneBank gets a MerchantId: the string 1
	 * for user type 1, and AppGlobal.merchantId for any other type.
	 */
	public static void ListBank(String ApiMethodName,int BankType, ApiDataInterface adi) throws Exception{
		JSONObject inJson = new JSONObject();
		try {			  
			inJson.put("UserId", AppGlobal.userData.UserId);
			inJson.put("SessionKey", AppGlobal.userData.SessionKey);
			inJson.put("BankType", BankType);
			if((ApiMethodName.equals("ListBeneBank")))
			{
				if(AppGlobal.userData.UserType == 1)
				{
					inJson.put("MerchantId", "1");	
				}
				else
				{
					inJson.put("MerchantId", AppGlobal.merchantId);
				}
			}
			
			Hashtable<String, String> params = new Hashtable<>();
			params.put("JsonRequest", inJson.toJSONString());

			WebAPIConnection wc = new WebAPIConnection(ApiMethodName, params, adi);
			wc.execute();
		} catch (Exception ex) {
			throw ex;
		}		
	}

	/**
	 * Sends a top-in with its bank and instrument details plus an image payload in FileByte. The
	 * whole request, image included, travels as one JSON string.
	 */
	public static void TopInRequest( double TopInFromId,int KioskId,double TopInAmount,int TopInMode,String BeneAccount, 
									int BeneBank,String BeneBankName,String BeneBankCode,
									String RemitterName,int RemitterBank,String RemitterBankName, String InstrumentRef, String InstrumentDate,
									String BranchName, String BranchCode,String Remarks,String FileByte,
									 ApiDataInterface adi) throws Exception{
		
		JSONObject inJson = new JSONObject();
		try {			  
			inJson.put("UserId", AppGlobal.userData.UserId);
			inJson.put("UserCode", AppGlobal.userData.UserCode);
			inJson.put("UserName", AppGlobal.userData.UserName);
			inJson.put("SessionKey", AppGlobal.userData.SessionKey);
			inJson.put("TopInFromId", TopInFromId);
			inJson.put("KioskId", KioskId);
			inJson.put("TopInAmount", TopInAmount);
			inJson.put("TopInMode", TopInMode);
			inJson.put("BeneAccount", BeneAccount);
			inJson.put("BeneBank", BeneBank);
			inJson.put("BeneBankName", BeneBankName);
			inJson.put("BeneBankCode", BeneBankCode);
			inJson.put("RemitterName", RemitterName);
			inJson.put("RemitterBank", RemitterBank);
			inJson.put("RemitterBankName", RemitterBankName);
			inJson.put("InstrumentRef", InstrumentRef);
			inJson.put("InstrumentDate", InstrumentDate);
			inJson.put("BranchName", BranchName);
			inJson.put("BranchCode", BranchCode);
			inJson.put("Remarks", Remarks);
			// The file name is the user code, then the current date-time text from AppUtilities,
			// then .jpg.
			inJson.put("FileName", AppGlobal.userData.UserCode + AppUtilities.getCurrentDatetimefileNmae() + ".jpg");
			inJson.put("FileByte", FileByte);
			
			Hashtable<String, String> params = new Hashtable<>();
			// json-simple's toString gives the same text as the toJSONString used in the other
			// methods.
			params.put("JsonRequest", inJson.toString());
			
			WebAPIConnection wc;
			// A KioskId above 0 selects KioskTopInRequest, while 0 or any negative id falls back
			// to TopInRequest.
			if(KioskId>0) {
				wc = new WebAPIConnection("KioskTopInRequest", params, adi);
			}else{
				wc = new WebAPIConnection("TopInRequest", params, adi);
			}
			wc.execute();

		} catch (Exception ex) {
			throw ex;
		}
	}
}
