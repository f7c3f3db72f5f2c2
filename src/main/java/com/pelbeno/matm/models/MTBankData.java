/*
 * Holds a bank's numeric id, name, code and IFSC code, set once by the constructor. Getters expose
 * the name, code and IFSC code.
 */
package com.pelbeno.matm.models;

public class MTBankData {

    private int bankid;
    private String bankname;
    private String bankcode;
    private String ifsccode;

    public MTBankData(int bankid, String bankname, String bankcode, String ifsccode) {
        this.bankid = bankid;
        this.bankname = bankname;
        this.bankcode = bankcode;
        this.ifsccode = ifsccode;
    }

    public String getBankname() {
        return bankname;
    }

    public String getBankcode() {
        return bankcode;
    }

    public String getIfsccode() {
        return ifsccode;
    }
}
