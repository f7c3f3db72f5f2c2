/* Stand-in for the card reader SDK (device API type, written from its callers). */
package com.newland.mtype.module.common.pin;

public enum LoadPKResultCode {
    SUCCESS, PARAM_ERROR, KEY_TYPE_ERROR, KEY_LENGTH_ERROR, KEY_INDEX_ERROR, MAC_ERROR, DEVICE_ERROR
}
