/* Stand-in for the card-payment SDK (not served anywhere): written from its callers in the app and in package unnamed. */
package com.pnsol.sdk.enums;

/** Host (ISO 8583) response codes, looked up as valueOf("R" + code); toString() gives the text. */
public enum ResponseCodeEnum {
    R00("00", "Approved"), R01("01", "Refer to card issuer"), R03("03", "Invalid merchant"),
    R05("05", "Do not honour"), R12("12", "Invalid transaction"), R13("13", "Invalid amount"),
    R14("14", "Invalid card number"), R30("30", "Format error"), R51("51", "Insufficient funds"),
    R54("54", "Expired card"), R55("55", "Incorrect PIN"), R57("57", "Transaction not permitted to cardholder"),
    R58("58", "Transaction not permitted to terminal"), R61("61", "Exceeds withdrawal amount limit"),
    R62("62", "Restricted card"), R65("65", "Exceeds withdrawal frequency limit"),
    R75("75", "PIN tries exceeded"), R91("91", "Issuer unavailable"), R96("96", "System malfunction");

    private final String code;
    private final String description;

    ResponseCodeEnum(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return description;
    }
}
