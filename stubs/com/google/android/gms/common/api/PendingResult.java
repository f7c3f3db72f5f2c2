/*
 * Part of the plain stand-in for Google Play services location (the real library needs the Play
 * services host program, which is not here); written from LoginActivity's calls and working over
 * Android's LocationManager.
 * The result of a call. The stand-in's calls complete at once, so setResultCallback hands the
 * result over straight away.
 */
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
