/*
 * Holds one complaint record as nine strings, filled once through the constructor and read or
 * replaced field by field; dates and the estimated time are kept as raw text, so no parsing or
 * formatting happens here.
 */
package com.pelbeno.matm.models;

public class CompaintListData {

    /**
     * Every field is a String, including incidentdate and estimatedtat, so any sorting or
     * comparison by date has to parse the text first.
     */
    private String incidentid;
    private String incidentdate;
    private String appname;
    private String incidenttypedesc;
    private String incidentdesc;
    private String incidentcustname;
    private String incidentcustnumber;
    private String estimatedtat;
    private String statusdesc;

    /**
     * All nine parameters are String and are matched by position, so swapping two of them compiles
     * but puts values in the wrong fields; incidentcustnumber comes after incidentcustname and
     * before estimatedtat.
     */
    public CompaintListData(String incidentid, String incidentdate, String appname, String incidenttypedesc, String incidentdesc, String incidentcustname
            , String incidentcustnumber, String estimatedtat, String statusdesc) {
        this.incidentid = incidentid;
        this.incidentdate = incidentdate;
        this.appname = appname;
        this.incidenttypedesc = incidenttypedesc;
        this.incidentdesc = incidentdesc;
        this.incidentcustname = incidentcustname;
        this.incidentcustnumber = incidentcustnumber;
        this.estimatedtat = estimatedtat;
        this.statusdesc = statusdesc;
    }

    /**
     * Getters return the stored reference as is, which is null when null was passed to the
     * constructor or a setter.
     */
    public String getIncidentcustnumber() {
        return incidentcustnumber;
    }

    public void setIncidentcustnumber(String incidentcustnumber) {
        this.incidentcustnumber = incidentcustnumber;
    }

    public String getIncidentid() {
        return incidentid;
    }

    public void setIncidentid(String incidentid) {
        this.incidentid = incidentid;
    }

    public String getIncidentdate() {
        return incidentdate;
    }

    public void setIncidentdate(String incidentdate) {
        this.incidentdate = incidentdate;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getIncidenttypedesc() {
        return incidenttypedesc;
    }

    public void setIncidenttypedesc(String incidenttypedesc) {
        this.incidenttypedesc = incidenttypedesc;
    }

    public String getIncidentdesc() {
        return incidentdesc;
    }

    public void setIncidentdesc(String incidentdesc) {
        this.incidentdesc = incidentdesc;
    }

    public String getIncidentcustname() {
        return incidentcustname;
    }

    public void setIncidentcustname(String incidentcustname) {
        this.incidentcustname = incidentcustname;
    }

    public String getEstimatedtat() {
        return estimatedtat;
    }

    public void setEstimatedtat(String estimatedtat) {
        this.estimatedtat = estimatedtat;
    }

    /**
     * statusdesc is returned as stored text; no mapping to a status code is made here.
     */
    public String getStatusdesc() {
        return statusdesc;
    }

    public void setStatusdesc(String statusdesc) {
        this.statusdesc = statusdesc;
    }
}
