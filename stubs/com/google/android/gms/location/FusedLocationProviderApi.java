/*
 * Part of the plain stand-in for Google Play services location (the real library needs the Play
 * services host program, which is not here); written from LoginActivity's calls and working over
 * Android's LocationManager.
 * Location fixes from LocationManager: updates come from the GPS, fused or network provider,
 * whichever is on (GPS first for high accuracy, network first otherwise), on the main thread.
 * A listener keeps one registration; removeLocationUpdates or disconnecting its client ends it.
 * getLastLocation gives the newest last known fix of those providers. Needs the location
 * permission, as the real calls do.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {
    private static final String[] ACCURATE = {LocationManager.GPS_PROVIDER, LocationManager.FUSED_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static final String[] COARSE = {LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER, LocationManager.GPS_PROVIDER};
    private final Map<LocationListener, android.location.LocationListener> registered = new HashMap<>();

    FusedLocationProviderApi() {
    }

    static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The first provider that is on, in the order the accuracy asks for; null when none is. */
    static String enabledProvider(GoogleApiClient client, boolean accurate) {
        LocationManager lm = manager(client);
        for (String p : accurate ? ACCURATE : COARSE) {
            if (lm.getAllProviders().contains(p) && lm.isProviderEnabled(p)) return p;
        }
        return null;
    }

    public PendingResult<Status> requestLocationUpdates(final GoogleApiClient client, final LocationRequest request, final LocationListener listener) {
        client.checkConnected(LocationServices.API);
        final LocationManager lm = manager(client);
        String provider = enabledProvider(client, request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY);
        // With every provider off, wait on the passive one, which hears any fix made later.
        if (provider == null) provider = LocationManager.PASSIVE_PROVIDER;
        removeUpdates(lm, listener);
        android.location.LocationListener forward = new android.location.LocationListener() {
            private long lastDelivered = -1;

            @Override
            public void onLocationChanged(Location location) {
                if (!client.isConnected()) {
                    removeUpdates(lm, listener);
                    return;
                }
                long now = SystemClock.elapsedRealtime();
                if (lastDelivered >= 0 && now - lastDelivered < request.fastestInterval) return;
                lastDelivered = now;
                listener.onLocationChanged(location);
            }
        };
        registered.put(listener, forward);
        lm.requestLocationUpdates(provider, request.interval, 0f, forward, Looper.getMainLooper());
        return new PendingResult<>(new Status(LocationSettingsStatusCodes.SUCCESS, null));
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        client.checkConnected(LocationServices.API);
        removeUpdates(manager(client), listener);
        return new PendingResult<>(new Status(LocationSettingsStatusCodes.SUCCESS, null));
    }

    private void removeUpdates(LocationManager lm, LocationListener listener) {
        android.location.LocationListener forward = registered.remove(listener);
        if (forward != null) lm.removeUpdates(forward);
    }

    public Location getLastLocation(GoogleApiClient client) {
        client.checkConnected(LocationServices.API);
        LocationManager lm = manager(client);
        Location newest = null;
        for (String p : ACCURATE) {
            if (!lm.getAllProviders().contains(p) || !lm.isProviderEnabled(p)) continue;
            Location l = lm.getLastKnownLocation(p);
            if (l != null && (newest == null || l.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos())) newest = l;
        }
        return newest;
    }
}
