/* Stand-in for the card reader SDK (device API type, written from its callers). */
package com.newland.mtype.module.common.emv;

import com.newland.mtypex.module.common.emv.EmvTag;

/** Terminal parameters the EMV kernel works with. */
public class TerminalConfig {
    @EmvTag(0x9F1A)
    private String terminalCountryCode = "0356";
    @EmvTag(0x9F35)
    private String terminalType = "22";
    @EmvTag(0x9F33)
    private String terminalCapabilities = "E0F8C8";
    @EmvTag(0x9F40)
    private String additionalTerminalCapabilities = "6000F0A001";

    public void setTerminalCountryCode(String terminalCountryCode) {
        this.terminalCountryCode = terminalCountryCode;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }
}
