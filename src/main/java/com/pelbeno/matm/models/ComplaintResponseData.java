/*
 * Holds one response entry on a complaint as six strings, filled by the constructor and adjustable
 * by setters, with no conversion of the date or estimate text.
 */
package com.pelbeno.matm.models;

public class ComplaintResponseData {

    /**
     * userby and username are separate fields with no link enforced between them, so one can
     * change without the other.
     */
    private String userby;
    private String responseDate;
    private String status;
    private String username;
    private String responsedescr;
    private String estimateTat;


    /**
     * Parameter order is userby, responseDate, status, username, responsedescr, estimateTat; all
     * are String, so a misordered call still compiles.
     */
    public ComplaintResponseData(String userby, String responseDate, String status, String username, String responsedescr, String estimateTat) {
        this.userby = userby;
        this.responseDate = responseDate;
        this.status = status;
        this.username = username;
        this.responsedescr = responsedescr;
        this.estimateTat = estimateTat;
    }

    public String getUserby() {
        return userby;
    }

    public void setUserby(String userby) {
        this.userby = userby;
    }

    public String getResponseDate() {
        return responseDate;
    }

    public void setResponseDate(String responseDate) {
        this.responseDate = responseDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getResponsedescr() {
        return responsedescr;
    }

    public void setResponsedescr(String responsedescr) {
        this.responsedescr = responsedescr;
    }

    public String getEstimateTat() {
        return estimateTat;
    }

    /**
     * Replaces only estimateTat; the stored responseDate is not adjusted to match.
     */
    public void setEstimateTat(String estimateTat) {
        this.estimateTat = estimateTat;
    }
}
