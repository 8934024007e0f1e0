/*
 * Stand-in for Google Analytics' Tracker (stubs/gms-analytics, see README.md): records nothing,
 * sends nothing.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> hit) {
    }
}
