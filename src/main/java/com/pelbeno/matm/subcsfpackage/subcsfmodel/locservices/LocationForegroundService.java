/*
 * onStartCommand is the only entry point. ACTION_START sets IS_SERVICE_RUNNING, moves the service
 * to the foreground with an ongoing low-importance notification, and registers for updates from
 * each GPS or network provider present. ACTION_STOP leaves the foreground and stops the service,
 * and its onDestroy unregisters and clears the flag. Fixes are delivered on the main looper, and
 * onLocationChanged gives the first one to SubCSFHomeFrag's static listener, or to AuditQuesFrag's
 * when the home one is null.
 */
package com.pelbeno.matm.subcsfpackage.subcsfmodel.locservices;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.fragment.AuditQuesFrag;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.fragment.SubCSFHomeFrag;

// Finds the auditor's position while an audit starts or ends: runs in the foreground, takes fixes
// from the LocationManager and hands each to the audit screen waiting for one as "lat/long".
public class LocationForegroundService extends Service implements LocationListener {

    public static final String ACTION_START = "com.roinet.xpresso.locservices.action.startforeground";
    /**
     * Callers must use these exact action strings; an intent with any other action, or a null
     * intent, changes nothing.
     */
    public static final String ACTION_STOP = "com.roinet.xpresso.locservices.action.stopforeground";
    private static final String CHANNEL_ID = "locservices";
    /**
     * startForeground rejects an id of 0; stopForeground(true) removes the notification posted
     * under this id.
     */
    private static final int NOTIFICATION_ID = 101;

    /**
     * Static so screens can check it without binding. It stays true from ACTION_START until
     * onDestroy.
     */
    public static boolean IS_SERVICE_RUNNING = false;

    private LocationManager locationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_START.equals(intent.getAction())) {
            IS_SERVICE_RUNNING = true;
            // On API 26 and above, a service started with startForegroundService must call
            // startForeground soon after, so this comes before registering for updates.
            startForeground(NOTIFICATION_ID, buildNotification());
            requestUpdates();
        } else if (intent != null && ACTION_STOP.equals(intent.getAction())) {
            stopForeground(true);
            stopSelf();
        }
        // If the process is killed, the system does not recreate the service by itself; a new
        // start intent is needed.
        return START_NOT_STICKY;
    }

    private android.app.Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel that already exists does nothing, so every start can call this.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Fetching your location")
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setOngoing(true)
                .build();
    }

    // the screens ask for ACCESS_FINE_LOCATION before they start this service
    @SuppressLint("MissingPermission")
    private void requestUpdates() {
        if (locationManager == null)
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Clears any earlier registration so that a repeated ACTION_START does not register twice.
        locationManager.removeUpdates(this);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // Asking for a provider the device lacks throws IllegalArgumentException, hence the
            // check. A minTime and minDistance of 0 request fixes as often as they come.
            if (locationManager.getAllProviders().contains(provider))
                locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The home screen clears its listener once it has its start fix; the question screen
        // then registers its own for the end fix.
        TaskEventInteface listener = SubCSFHomeFrag.subTaskEventInteface != null
                ? SubCSFHomeFrag.subTaskEventInteface : AuditQuesFrag.subTaskEventInteface;
        // With no screen listening, the fix is dropped and updates keep arriving.
        if (listener != null) {
            // one fix per start: the screen stops this service once it has it
            locationManager.removeUpdates(this);
            // For latitude 12.5 and longitude 77.25 the event string is "12.5/77.25".
            listener.getEvent(location.getLatitude() + "/" + location.getLongitude(), -1);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        // Null when ACTION_START never arrived.
        if (locationManager != null)
            locationManager.removeUpdates(this);
        IS_SERVICE_RUNNING = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
