/*
 * Part of the plain stand-in for Google Play services location (the real library needs the Play
 * services host program, which is not here); written from LoginActivity's calls and working over
 * Android's LocationManager.
 * Names an API a GoogleApiClient is built with (LocationServices.API).
 */
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
