/*
 * Stand-in for Google Mobile Ads' AdSize (stubs/gms-ads, see README.md): the ad SDK's admanager
 * API is not served with its dependencies, and no ad is shown here; the sizes only name themselves.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
