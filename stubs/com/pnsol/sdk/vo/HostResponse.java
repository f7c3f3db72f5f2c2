/* Stand-in for the card-payment SDK (not served anywhere): written from its callers in the app and in package unnamed. */
package com.pnsol.sdk.vo;

import java.io.Serializable;

/** The payment host's answer (JSON by its getters). */
public class HostResponse implements Serializable {
    private String responseCode;
    private String paymentId;
    private String transactionId;
    private String rrn;
    private String authCode;
    private String tdrPercentage;
    private String incentiveAmount;
    private String cardType;
    private String cardBrand;
    private int cardNumber;
    private String amount;
    private String batchNo;
    private String invoiceNo;
    private String time;
    private String aid;
    private String aidName;
    private String tsi;
    private String tvr;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getRRN() {
        return rrn;
    }

    public void setRRN(String rrn) {
        this.rrn = rrn;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getTdrPercentage() {
        return tdrPercentage;
    }

    public void setTdrPercentage(String tdrPercentage) {
        this.tdrPercentage = tdrPercentage;
    }

    public String getIncentiveAmount() {
        return incentiveAmount;
    }

    public void setIncentiveAmount(String incentiveAmount) {
        this.incentiveAmount = incentiveAmount;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public int getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(int cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAID() {
        return aid;
    }

    public void setAID(String aid) {
        this.aid = aid;
    }

    public String getAIDName() {
        return aidName;
    }

    public void setAIDName(String aidName) {
        this.aidName = aidName;
    }

    public String getTSI() {
        return tsi;
    }

    public void setTSI(String tsi) {
        this.tsi = tsi;
    }

    public String getTVR() {
        return tvr;
    }

    public void setTVR(String tvr) {
        this.tvr = tvr;
    }
}
