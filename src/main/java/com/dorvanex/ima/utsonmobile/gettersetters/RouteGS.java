/*
 * Holds one route option as a via text, a distance text, a route id and two int flags, and
 * implements Parcelable so it can be written into a Parcel and rebuilt through CREATOR. The public
 * constructor sets every field. The protected Parcel constructor must read the fields in the same
 * order that writeToParcel writes them.
 */
package com.dorvanex.ima.utsonmobile.gettersetters;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteGS implements Parcelable {
    private String mVia;
    private String mDistance;
    private String mRouteId;
    private int mCombinationFlag;
    private int mSuburbanFlag;

    /**
     * Android calls CREATOR to rebuild instances from a Parcel. createFromParcel hands off to the
     * protected Parcel constructor, and newArray only allocates an array whose slots are null.
     */
    public static final Parcelable.Creator<RouteGS> CREATOR = new Parcelable.Creator<RouteGS>() {
        @Override
        public RouteGS createFromParcel(Parcel in) {
            return new RouteGS(in);
        }

        @Override
        public RouteGS[] newArray(int size) {
            return new RouteGS[size];
        }
    };

    public RouteGS(String via, String distance, String routeid,int combinationFlag, int suburbanFlag) {
        this.mVia = via;
        this.mDistance = distance;
        this.mRouteId = routeid;
        this.mCombinationFlag = combinationFlag;
        this.mSuburbanFlag = suburbanFlag;
    }

    /**
     * Reads three strings and then two ints, in exactly the order writeToParcel wrote them. If
     * only one side were reordered, the distance text could land in mVia, or an int could be read
     * where a string was written.
     */
    protected RouteGS(Parcel in) {
        mVia = in.readString();
        mDistance = in.readString();
        mRouteId = in.readString();
        mCombinationFlag = in.readInt();
        mSuburbanFlag = in.readInt();
    }

    public String getVia() {
        return mVia;
    }

    public void setVia(String via) {
        this.mVia = via;
    }

    public String getDistance() {
        return mDistance;
    }

    public void setDistance(String distance) {
        this.mDistance = distance;
    }

    public String getRouteId() {
        return mRouteId;
    }

    public void setRouteId(String mRouteId) {
        this.mRouteId = mRouteId;
    }

    public int getCombinationFlag() {
        return mCombinationFlag;
    }

    public void setCombinationFlag(int mCombinationFlag) {
        this.mCombinationFlag = mCombinationFlag;
    }

    public int getSuburbanFlag() {
        return mSuburbanFlag;
    }

    public void setSuburbanFlag(int mSuburbanFlag) {
        this.mSuburbanFlag = mSuburbanFlag;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mVia);
        parcel.writeString(mDistance);
        parcel.writeString(mRouteId);
        parcel.writeInt(mCombinationFlag);
        parcel.writeInt(mSuburbanFlag);
    }
}
