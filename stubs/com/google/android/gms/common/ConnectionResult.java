/*
 * Part of the plain stand-in for Google Play services location (the real library needs the Play
 * services host program, which is not here); written from LoginActivity's calls and working over
 * Android's LocationManager.
 * The reason a GoogleApiClient could not connect. This stand-in's client needs no outside service
 * and always connects, so none is ever made; the type is here for the failure callback's signature
 * and the error codes that LoginActivity tells apart.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int NETWORK_ERROR = 7;
    public static final int TIMEOUT = 14;
    public static final int INTERRUPTED = 15;

    private final int errorCode;

    private ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
