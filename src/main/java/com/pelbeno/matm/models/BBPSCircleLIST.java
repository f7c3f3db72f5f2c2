/*
 * Holds one circle as three strings, circleid, circlecode and circlename, stored as given with no
 * checks.
 */
package com.pelbeno.matm.models;

public class BBPSCircleLIST {

    private String circleid;
    private String circlecode;
    private String circlename;

    /**
     * Arguments are positional and all String, so passing them in another order compiles but mixes
     * the fields; the order is id, code, name.
     */
    public BBPSCircleLIST(String circleid, String circlecode, String circlename) {
        this.circleid = circleid;
        this.circlecode = circlecode;
        this.circlename = circlename;
    }

    public String getCircleid() {
        return circleid;
    }

    public void setCircleid(String circleid) {
        this.circleid = circleid;
    }

    public String getCirclecode() {
        return circlecode;
    }

    public void setCirclecode(String circlecode) {
        this.circlecode = circlecode;
    }

    public String getCirclename() {
        return circlename;
    }

    public void setCirclename(String circlename) {
        this.circlename = circlename;
    }
}
