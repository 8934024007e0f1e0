package com.dorvanex.ima.utsonmobile.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.uts.location.GetCurrentLocation;
import com.dorvanex.uts.location.GetLocationOnlyGPS;

import java.io.File;

/**
 * Base of the booking tabs and the journey-details fragment: the permission, location-settings
 * and result-launcher helpers of PermissionReqActivity for a fragment. Permissions are asked by
 * the host activity (a PermissionReqActivity), which passes the answer on to the tab
 * (onPermissionGranted / onPermissionDenied).
 */
public abstract class BaseFragment extends Fragment {

    /** Request code of the R-wallet recharge screen, as in PermissionReqActivity. */
    protected final int REQUEST_CODE_R_WALLET_RECHARGE = 101;

    protected GetCurrentLocation getCurrentLocation;
    protected GetLocationOnlyGPS getLocationOnlyGPS;
    protected ActivityResultLauncher<IntentSenderRequest> launcherGPS;
    protected ActivityResultLauncher<Intent> launchLocationSettings;
    /** Guards a booking request against a second tap until the reply came. */
    protected int mCountClick = 0;
    /** From the last fare reply: 0 books at once, otherwise a booking of this ticket may exist. */
    protected int ticketBookStatus = 0;

    /** The paper / paperless choice of the tab, where its layout has one. */
    protected RadioGroup mRgTicketType;
    protected RadioButton mRbBookAndPrint;
    protected RadioButton mRbBookAndTravel;
    protected LinearLayout mLlBookPrint;
    protected LinearLayout mLlBookTravel;

    public abstract void onPermissionGranted();

    public void onPermissionDenied() {
    }

    public static boolean isPermissionsGranted(Context context) {
        return PermissionReqActivity.isPermissionsGranted(context);
    }

    public static boolean isPermissionsGrantedWithCamera(Context context) {
        return PermissionReqActivity.isPermissionsGrantedWithCamera(context);
    }

    public void requestPermit(Context context) {
        doIfNotGranted(context);
    }

    public void doIfNotGranted(Context context) {
        ((PermissionReqActivity) requireActivity()).doIfNotGranted(context);
    }

    public boolean isGPSEnabled() {
        return ((PermissionReqActivity) requireActivity()).isGPSEnabled();
    }

    public void openLocationSettings() {
        ((PermissionReqActivity) requireActivity()).openLocationSettings();
    }

    protected ActivityResultLauncher<Intent> registerActivityForResult(int requestType, ActivityResultListener listener) {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> listener.onRegisteredActivityResult(requestType, result.getResultCode(), result.getData()));
    }

    protected ActivityResultLauncher<IntentSenderRequest> registerActivityForGPSResult(int requestType, ActivityResultListener listener) {
        return registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                result -> listener.onRegisteredActivityResult(requestType, result.getResultCode(), result.getData()));
    }

    protected void initializeLocation(AppCompatActivity activity) {
        getCurrentLocation = GetCurrentLocation.getInstance(activity);
        getLocationOnlyGPS = GetLocationOnlyGPS.getInstance(activity);
    }

    /** Clears the paper / paperless choice and hides both descriptions. */
    protected void resetRadioButtons() {
        if (mRgTicketType != null) {
            mRgTicketType.clearCheck();
        }
        if (mLlBookPrint != null) {
            mLlBookPrint.setVisibility(View.GONE);
        }
        if (mLlBookTravel != null) {
            mLlBookTravel.setVisibility(View.GONE);
        }
    }

    /** Whether the device has GPS hardware (not whether it is switched on). */
    public boolean isHavingGPS(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    /** A Superuser app marks the device rooted. */
    public boolean isRooted() {
        return new File("/system/app/Superuser.apk").exists();
    }
}
