/* Stand-in for the card reader SDK (device API type, written from its callers). */
package com.newland.mtype.module.common.pin;

public enum DukptKeyType {
    _01, _02, _03, _04, _05, _06
}
