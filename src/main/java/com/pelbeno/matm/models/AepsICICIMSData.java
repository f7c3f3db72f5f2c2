/*
 * Holds a date, transaction type, amount and narration as strings, set by the constructor and
 * never changed. The amount stays text, so parsing or formatting it is left to callers.
 */
package com.pelbeno.matm.models;

public class AepsICICIMSData {

    private String date;
    private String txnType;
    private String amount;
    private String narration;

    public AepsICICIMSData(String date, String txnType, String amount, String narration) {
        this.date = date;
        this.txnType = txnType;
        this.amount = amount;
        this.narration = narration;
    }

    public String getDate() {
        return date;
    }

    public String getTxnType() {
        return txnType;
    }

    public String getAmount() {
        return amount;
    }

    public String getNarration() {
        return narration;
    }
}
