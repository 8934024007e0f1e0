package com.dorvanex.uts.location;

/**
 * A station of the station list with its distance in metres from the point the list was made for;
 * lists of stations sort nearest first.
 */
public class Station implements Comparable<Station> {

    private final String nameAndCode;
    private final float distance;

    public Station(String nameAndCode, float distance) {
        this.nameAndCode = nameAndCode;
        this.distance = distance;
    }

    public String getNameAndCode() {
        return nameAndCode;
    }

    @Override
    public int compareTo(Station other) {
        return Float.compare(distance, other.distance);
    }
}
