/*
 * Holds one transaction row as nine strings, set through the constructor and readable or
 * replaceable by getters and setters; amount, fee and date stay as text with no parsing here.
 */
package com.pelbeno.matm.models;

public class DmtTxnRecipetList {

    private String transactionid;
    private String txndate;
    /**
     * txnamount and txnfee are Strings, so totals or comparisons need parsing first and fail on
     * empty or non-numeric text.
     */
    private String txnamount;
    private String txnfee;
    private String info1;
    private String info2;
    private String sertype;
    private String info5;
    private String statusname;

    /**
     * Positional String parameters: sertype sits between info2 and info5, so swapping neighbouring
     * arguments compiles but misfiles values.
     */
    public DmtTxnRecipetList(String transactionid, String txndate, String txnamount, String txnfee,
                             String info1, String info2, String sertype, String info5, String statusname) {
        this.transactionid = transactionid;
        this.txndate = txndate;
        this.txnamount = txnamount;
        this.txnfee = txnfee;
        this.info1 = info1;
        this.info2 = info2;
        this.sertype = sertype;
        this.info5 = info5;
        this.statusname = statusname;
    }

    public String getTransactionid() {
        return transactionid;
    }

    public void setTransactionid(String transactionid) {
        this.transactionid = transactionid;
    }

    public String getTxndate() {
        return txndate;
    }

    public void setTxndate(String txndate) {
        this.txndate = txndate;
    }

    /**
     * Returns the amount text exactly as stored; for example "100.00" stays a string, not a
     * number.
     */
    public String getTxnamount() {
        return txnamount;
    }

    public void setTxnamount(String txnamount) {
        this.txnamount = txnamount;
    }

    public String getTxnfee() {
        return txnfee;
    }

    public void setTxnfee(String txnfee) {
        this.txnfee = txnfee;
    }

    public String getInfo1() {
        return info1;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    public String getInfo2() {
        return info2;
    }

    public void setInfo2(String info2) {
        this.info2 = info2;
    }

    public String getSertype() {
        return sertype;
    }

    public void setSertype(String sertype) {
        this.sertype = sertype;
    }

    public String getInfo5() {
        return info5;
    }

    public void setInfo5(String info5) {
        this.info5 = info5;
    }

    /**
     * statusname is stored as plain text with no mapping to a status code here.
     */
    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }
}
