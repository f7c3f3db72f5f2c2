/*
 * Holds one row of the margin index as four strings: a service type id, the type name, the service
 * name and a margin description, stored as given.
 */
package com.pelbeno.matm.models;

public class SerMarginIndexData {

    /**
     * sertype_id is a String, as in MarginIndexSetTypeData, so the two can be compared with equals
     * on their text.
     */
    private String sertype_id;
    private String servicetypename;
    private String servicename;
    private String cspmargindesc;

    /**
     * Positional String parameters in the order id, type name, service name, description; a
     * misordered call still compiles.
     */
    public SerMarginIndexData(String sertype_id, String servicetypename, String servicename, String cspmargindesc) {
        this.sertype_id = sertype_id;
        this.servicetypename = servicetypename;
        this.servicename = servicename;
        this.cspmargindesc = cspmargindesc;
    }

    public String getSertype_id() {
        return sertype_id;
    }

    public void setSertype_id(String sertype_id) {
        this.sertype_id = sertype_id;
    }

    public String getServicetypename() {
        return servicetypename;
    }

    public void setServicetypename(String servicetypename) {
        this.servicetypename = servicetypename;
    }

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    public String getCspmargindesc() {
        return cspmargindesc;
    }

    public void setCspmargindesc(String cspmargindesc) {
        this.cspmargindesc = cspmargindesc;
    }
}
