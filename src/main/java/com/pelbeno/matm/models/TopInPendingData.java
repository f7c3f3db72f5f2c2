/*
 * Holds one Top-IN entry as seven strings, filled by the constructor and readable or replaceable
 * by setters; amount and dates stay as text.
 */
package com.pelbeno.matm.models;

public class TopInPendingData {

    /**
     * usernamewithcode keeps the user name and code as one string; nothing here splits it.
     */
    private String usernamewithcode;
    private String paymodedesc;
    private String createddate;
    private String reason;
    /**
     * approveddate is stored as given; the class does not tie it to status, so a row may carry any
     * value here, empty or null.
     */
    private String approveddate;
    private String status;
    private String topinamount;

    /**
     * Seven positional String parameters ending with topinamount; createddate and approveddate are
     * both String, so swapping them compiles unnoticed.
     */
    public TopInPendingData(String usernamewithcode, String paymodedesc, String createddate, String reason, String approveddate, String status, String topinamount) {
        this.usernamewithcode = usernamewithcode;
        this.paymodedesc = paymodedesc;
        this.createddate = createddate;
        this.reason = reason;
        this.approveddate = approveddate;
        this.status = status;
        this.topinamount = topinamount;
    }

    /**
     * The amount is text; parse it before summing, since empty or non-numeric values would fail.
     */
    public String getTopinamount() {
        return topinamount;
    }

    public void setTopinamount(String topinamount) {
        this.topinamount = topinamount;
    }

    public String getUsernamewithcode() {
        return usernamewithcode;
    }

    public void setUsernamewithcode(String usernamewithcode) {
        this.usernamewithcode = usernamewithcode;
    }

    public String getPaymodedesc() {
        return paymodedesc;
    }

    public void setPaymodedesc(String paymodedesc) {
        this.paymodedesc = paymodedesc;
    }

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getApproveddate() {
        return approveddate;
    }

    public void setApproveddate(String approveddate) {
        this.approveddate = approveddate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
