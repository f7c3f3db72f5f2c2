/*
 * Holds one CSP's audit details: a numeric id plus name, mobile, e-mail, district, state, address
 * and pincode. All are set once in the constructor and have no setters, so an instance never
 * changes after it is built.
 */
package com.pelbeno.matm.csfpackage.modeldata;

public class AuditCSPData {
    private int cspId;
    private String name;
    private String mobile;
    private String email;
    private String dist;
    private String state;
    private String address;
    private String pincode;

    /**
     * Stores each argument as given, without checks or trimming, so null or empty strings pass
     * through unchanged.
     */
    public AuditCSPData(int cspId, String name, String mobile, String email, String dist, String state, String address, String pincode) {
        this.cspId = cspId;
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.dist = dist;
        this.state = state;
        this.address = address;
        this.pincode = pincode;
    }

    public int getCspId() {
        return cspId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getDist() {
        return dist;
    }

    public String getState() {
        return state;
    }

    public String getAddress() {
        return address;
    }

    public String getPincode() {
        return pincode;
    }
}
