package com.dorvanex.uts.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.dorvanex.utsmobile.R;

/**
 * Fetches a fix from the GPS provider alone (booking on the spot) and hands it to the screen as
 * FINE_ACCURATE_LOCATION, or as HAS_FAKE_LOCATION when asked to check and the fix is a mock one.
 */
public class GetLocationOnlyGPS implements LocationListener {

    private static GetLocationOnlyGPS sInstance;
    private Context mContext;
    private LocationManager mLocationManager;
    private boolean mCheckMock;

    private GetLocationOnlyGPS() {
    }

    /** The one instance, now reporting to the given screen. */
    public static synchronized GetLocationOnlyGPS getInstance(Context context) {
        if (sInstance == null)
            sInstance = new GetLocationOnlyGPS();
        sInstance.mContext = context;
        sInstance.mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return sInstance;
    }

    @SuppressLint("MissingPermission")
    public void execute(boolean checkMock) {
        mCheckMock = checkMock;
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, this, Looper.getMainLooper());
    }

    public void unregisterAllListeners() {
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        unregisterAllListeners();
        LocationData.saveLocationData(mContext, location);
        GetCurrentLocation.deliver(mContext, location, mCheckMock, R.string.FINE_ACCURATE_LOCATION);
    }
}
