/*
 * Part of the plain stand-in for Google Play services location (the real library needs the Play
 * services host program, which is not here); written from LoginActivity's calls and working over
 * Android's LocationManager.
 * The outcome of a call, carried by a PendingResult.
 */
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
