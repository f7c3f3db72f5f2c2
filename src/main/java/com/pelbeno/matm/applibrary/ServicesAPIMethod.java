/*
 * Fetches the service providers and caches them for selection lists. ListService sends the
 * request. LoadService turns a response object into the five shared provider lists in AppGlobal,
 * rebuilding them through InitList and filling them from the response's list array by service
 * type. The lists are global state, so each successful load replaces what earlier screens read.
 */
package com.pelbeno.matm.applibrary;

import com.pelbeno.matm.models.ServicesProviderData;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServicesAPIMethod {

	public static void ListService(int ServiceTypeId,ApiDataInterface adi) throws Exception{
		JSONObject inJson = new JSONObject();
		try {			  
			inJson.put("UserId", AppGlobal.userData.UserId);
			inJson.put("SessionKey", AppGlobal.userData.SessionKey);
			inJson.put("ServiceTypeId", ServiceTypeId);
			inJson.put("MerchantId", AppGlobal.merchantId);
			 

			Hashtable<String, String> params = new Hashtable<>();
			params.put("JsonRequest", inJson.toString());

			WebAPIConnection wc = new WebAPIConnection("ListService", params, adi);
			wc.execute();
		} catch (Exception ex) {
			throw ex;
		}		
	}

	/**
	 * The status check runs before InitList. A status of 0 throws with the server's description
	 * and leaves the existing lists untouched.
	 */
	public static void LoadService(JSONObject result) throws Exception{
		if(result.get("status").toString().equals("0")){				
			throw new Exception(result.get("description").toString());				
		}else{
			JSONArray jsonarray = result.getJSONArray("list");
			InitList();
			for(int i=0; i<jsonarray.length(); i++){
				JSONObject jsonobject = jsonarray.getJSONObject(i);

				// An agencyid or txnfee holding the literal string null becomes 0 or 0.00. For
				// example, agencyid "null" and txnfee "2.5" give agency 0 and fee 2.5. Any other
				// non-numeric text makes parseInt or parseDouble throw.
				ServicesProviderData objTemp = new ServicesProviderData(jsonobject.get("servicename").toString(), 
						Integer.parseInt(jsonobject.get("serviceid").toString()),								
						jsonobject.get("servicecode").toString(), 
						Integer.parseInt("null".equals(jsonobject.getString("agencyid"))? "0": jsonobject.get("agencyid").toString()), 
						Double.parseDouble("null".equals(jsonobject.getString("txnfee")) ? "0.00":  jsonobject.get("txnfee").toString()));			
				// Entries are routed by servicetypeid: 1 is prepaid, 2 postpaid, 3 Dth, 4 landline
				// and 10 electricity. An entry with any other id is dropped.
				if(jsonobject.get("servicetypeid").toString().equalsIgnoreCase("1"))
					AppGlobal.service_Prepaid_array.add(objTemp);
				else if(jsonobject.get("servicetypeid").toString().equalsIgnoreCase("2"))
					AppGlobal.service_lstPostpaid_array.add(objTemp);
				else if(jsonobject.get("servicetypeid").toString().equalsIgnoreCase("3"))
					AppGlobal.service_lstDth_array.add(objTemp);
				else if(jsonobject.get("servicetypeid").toString().equalsIgnoreCase("4"))
					AppGlobal.service_lstLandLine_array.add(objTemp);
				else if(jsonobject.get("servicetypeid").toString().equalsIgnoreCase("10"))
					AppGlobal.service_Electricity_array.add(objTemp);
			}
		}						
	}

	/**
	 * Replaces each list with a new one whose index 0 is a --Select-- placeholder with zero ids
	 * and zero fee, so real providers start at index 1.
	 */
	public static void InitList() {
		AppGlobal.service_Prepaid_array = new ArrayList<ServicesProviderData>();		
		AppGlobal.service_Prepaid_array.add(new ServicesProviderData("--Select--",0, "",0, 0.00));

		AppGlobal.service_lstPostpaid_array = new ArrayList<ServicesProviderData>();
		AppGlobal.service_lstPostpaid_array.add(new ServicesProviderData("--Select--",0,"", 0, 0.00));

		AppGlobal.service_lstLandLine_array = new ArrayList<ServicesProviderData>();
		AppGlobal.service_lstLandLine_array.add(new ServicesProviderData("--Select--",0,"",0, 0.00));

		AppGlobal.service_lstDth_array = new ArrayList<ServicesProviderData>();
		AppGlobal.service_lstDth_array.add(new ServicesProviderData("--Select--",0,"", 0, 0.00));

		AppGlobal.service_Electricity_array = new ArrayList<ServicesProviderData>();
		AppGlobal.service_Electricity_array.add(new ServicesProviderData("--Select--", 0,"",0, 0.00));
	}
}
