/*
 * A beneficiary bank record: bank name, numeric bankid, account number and IFSC code, all set by
 * the constructor and each returned unchanged by its getter. The account number is a string, which
 * keeps any leading zeros.
 */
package com.pelbeno.matm.models;

public class TopInBenefBankData {

    private String bank_name;
    private int bankid;
    private String accno;
    private String ifsccode;

    public TopInBenefBankData(String bank_name, int bankid, String accno, String ifsccode) {
        this.bank_name = bank_name;
        this.bankid = bankid;
        this.accno = accno;
        this.ifsccode = ifsccode;
    }

    public String getBank_name() {
        return bank_name;
    }

    public int getBankid() {
        return bankid;
    }

    public String getAccno() {
        return accno;
    }

    public String getIfsccode() {
        return ifsccode;
    }
}
