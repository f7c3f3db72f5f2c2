/* Stand-in for the card reader SDK (device API type, written from its callers). */
package com.newland.mtype.module.common.pin;

public enum LoadPKType {
    RSA_PUBLIC_KEY, SM2_PUBLIC_KEY
}
