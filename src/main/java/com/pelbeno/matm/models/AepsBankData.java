/*
 * Holds one bank entry as two strings, bankiin and bankname, filled by the constructor and
 * replaceable through the setters; nothing is checked, so null or empty values pass through.
 */
package com.pelbeno.matm.models;

public class AepsBankData {

    private String bankiin;
    private String bankname;

    public AepsBankData(String bankiin, String bankname) {
        this.bankiin = bankiin;
        this.bankname = bankname;
    }

    public String getBankiin() {
        return bankiin;
    }

    public void setBankiin(String bankiin) {
        this.bankiin = bankiin;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }
}
