/*
 * Holds one AEPS transaction in a process-wide object that the caller and the controllers share.
 * Input fields are written before a request and result fields after it. getInstance creates the
 * object on first use and then keeps returning it, so values carry over from one transaction to
 * the next. getFreshInstance swaps in an empty object, and any reference taken earlier still
 * points at the old one.
 */
package com.ralvario.finosdk.models;

/**
 * An AEPS transaction: the caller sets the customer's Aadhaar number, bank (NBIN, name) and the
 * fingerprint PID data; the controllers fill in the bank's answer.
 */
public class AEPSBean {

    /**
     * Null until the first call to getInstance or getFreshInstance.
     */
    private static AEPSBean instance;
    private String aepsUid;
    private String aepsBankNBIN;
    private String aepsBankName;
    private String pidData;
    /**
     * Amount kept as text; nothing here parses or checks it.
     */
    private String aepsAmount;
    private String aepsAvailableBal;
    private String refrenceNo;
    private String clientRes;
    private String status;
    private String localDate;
    private String aepsTxnNo;
    private String transactionType;

    /**
     * Returns the same object until getFreshInstance replaces it.
     */
    public static AEPSBean getInstance() {
        if (instance == null)
            instance = new AEPSBean();
        return instance;
    }

    public static AEPSBean getFreshInstance() {
        // Every field of the new object starts null, so nothing from the last transaction is seen
        // through later getInstance calls.
        instance = new AEPSBean();
        return instance;
    }

    public String getAepsUid() {
        return aepsUid;
    }

    public void setAepsUid(String aepsUid) {
        this.aepsUid = aepsUid;
    }

    public String getAepsBankNBIN() {
        return aepsBankNBIN;
    }

    public void setAepsBankNBIN(String aepsBankNBIN) {
        this.aepsBankNBIN = aepsBankNBIN;
    }

    public String getAepsBankName() {
        return aepsBankName;
    }

    public void setAepsBankName(String aepsBankName) {
        this.aepsBankName = aepsBankName;
    }

    public String getPidData() {
        return pidData;
    }

    public void setPidData(String pidData) {
        this.pidData = pidData;
    }

    public String getAepsAmount() {
        return aepsAmount;
    }

    public void setAepsAmount(String aepsAmount) {
        this.aepsAmount = aepsAmount;
    }

    public String getAepsAvailableBal() {
        return aepsAvailableBal;
    }

    public void setAepsAvailableBal(String aepsAvailableBal) {
        this.aepsAvailableBal = aepsAvailableBal;
    }

    public String getRefrenceNo() {
        return refrenceNo;
    }

    public void setRefrenceNo(String refrenceNo) {
        this.refrenceNo = refrenceNo;
    }

    public String getClientRes() {
        return clientRes;
    }

    public void setClientRes(String clientRes) {
        this.clientRes = clientRes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLocalDate() {
        return localDate;
    }

    public void setLocalDate(String localDate) {
        this.localDate = localDate;
    }

    public String getAepsTxnNo() {
        return aepsTxnNo;
    }

    public void setAepsTxnNo(String aepsTxnNo) {
        this.aepsTxnNo = aepsTxnNo;
    }

    public String getTransactionType() {
        return transactionType;
    }

    /**
     * Stored as given; nothing here checks it against a set of types.
     */
    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
