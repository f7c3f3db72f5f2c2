/* Stand-in for the card reader SDK (device API type, written from its callers). */
package com.newland.mtype;

/** A function block of the reader (EMV kernel, PIN pad). */
public interface Module {
}
