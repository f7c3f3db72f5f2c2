/* Stand-in for the card reader SDK (device API type, written from its callers). */
package com.newland.mtype.module.common.emv;

import com.newland.mtypex.module.common.emv.EmvTag;

/** The issuer's answer handed to the card for its second GENERATE AC. */
public class SecondIssuanceRequest {
    @EmvTag(value = 0x8A, ascii = true)
    private String authorisationResponseCode;
    @EmvTag(0x91)
    private byte[] issuerAuthenticationData;
    @EmvTag(0x71)
    private byte[] issuerScriptTemplate1;
    @EmvTag(0x72)
    private byte[] issuerScriptTemplate2;

    public String getAuthorisationResponseCode() {
        return authorisationResponseCode;
    }

    public void setAuthorisationResponseCode(String authorisationResponseCode) {
        this.authorisationResponseCode = authorisationResponseCode;
    }

    public byte[] getIssuerAuthenticationData() {
        return issuerAuthenticationData;
    }

    public void setIssuerAuthenticationData(byte[] issuerAuthenticationData) {
        this.issuerAuthenticationData = issuerAuthenticationData;
    }

    public byte[] getIssuerScriptTemplate1() {
        return issuerScriptTemplate1;
    }

    public byte[] getIssuerScriptTemplate2() {
        return issuerScriptTemplate2;
    }
}
