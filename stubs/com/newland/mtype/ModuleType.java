/* Stand-in for the card reader SDK (device API type, written from its callers). */
package com.newland.mtype;

public enum ModuleType {
    COMMON_EMV, COMMON_PININPUT
}
