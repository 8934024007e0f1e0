package com.dorvanex.ima.utsonmobile.helpingclasses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.dorvanex.ima.utsonmobile.R;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The app's stored settings, in the preference file named by R.string.mypref. A variable is named
 * by an R.string id whose text is the preference key, or by the key itself. Every value is kept
 * as a string: numbers and flags are parsed when read, so a value saved by one method can be read
 * by another.
 */
public class SharedData {

    private static final String KEY_BOOKING_MODE = "bookingMode";
    private static final String KEY_GPS_SEARCH_MODE = "gpsSearchMode";
    private static final String KEY_QR_LOCATION = "qrLocation";
    private static final String KEY_QR_TKT_FLAG = "qrTktFlag";
    private static final String KEY_LOCATION_AFTER_QR = "locationAfterQR";
    private static final String KEY_LOCATION_AFTER_QR_FLAG = "locationAfterQRFlag";
    private static final String KEY_SHOW_TKT_FLAG = "showTktFlag";
    private static final String KEY_PIN_CHECKED = "pinChecked";
    private static final String KEY_VERSION_CODE = "versionCode";
    private static final String KEY_LAST_LOGIN_TIME = "lastLoginTime";

    private static SharedData sInstance;
    private final Context mContext;
    private final SharedPreferences mPrefs;

    private SharedData(Context context) {
        mContext = context;
        mPrefs = context.getSharedPreferences(context.getString(R.string.mypref), Context.MODE_PRIVATE);
    }

    /**
     * One instance per application; it is built again only when the application object changes.
     */
    public static synchronized SharedData getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new SharedData(appContext);
        }
        return sInstance;
    }

    private String key(int resKey) {
        return mContext.getString(resKey);
    }

    private String get(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }

    private void put(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    /** Parses the stored number; a missing or unparsable value gives the default, else 0. */
    private int getInt(String key, String defaultValue) {
        try {
            return Integer.parseInt(get(key, defaultValue).trim());
        } catch (Exception e) {
            try {
                return Integer.parseInt(defaultValue.trim());
            } catch (Exception e1) {
                return 0;
            }
        }
    }

    /** An unset variable reads as "". */
    public String getStringVar(int resKey) {
        return get(key(resKey), "");
    }

    public String getStringVar(int resKey, String defaultValue) {
        return get(key(resKey), defaultValue);
    }

    public int getIntVar(int resKey) {
        return getInt(key(resKey), "0");
    }

    public int getIntVar(int resKey, String defaultValue) {
        return getInt(key(resKey), defaultValue);
    }

    /** For variables named by the server (e.g. the ticket defaults saved by saveVariable(String, String)). */
    public int getIntVar(String key) {
        return getInt(key, "0");
    }

    public void saveVariable(int resKey, String value) {
        put(key(resKey), value);
    }

    public void saveVariable(String key, String value) {
        put(key, value);
    }

    /** A flag; unset reads as false. */
    public boolean getVar(int resKey) {
        return Boolean.parseBoolean(get(key(resKey), "false"));
    }

    public void setVar(int resKey, boolean value) {
        put(key(resKey), String.valueOf(value));
    }

    public boolean getBooleanVar(String key, boolean defaultValue) {
        return Boolean.parseBoolean(get(key, String.valueOf(defaultValue)));
    }

    /**
     * The device id sent as IMEI. Apps cannot read the IMEI from Android 10 on, so every slot
     * gives the device's Android id.
     */
    @SuppressLint("HardwareIds")
    public String getIMEI(int slot) {
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId != null ? androidId : "";
    }

    public int getBookingMode() {
        return getInt(KEY_BOOKING_MODE, "0");
    }

    public void setBookingMode(int bookingMode) {
        put(KEY_BOOKING_MODE, String.valueOf(bookingMode));
    }

    /** How the booking location was searched; nothing sets another mode than 0. */
    public int getGPSSearchMode() {
        return getInt(KEY_GPS_SEARCH_MODE, "0");
    }

    /** The station's location from the scanned QR code, and whether the ticket is a QR ticket. */
    public void saveQRLocation(String latitude, String longitude, boolean qrTktFlag) {
        put(KEY_QR_LOCATION, new JSONArray().put(latitude).put(longitude).toString());
        put(KEY_QR_TKT_FLAG, String.valueOf(qrTktFlag));
    }

    /** [latitude, longitude] as strings. */
    public JSONArray getQRLocation() {
        return toJSONArray(get(KEY_QR_LOCATION, "[\"0\",\"0\"]"));
    }

    public boolean getQRTktFlag() {
        return Boolean.parseBoolean(get(KEY_QR_TKT_FLAG, "false"));
    }

    /** The device's fix taken after the QR scan, and whether it is to be sent. */
    public void saveLocationAfterQR(String latitude, String longitude, String accuracy, boolean flag) {
        put(KEY_LOCATION_AFTER_QR, new JSONArray().put(latitude).put(longitude).put(accuracy).toString());
        put(KEY_LOCATION_AFTER_QR_FLAG, String.valueOf(flag));
    }

    /** [latitude, longitude, accuracy] as strings. */
    public JSONArray getLocationAfterQR() {
        return toJSONArray(get(KEY_LOCATION_AFTER_QR, "[\"0\",\"0\",\"0\"]"));
    }

    public boolean getLocationAfterQRFlag() {
        return Boolean.parseBoolean(get(KEY_LOCATION_AFTER_QR_FLAG, "false"));
    }

    private static JSONArray toJSONArray(String json) {
        try {
            return new JSONArray(json);
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /** The show-ticket flag from the login parameters (MTKT_SHOW) or the city change. */
    public void saveFlag(int flag) {
        put(KEY_SHOW_TKT_FLAG, String.valueOf(flag));
    }

    public int getFlag() {
        return getInt(KEY_SHOW_TKT_FLAG, "0");
    }

    /**
     * The server's sync version of a language's station names: languageVersions holds one version
     * per language id, '#'-separated, the first for id 1. A missing entry reads as 0.
     */
    public int getLangSyncVersion(int languageID) {
        String[] versions = getStringVar(R.string.languageVersions).split("#");
        if (languageID < 1 || languageID > versions.length) return 0;
        try {
            return Integer.parseInt(versions[languageID - 1].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isPinChecked() {
        return Boolean.parseBoolean(get(KEY_PIN_CHECKED, "false"));
    }

    public void setPinChecked(boolean pinChecked) {
        put(KEY_PIN_CHECKED, String.valueOf(pinChecked));
    }

    public int getSavedVersionCode() {
        return getInt(KEY_VERSION_CODE, "0");
    }

    public void saveVersionCode(int versionCode) {
        put(KEY_VERSION_CODE, String.valueOf(versionCode));
    }

    /** Null until a login time has been saved. */
    public String getLastLoginTime() {
        return get(KEY_LAST_LOGIN_TIME, null);
    }

    public void saveLastLoginTime(String time) {
        put(KEY_LAST_LOGIN_TIME, time);
    }

    /**
     * The starting list of class (0) or ticket type (2) names of the QR station's spinners. No
     * such list is stored (the station's details are read from the route reply), so it is empty
     * until the route reply fills the spinners.
     */
    public ArrayList<String> getStationDetails(int detailType) {
        return new ArrayList<>();
    }
}
