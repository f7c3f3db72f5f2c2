/*
 * Immutable triple of a user id, a numeric user type and the name-with-code, set only through the
 * constructor.
 */
package com.pelbeno.matm.csfpackage.modeldata;

public class SubUserData {
    private int userid;
    private int usertype;
    private String usernamewithcode;

    public SubUserData(int userid, int usertype, String usernamewithcode) {
        this.userid = userid;
        this.usertype = usertype;
        this.usernamewithcode = usernamewithcode;
    }

    public int getUserid() {
        return userid;
    }

    public int getUsertype() {
        return usertype;
    }

    public String getUsernamewithcode() {
        return usernamewithcode;
    }
}
