package com.dorvanex.ima.utsonmobile.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.uts.database.DBSQLiteAssetHelper;
import com.google.android.gms.maps.model.LatLng;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Sets a geofence around a station after a paperless ticket is booked, using the platform's
 * proximity alerts. The radius is the station's journey booking distance from the station table.
 */
public class GeofenceHelper {

    public static final String ACTION_GEOFENCE = "com.dorvanex.ima.utsonmobile.geofence.ACTION_GEOFENCE";
    public static final String EXTRA_STATION_CODE = "extra_station_code" + GeofenceHelper.class.getSimpleName();
    private static final long GEOFENCE_EXPIRATION_MILLIS = TimeUnit.HOURS.toMillis(24);

    private GeofenceHelper() {
    }

    /**
     * Looks the station up on a disk thread and registers the alert. A station without
     * coordinates, a missing location service or a denied location permission sets nothing.
     */
    public static void prepareAndCreateGeofence(final String stationCode, final Context context) {
        if (stationCode == null || stationCode.trim().isEmpty()) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            try {
                DBSQLiteAssetHelper stationDb = UtsApplication.getStationDbInstance(appContext);
                LatLng latLng = stationDb.getLatLngForStation(stationCode.trim());
                if (latLng.latitude == 0.0 && latLng.longitude == 0.0) {
                    return;
                }
                float radius = stationDb.getMaxAllowedDistance(stationCode.trim(), R.string.journey) * 1000f;
                createGeofence(appContext, stationCode.trim(), latLng, radius);
            } catch (Exception e) {
                Timber.d("GeofenceHelper : " + e.getMessage());
            }
        });
    }

    private static void createGeofence(Context context, String stationCode, LatLng latLng, float radius) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        Intent intent = new Intent(ACTION_GEOFENCE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_STATION_CODE, stationCode);
        // One alert per station: the request code is the station's hash, so booking again for the
        // same station replaces its alert. Mutable: the location service refuses an immutable one
        // (it adds whether the phone enters or leaves).
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, stationCode.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        try {
            locationManager.addProximityAlert(latLng.latitude, latLng.longitude, radius,
                    GEOFENCE_EXPIRATION_MILLIS, pendingIntent);
        } catch (SecurityException e) {
            Timber.d("GeofenceHelper : " + e.getMessage());
        }
    }
}
