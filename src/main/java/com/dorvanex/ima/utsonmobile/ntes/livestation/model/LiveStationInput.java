/*
 * Holds a station value and a look-ahead window in minutes, and getInputs uses Gson to turn both
 * into a JSON object string keyed "station" and "nextMins".
 */
package com.dorvanex.ima.utsonmobile.ntes.livestation.model;

import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

public class LiveStationInput {
    public static final long TIME_DURATION_HOURS = 4;

    private String station;
    private long nextMins;

    public LiveStationInput(String station) {
        this.station = station;
        // With TIME_DURATION_HOURS at 4, this conversion gives 240 minutes, the same window for
        // every instance.
        this.nextMins = TimeUnit.MINUTES.convert(TIME_DURATION_HOURS, TimeUnit.HOURS);
    }

    public String getStation() {
        return station;
    }

    public long getNextMins() {
        return nextMins;
    }

    public String getInputs(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("station", getStation());
        jsonObject.addProperty("nextMins", getNextMins());
        return jsonObject.toString();
    }
}
