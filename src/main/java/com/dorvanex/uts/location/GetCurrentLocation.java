package com.dorvanex.uts.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.dorvanex.utsmobile.R;

/**
 * Fetches the current location from the GPS and network providers of the LocationManager and hands
 * the first fix to the screen (an InterFaceClass.LocationInterface) with a flag saying what it is:
 * HAS_FAKE_LOCATION for a mock fix when asked to check, else FINE_LOCATION_STATION_FILTERING for
 * request 1 (station lists) and FINE_ACCURATE_LOCATION for the others (booking). Every fix is saved
 * as the last fetched location; request 1 takes that saved one while it is still valid.
 */
public class GetCurrentLocation implements LocationListener {

    private static GetCurrentLocation sInstance;
    private Context mContext;
    private LocationManager mLocationManager;
    private int mRequest;
    private boolean mCheckMock;

    private GetCurrentLocation() {
    }

    /** The one instance, now reporting to the given screen. */
    public static synchronized GetCurrentLocation getInstance(Context context) {
        if (sInstance == null)
            sInstance = new GetCurrentLocation();
        sInstance.mContext = context;
        sInstance.mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return sInstance;
    }

    @SuppressLint("MissingPermission")
    public void execute(int request, boolean checkMock) {
        mRequest = request;
        mCheckMock = checkMock;
        if (request == 1) {
            kotlin.Pair<Boolean, LocationData> saved = LocationData.isValidLocationAvailable(mContext);
            if (saved.getFirst()) {
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(saved.getSecond().getLatitude());
                location.setLongitude(saved.getSecond().getLongitude());
                location.setAccuracy((float) saved.getSecond().getAccuracy());
                location.setTime(saved.getSecond().getTime());
                deliver(mContext, location, false, R.string.FINE_LOCATION_STATION_FILTERING);
                return;
            }
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (mLocationManager.isProviderEnabled(provider))
                mLocationManager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper());
        }
    }

    public void stopUpdates() {
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        stopUpdates();
        LocationData.saveLocationData(mContext, location);
        deliver(mContext, location, mCheckMock,
                mRequest == 1 ? R.string.FINE_LOCATION_STATION_FILTERING : R.string.FINE_ACCURATE_LOCATION);
    }

    static void deliver(Context context, Location location, boolean checkMock, int flag) {
        if (checkMock && location.isFromMockProvider())
            flag = R.string.HAS_FAKE_LOCATION;
        ((InterFaceClass.LocationInterface) context).getLocation(location, context.getString(flag));
    }
}
