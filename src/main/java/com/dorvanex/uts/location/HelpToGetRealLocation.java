package com.dorvanex.uts.location;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.activity.result.IntentSenderRequest;

import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Arrays;

/**
 * Checks that keep a location real: whether mock locations are allowed in the developer settings,
 * whether another installed app may provide mock locations; and the way to get GPS switched on.
 */
public class HelpToGetRealLocation {

    /** Last result of isAppsWithMockPermissionAvailable(Context), kept by the screens for GPS fetches. */
    public static boolean isAppsWithMockPermissionAvailable;

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public static boolean isMockSettingsON(Context context) {
        return "1".equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION));
    }

    /** True when an installed app other than this one asks for the mock-location permission. */
    public static boolean isAppsWithMockPermissionAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo app : pm.getInstalledApplications(PackageManager.GET_META_DATA)) {
            if (app.packageName.equals(context.getPackageName()))
                continue;
            try {
                PackageInfo info = pm.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS);
                if (info.requestedPermissions != null
                        && Arrays.asList(info.requestedPermissions).contains(Manifest.permission.ACCESS_MOCK_LOCATION))
                    return true;
            } catch (PackageManager.NameNotFoundException ignored) {
                // uninstalled meanwhile
            }
        }
        return false;
    }

    /**
     * Asks the screen (an InterFaceClass.LocationInterface) to open the location settings; the
     * result comes back through its GPS launcher.
     */
    public static void enableDeviseGPS(Activity activity) {
        PendingIntent settings = PendingIntent.getActivity(activity, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        ((InterFaceClass.LocationInterface) activity).getGPSStatus(new IntentSenderRequest.Builder(settings).build());
    }

    /** True when Google Play services are usable; otherwise shows the error dialog where the user can mend it. */
    public static boolean checkForGooglePlayServices(Activity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(activity);
        if (result == ConnectionResult.SUCCESS)
            return true;
        if (availability.isUserResolvableError(result))
            availability.getErrorDialog(activity, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
        return false;
    }
}
