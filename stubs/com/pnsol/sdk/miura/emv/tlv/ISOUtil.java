/* Stand-in for the card-payment SDK (not served anywhere): written from its callers in the app and in package unnamed. */
package com.pnsol.sdk.miura.emv.tlv;

import com.newland.mtype.util.ISOUtils;

public final class ISOUtil {
    private ISOUtil() {
    }

    public static byte[] hex2byte(String s) {
        return ISOUtils.hex2byte(s);
    }

    public static String hexString(byte[] b) {
        return ISOUtils.hexString(b);
    }
}
