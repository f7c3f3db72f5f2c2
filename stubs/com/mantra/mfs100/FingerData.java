/*
 * Stand-in for the fingerprint scanner library's captured finger (the scanner is not here).
 */
package com.mantra.mfs100;

public class FingerData {
}
