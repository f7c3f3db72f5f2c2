/*
 * Holds one top-in record as seven strings. They are set together through the constructor and then
 * read or replaced one at a time through the getters and setters. Nothing is parsed or checked, so
 * the date and amount stay as text and a null is stored as given.
 */
package com.pelbeno.matm.models;

public class TopinListData {

    private String usernamewithcode;
    private String topindate;
    private String topinamount;
    private String instrumentref;
    private String beneaccount;
    private String remittername;
    private String remarks;

    /**
     * All seven arguments are Strings, so the compiler cannot catch a swap. Callers must pass them
     * in exactly this order, which matches the field order above.
     */
    public TopinListData(String usernamewithcode,String topindate,String topinamount,String instrumentref,String beneaccount,String remittername,String remarks){
        this.usernamewithcode = usernamewithcode;
        this.topindate = topindate;
        this.topinamount = topinamount;
        this.instrumentref = instrumentref;
        this.beneaccount = beneaccount;
        this.remittername = remittername;
        this.remarks = remarks;
    }

    public String getUsernamewithcode() {
        return usernamewithcode;
    }

    public void setUsernamewithcode(String usernamewithcode) {
        this.usernamewithcode = usernamewithcode;
    }

    public String getTopindate() {
        return topindate;
    }

    public void setTopindate(String topindate) {
        this.topindate = topindate;
    }

    /**
     * Returns the amount exactly as stored, so any numeric use needs parsing by the caller.
     */
    public String getTopinamount() {
        return topinamount;
    }

    public void setTopinamount(String topinamount) {
        this.topinamount = topinamount;
    }

    public String getInstrumentref() {
        return instrumentref;
    }

    public void setInstrumentref(String instrumentref) {
        this.instrumentref = instrumentref;
    }

    public String getBeneaccount() {
        return beneaccount;
    }

    public void setBeneaccount(String beneaccount) {
        this.beneaccount = beneaccount;
    }

    public String getRemittername() {
        return remittername;
    }

    public void setRemittername(String remittername) {
        this.remittername = remittername;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

}
