/*
 * Keeps one card transaction in a process-wide object, shared by the code that reads the card and
 * the tasks that call the bank. It has no reset, so each value stays until its setter overwrites
 * it, and a getter returns null for any field never set.
 */
package com.ralvario.finosdk.models;

/**
 * A micro-ATM card transaction: the card reader's PIN block, track 2 and card number go in;
 * CreditDebitTransactionTask and TransactionStatusTask fill in the bank's answer.
 */
public class MicroAtmBean {

    /**
     * Created by the first getInstance call and never replaced afterwards.
     */
    private static MicroAtmBean instance;
    private String pinData;
    private String track2Data;
    private String cardNumber;
    /**
     * Kept apart from transactionStatus; the two are set independently, and nothing here keeps
     * them in step.
     */
    private String status;
    /**
     * Kept as text, with no parsing or check.
     */
    private String amount;
    private String transactionRefID;
    private String avalaibleBal;
    private String txnDateTime;
    private String transactionStatus;
    /**
     * Stored as one text; its format is up to whoever sets it.
     */
    private String clientRes;
    private String transactionType;

    public static MicroAtmBean getInstance() {
        if (instance == null)
            instance = new MicroAtmBean();
        return instance;
    }

    public String getPinData() {
        return pinData;
    }

    public void setPinData(String pinData) {
        this.pinData = pinData;
    }

    public String getTrack2Data() {
        return track2Data;
    }

    public void setTrack2Data(String track2Data) {
        this.track2Data = track2Data;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTransactionRefID() {
        return transactionRefID;
    }

    public void setTransactionRefID(String transactionRefID) {
        this.transactionRefID = transactionRefID;
    }

    public String getAvalaibleBal() {
        return avalaibleBal;
    }

    public void setAvalaibleBal(String avalaibleBal) {
        this.avalaibleBal = avalaibleBal;
    }

    public String getTxnDateTime() {
        return txnDateTime;
    }

    public void setTxnDateTime(String txnDateTime) {
        this.txnDateTime = txnDateTime;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public String getClientRes() {
        return clientRes;
    }

    public void setClientRes(String clientRes) {
        this.clientRes = clientRes;
    }

    public String getTransactionType() {
        return transactionType;
    }

    /**
     * Overwrites the previous type; nothing here compares it with a set of allowed values.
     */
    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
