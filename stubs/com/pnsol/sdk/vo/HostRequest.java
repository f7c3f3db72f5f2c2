/* Stand-in for the card-payment SDK (not served anywhere): written from its callers in the app and in package unnamed. */
package com.pnsol.sdk.vo;

import java.io.Serializable;

/** What the SDK sends the payment host for one transaction (JSON by its getters). */
public class HostRequest implements Serializable {
    private String amount;
    private String paymentType;
    private String cardType;
    private String mobileNumber;
    private double latitude;
    private double longitude;
    private String merchantRefInvoiceNo;
    private String description;
    private String terminalId;
    private String merchantId;
    private long userId;
    private String track2Data;
    private String maskedPan;
    private String expiryDate;
    private String cardHolderName;
    private String posEntryMode;
    private byte[] iccData;
    private String pinData;
    private String pinKsn;
    private boolean pinVerifiedFlag;
    private boolean transactionApproved;
    private String emiPaymentOptionCode;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getMerchantRefInvoiceNo() {
        return merchantRefInvoiceNo;
    }

    public void setMerchantRefInvoiceNo(String merchantRefInvoiceNo) {
        this.merchantRefInvoiceNo = merchantRefInvoiceNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTrack2Data() {
        return track2Data;
    }

    public void setTrack2Data(String track2Data) {
        this.track2Data = track2Data;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getPosEntryMode() {
        return posEntryMode;
    }

    public void setPosEntryMode(String posEntryMode) {
        this.posEntryMode = posEntryMode;
    }

    public byte[] getIccData() {
        return iccData;
    }

    public void setIccData(byte[] iccData) {
        this.iccData = iccData;
    }

    public String getPinData() {
        return pinData;
    }

    public void setPinData(String pinData) {
        this.pinData = pinData;
    }

    public String getPinKsn() {
        return pinKsn;
    }

    public void setPinKsn(String pinKsn) {
        this.pinKsn = pinKsn;
    }

    public boolean isPinVerifiedFlag() {
        return pinVerifiedFlag;
    }

    public void setPinVerifiedFlag(boolean pinVerifiedFlag) {
        this.pinVerifiedFlag = pinVerifiedFlag;
    }

    public boolean isTransactionApproved() {
        return transactionApproved;
    }

    public void setTransactionApproved(boolean transactionApproved) {
        this.transactionApproved = transactionApproved;
    }

    public String getEmiPaymentOptionCode() {
        return emiPaymentOptionCode;
    }

    public void setEmiPaymentOptionCode(String emiPaymentOptionCode) {
        this.emiPaymentOptionCode = emiPaymentOptionCode;
    }
}
