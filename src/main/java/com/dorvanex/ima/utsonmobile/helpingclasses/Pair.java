package com.dorvanex.ima.utsonmobile.helpingclasses;

/**
 * Two values read straight from the fields, e.g. a mobile number and whether it is valid.
 */
public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
