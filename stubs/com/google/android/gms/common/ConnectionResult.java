/*
 * Part of the plain stand-in for Google Play services location (the real library needs the Play
 * services host program, which is not here); written from LoginActivity's calls and working over
 * Android's LocationManager.
 * The reason a GoogleApiClient could not connect. This stand-in's client needs no outside service
 * and always connects, so none is ever made; the type is here for the failure callback's signature.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
    private ConnectionResult() {
    }
}
