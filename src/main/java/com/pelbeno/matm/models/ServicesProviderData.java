/*
 * Holds one service provider with a name, code, int id, int agency id and a boxed Double fee. Four
 * constructors fill different subsets; fields a constructor skips keep Java defaults, null for the
 * strings and the fee, 0 for the ints.
 */
package com.pelbeno.matm.models;

public class ServicesProviderData {

    private String service_name;
    private String service_code;
    private int service_id;
    private int agencyid;
    /**
     * A Double rather than double, so it can be null; unboxing a null fee into a double throws
     * NullPointerException.
     */
    private Double txnFee;
    
    public ServicesProviderData(){}

    /**
     * Argument order is name, id, code, agency id, fee, which differs from the field order, where
     * code comes before id.
     */
    public ServicesProviderData(String service_name, int service_id, String service_code, int agencyid, Double txnFee) {
        this.service_name = service_name;
        this.service_id = service_id;
        this.service_code = service_code;
        this.agencyid = agencyid;
        this.txnFee = txnFee;
    }

    /**
     * Leaves service_code and txnFee null and agencyid 0.
     */
    public ServicesProviderData(String service_name, int service_id) {
        this.service_name = service_name;
        this.service_id = service_id;
    }

    public ServicesProviderData(String service_name, int service_id, String service_code) {
        this.service_name = service_name;
        this.service_id = service_id;
        this.service_code = service_code;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_code() {
        return service_code;
    }

    public void setService_code(String service_code) {
        this.service_code = service_code;
    }

    public int getService_id() {
        return service_id;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }

    public int getAgencyid() {
        return agencyid;
    }

    public void setAgencyid(int agencyid) {
        this.agencyid = agencyid;
    }

    public Double getTxnFee() {
        return txnFee;
    }

    public void setTxnFee(Double txnFee) {
        this.txnFee = txnFee;
    }
}
