/*
 * Holds one service type as an id, a name and an enable flag; the flag is a primitive boolean, so
 * it is never null and takes only the value passed to the constructor or setter.
 */
package com.pelbeno.matm.models;

public class MarginIndexSetTypeData {

    private String sertype_id;
    private String sertype_name;
    private boolean sertype_enable;

    public MarginIndexSetTypeData(String sertype_id, String sertype_name, boolean sertype_enable) {
        this.sertype_id = sertype_id;
        this.sertype_name = sertype_name;
        this.sertype_enable = sertype_enable;
    }

    /**
     * The boolean getter uses the is prefix, so it is read as isSertype_enable rather than
     * getSertype_enable.
     */
    public boolean isSertype_enable() {
        return sertype_enable;
    }

    public void setSertype_enable(boolean sertype_enable) {
        this.sertype_enable = sertype_enable;
    }

    public String getSertype_id() {
        return sertype_id;
    }

    public void setSertype_id(String sertype_id) {
        this.sertype_id = sertype_id;
    }

    public String getSertype_name() {
        return sertype_name;
    }

    public void setSertype_name(String sertype_name) {
        this.sertype_name = sertype_name;
    }
}
