/*
 * Holds one transaction type as two strings, txntypeid and txntype, set in the constructor and
 * replaceable by setters, with no checking of either value.
 */
package com.pelbeno.matm.models;

public class AepsTxnType {

    private String txntypeid;
    private String txntype;

    public AepsTxnType(String txntypeid, String txntype) {
        this.txntypeid = txntypeid;
        this.txntype = txntype;
    }

    public String getTxntypeid() {
        return txntypeid;
    }

    public void setTxntypeid(String txntypeid) {
        this.txntypeid = txntypeid;
    }

    public String getTxntype() {
        return txntype;
    }

    public void setTxntype(String txntype) {
        this.txntype = txntype;
    }
}
