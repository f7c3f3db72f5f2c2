package com.newland.me.module.emv;

import com.newland.mtypex.module.common.emv.EmvTag;

/** What the reader needs to start an EMV transaction, packed as TLV by EmvPackager. */
public class EmvTransRequest {
    /** n12, e.g. "000000050000" for 500.00 */
    @EmvTag(0x9F02)
    private String amountAuthorised;
    @EmvTag(0x9F03)
    private String amountOther = "000000000000";
    /** 00 goods and services, 01 cash */
    @EmvTag(0x9C)
    private String transactionType;
    /** YYMMDD */
    @EmvTag(0x9A)
    private String transactionDate;
    /** hhmmss */
    @EmvTag(0x9F21)
    private String transactionTime;
    @EmvTag(0x5F2A)
    private String currencyCode;
    /** the application the cardholder chose, when the card offers several */
    @EmvTag(0x4F)
    private String selectedAid;

    public void setAmountAuthorised(String amountAuthorised) {
        this.amountAuthorised = amountAuthorised;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setSelectedAid(String selectedAid) {
        this.selectedAid = selectedAid;
    }
}
