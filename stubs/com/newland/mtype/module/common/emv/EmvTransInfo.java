/* Stand-in for the card reader SDK (device API type, written from its callers). */
package com.newland.mtype.module.common.emv;

import com.newland.mtype.tlv.TLVMsg;
import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtypex.module.common.emv.EmvTag;

import java.util.ArrayList;
import java.util.List;

/** What the reader read from the card and worked out during the EMV transaction. */
public class EmvTransInfo {
    @EmvTag(0x5A)
    private String cardNo;
    @EmvTag(0x57)
    private String track2;
    @EmvTag(0x5F24)
    private String expiryDate;
    @EmvTag(value = 0x5F20, ascii = true)
    private String cardHolderName;
    @EmvTag(0x5F34)
    private String cardSequenceNumber;
    @EmvTag(0x4F)
    private String aid;
    @EmvTag(value = 0x50, ascii = true)
    private String appLabel;
    @EmvTag(0x82)
    private String aip;
    @EmvTag(0x9F36)
    private String atc;
    @EmvTag(0x9F26)
    private String appCryptogram;
    @EmvTag(0x9F27)
    private String cryptogramInformationData;
    @EmvTag(0x9F10)
    private String issuerApplicationData;
    @EmvTag(0x9F37)
    private String unpredictableNumber;
    @EmvTag(0x95)
    private String tvr;
    @EmvTag(0x9B)
    private String tsi;
    @EmvTag(0x9F34)
    private String cvmResult;
    /** 05 chip, 90 magnetic stripe */
    @EmvTag(0x9F39)
    private String posEntryMode;
    @EmvTag(0x9F02)
    private String amountAuthorised;
    @EmvTag(0x9A)
    private String transactionDate;
    @EmvTag(0x9C)
    private String transactionType;
    @EmvTag(0x5F2A)
    private String currencyCode;
    @EmvTag(0x9F1A)
    private String terminalCountryCode;
    /** when the card holds several applications: one 61 template (4F AID, 50 label) for each */
    @EmvTag(0xDF70)
    private byte[] candidateApplications;

    public String getCardNo() {
        return cardNo == null ? null : cardNo.replace("F", "");
    }

    public String getTrack2() {
        return track2 == null ? null : track2.replace("F", "");
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getAid() {
        return aid;
    }

    public String getAppLabel() {
        return appLabel;
    }

    public String getTvr() {
        return tvr;
    }

    public String getTsi() {
        return tsi;
    }

    public String getCvmResult() {
        return cvmResult;
    }

    public String getCryptogramInformationData() {
        return cryptogramInformationData;
    }

    public boolean isChip() {
        return "05".equals(posEntryMode);
    }

    /** AID and label of each application offered for selection, in the card's order. */
    public List<String[]> getCandidateApplications() {
        List<String[]> apps = new ArrayList<>();
        if (candidateApplications != null) {
            TLVPackage templates = new TLVPackage();
            templates.unpack(candidateApplications);
            for (TLVMsg t : templates.getItems()) {
                TLVPackage app = new TLVPackage();
                app.unpack(t.getValue());
                apps.add(new String[]{com.newland.mtype.util.ISOUtils.hexString(app.getValue(0x4F)), new String(app.getValue(0x50))});
            }
        }
        return apps;
    }
}
