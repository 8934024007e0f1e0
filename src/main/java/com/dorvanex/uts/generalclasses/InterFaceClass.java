package com.dorvanex.uts.generalclasses;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.IntentSenderRequest;

/**
 * The callbacks the screens implement.
 */
public class InterFaceClass {

    /** A server reply: the body (null on failure), the caller's flag and the extras it passed. */
    public interface webServiceCallBack {
        void getResponseFromService(String result, int wsFlag, String extras);
    }

    /** A location fix with the flag of the request, or the request to switch GPS on. */
    public interface LocationInterface {
        void getLocation(Location location, String flag);

        void getGPSStatus(IntentSenderRequest intentSenderRequest);
    }

    /** Opens the location settings screen. */
    public interface LocationSettings {
        void launchLocationSettings(Intent intent);
    }

    /** Menu items a screen adds to the common options menu. */
    public interface MenuItemListener {
        void onCreateOptionsMenuN(Menu menu);

        void onOptionsItemSelectedN(MenuItem menuItem);
    }

    /** The rendered QR code of a ticket. */
    public interface BackGroundTaskCallBack {
        void getTaskResponse(Bitmap bitmap);
    }
}
