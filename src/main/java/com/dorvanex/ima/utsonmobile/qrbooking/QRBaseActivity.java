package com.dorvanex.ima.utsonmobile.qrbooking;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.BaseActivity;
import com.dorvanex.uts.location.GetCurrentLocation;
import com.dorvanex.uts.location.GetLocationOnlyGPS;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.HashMap;

import timber.log.Timber;

/**
 * Base of the screens that book from the device's location (login, main menu, QR, quick, season
 * and registration screens): the location sources and the last fix, the root check, the
 * analytics tracker, and the booking guards. On BaseActivity (PermissionReqActivity with the
 * rating-prompt preferences, which the main menu resets).
 */
public abstract class QRBaseActivity extends BaseActivity {

    protected GetCurrentLocation getCurrentLocation;
    protected GetLocationOnlyGPS getLocationOnlyGPS;
    protected double latitude;
    protected double longitude;
    protected double gpsAccuracy;
    protected double speed;
    /** Guards a booking request against a second tap until the reply came. */
    protected int mCountClick = 0;
    /** From the last fare reply: 0 books at once, otherwise a booking of this ticket may exist. */
    protected int ticketBookStatus = 0;
    protected Tracker tracker;
    /** The reason of the last root finding, shown after the rooted-device alert. */
    protected String setmessage = "";
    /** Whether the su binary was found (that alone does not count as rooted). */
    protected boolean isBinaryFlag = false;
    private final HashMap<String, Tracker> mTrackerMap = new HashMap<>();

    protected void initializeLocation(AppCompatActivity activity) {
        getCurrentLocation = GetCurrentLocation.getInstance(activity);
        getLocationOnlyGPS = GetLocationOnlyGPS.getInstance(activity);
    }

    /** Whether the device has GPS hardware (not whether it is switched on). */
    public boolean isHavingGPS(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    /**
     * A Superuser app marks the device rooted (message UTS01). Finding su only sets isBinaryFlag;
     * if the search fails, the device counts as rooted when a "which su" command can be run.
     */
    public boolean isRooted() {
        try {
            if (new File("/system/app/Superuser.apk").exists()) {
                setmessage = "MESID:UTS01";
                return true;
            }
        } catch (Exception e) {
            Timber.d("QRBaseActivity : %s", e.getMessage());
        }
        try {
            isBinaryFlag = findBinary("su");
            return false;
        } catch (Exception e) {
            Timber.d("QRBaseActivity : %s", e.getMessage());
            return canExecuteCommand("/system/xbin/which su") || canExecuteCommand("/system/bin/which su") || canExecuteCommand("which su");
        }
    }

    /** Looks for the binary in the usual directories; a hit records message UT02. */
    private boolean findBinary(String binaryName) {
        String[] places = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
                "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        for (String where : places) {
            if (new File(where + binaryName).exists()) {
                setmessage = "MESID:UT02";
                return true;
            }
        }
        return false;
    }

    private static boolean canExecuteCommand(String command) {
        try {
            Runtime.getRuntime().exec(command);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** One tracker per tracker name (any screen's TrackerName enum), made on first use. */
    protected synchronized Tracker getTracker(Enum<?> trackerId) {
        if (!mTrackerMap.containsKey(trackerId.name())) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            if (trackerId.name().equals("APP_TRACKER")) {
                t = analytics.newTracker("UA-00000000-0");
            } else if (trackerId.name().equals("GLOBAL_TRACKER")) {
                t = analytics.newTracker(R.xml.global_tracker);
            } else {
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            mTrackerMap.put(trackerId.name(), t);
        }
        return mTrackerMap.get(trackerId.name());
    }
}
