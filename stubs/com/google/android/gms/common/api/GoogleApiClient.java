/*
 * Part of the plain stand-in for Google Play services location (the real library needs the Play
 * services host program, which is not here); written from LoginActivity's calls and working over
 * Android's LocationManager.
 * The client the location calls go through. Nothing outside the app is needed, so connect
 * succeeds at once and tells the ConnectionCallbacks (onConnected) before it returns; disconnect
 * ends it, and location calls on a client that is not connected throw IllegalStateException.
 * Location updates of a client stop being delivered once it is disconnected.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(@Nullable Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<Api> apis = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        /** Kept for the caller's sake: this stand-in never fails to connect. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks, apis);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final List<Api> apis;
    private boolean connected;

    private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks, List<Api> apis) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callbacks = new ArrayList<>(callbacks);
        this.apis = new ArrayList<>(apis);
    }

    public void connect() {
        if (connected) return;
        connected = true;
        for (ConnectionCallbacks c : callbacks) c.onConnected(null);
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public Context getContext() {
        return context;
    }

    /** Throws IllegalStateException unless the client is connected and was built with the API. */
    public void checkConnected(Api api) {
        if (!apis.contains(api)) throw new IllegalStateException("GoogleApiClient was not built with " + api);
        if (!connected) throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }
}
