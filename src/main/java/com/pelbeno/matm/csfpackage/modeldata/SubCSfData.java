/*
 * Holds one sub-user record: numeric user id, name-with-code, mobile, e-mail, Aadhaar number,
 * remarks and an attachment value. All fields are set once in the constructor and only read
 * afterwards.
 */
package com.pelbeno.matm.csfpackage.modeldata;

public class SubCSfData {
    private int userid;
    private String usernamewithcode;
    private String mobilenumber;
    private String emailId;
    private String aadharNumber;
    private String remarks;
    private String attachememt;

    /**
     * Keeps every value exactly as passed; none is checked, trimmed or formatted here.
     */
    public SubCSfData(int userid, String usernamewithcode, String mobilenumber, String emailId, String aadharNumber, String remarks, String attachememt) {
        this.userid = userid;
        this.usernamewithcode = usernamewithcode;
        this.mobilenumber = mobilenumber;
        this.emailId = emailId;
        this.aadharNumber = aadharNumber;
        this.remarks = remarks;
        this.attachememt = attachememt;
    }

    public String getUsernamewithcode() {
        return usernamewithcode;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getAadharNumber() {
        return aadharNumber;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getAttachememt() {
        return attachememt;
    }
}
