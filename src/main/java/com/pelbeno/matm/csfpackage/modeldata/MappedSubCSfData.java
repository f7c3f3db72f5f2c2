/*
 * Holds one mapped record: two int identifiers and eight String fields. All are set by a single
 * constructor call, and each can then be read or replaced through its own getter and setter.
 * Nothing here checks or transforms a value, so null strings and any int values are stored exactly
 * as given.
 */
package com.pelbeno.matm.csfpackage.modeldata;

public class MappedSubCSfData {
    /**
     * cspid and subcsfid are primitive ints, so an absent id cannot be told apart from whatever
     * number the caller passed, such as 0.
     */
    private int cspid;
    private int subcsfid;
    private String cspname;
    private String cspmobile;
    private String cspemail;
    private String cspdist;
    private String cspstate;
    private String cspadd;
    private String csppincode;
    private String subcsfcode;

    /**
     * Arguments bind by position. The two ints come first, then the eight Strings in this order:
     * cspname, cspmobile, cspemail, cspdist, cspstate, cspadd, csppincode, subcsfcode. Because
     * those parameters share one type, swapping two of them still compiles and quietly stores
     * values in the wrong fields.
     */
    public MappedSubCSfData(int cspid, int subcsfid, String cspname, String cspmobile, String cspemail, String cspdist, String cspstate, String cspadd, String csppincode, String subcsfcode) {
        this.cspid = cspid;
        this.subcsfid = subcsfid;
        this.cspname = cspname;
        this.cspmobile = cspmobile;
        this.cspemail = cspemail;
        this.cspdist = cspdist;
        this.cspstate = cspstate;
        this.cspadd = cspadd;
        this.csppincode = csppincode;
        this.subcsfcode = subcsfcode;
    }

    public int getCspid() {
        return cspid;
    }

    public void setCspid(int cspid) {
        this.cspid = cspid;
    }

    public int getSubcsfid() {
        return subcsfid;
    }

    public void setSubcsfid(int subcsfid) {
        this.subcsfid = subcsfid;
    }

    public String getCspname() {
        return cspname;
    }

    public void setCspname(String cspname) {
        this.cspname = cspname;
    }

    public String getCspmobile() {
        return cspmobile;
    }

    public void setCspmobile(String cspmobile) {
        this.cspmobile = cspmobile;
    }

    public String getCspemail() {
        return cspemail;
    }

    public void setCspemail(String cspemail) {
        this.cspemail = cspemail;
    }

    public String getCspdist() {
        return cspdist;
    }

    public void setCspdist(String cspdist) {
        this.cspdist = cspdist;
    }

    public String getCspstate() {
        return cspstate;
    }

    public void setCspstate(String cspstate) {
        this.cspstate = cspstate;
    }

    public String getCspadd() {
        return cspadd;
    }

    public void setCspadd(String cspadd) {
        this.cspadd = cspadd;
    }

    public String getCsppincode() {
        return csppincode;
    }

    public void setCsppincode(String csppincode) {
        this.csppincode = csppincode;
    }

    public String getSubcsfcode() {
        return subcsfcode;
    }

    public void setSubcsfcode(String subcsfcode) {
        this.subcsfcode = subcsfcode;
    }
}
