/*
 * Holds one route as strings and makes it Parcelable so it can be passed through a Parcel. One
 * constructor fills every field, one fills only the route fields, and one leaves all fields null.
 * getVia and getQBRoute substitute defaults for empty values. writeToParcel and the Parcel
 * constructor must use the same field order.
 */
package com.dorvanex.ima.utsonmobile.profile.frequenttravelroutes;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dorvanex.ima.utsonmobile.database.entities.QBRoute;

@SuppressWarnings({"HardCodedStringLiteral"})
public class FTRListItem implements Parcelable {

    private String source;
    private String destination;
    private String via;
    private String adult;
    private String child;
    private String classCode;
    private String ticketType;
    private String routeId;
    private String trainType;


    public String getAdult() {
        return adult;
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getTrainType() {
        return trainType;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    // routeId is the fourth parameter, before adult and child, which is not the order the fields
    // are declared in.
    public FTRListItem(String source, String destination, String via, String routeId, String adult, String child, String classCode, String ticketType, String trainType) {
        this.source = source;
        this.destination = destination;
        this.via = via;
        this.routeId = routeId;
        this.adult  = adult;
        this.child = child;
        this.classCode = classCode;
        this.ticketType = ticketType;
        this.trainType = trainType;
    }

    // Leaves the passenger, class, ticket-type and train-type fields null; getQBRoute later
    // defaults only adult and child.
    public FTRListItem(String source, String destination, String via,String routeId) {

        this.source = source;
        this.destination = destination;
        this.via = via;
        this.routeId = routeId;
    }

    public FTRListItem() {

    }

    // Reads the strings in exactly the order writeToParcel writes them; reordering only one side
    // would put values into the wrong fields.
    protected FTRListItem(Parcel in) {
        source = in.readString();
        destination = in.readString();
        via = in.readString();
        routeId = in.readString();
        adult = in.readString();
        child = in.readString();
        classCode = in.readString();
        ticketType = in.readString();
        trainType = in.readString();
    }

    // Parcelable requires this static CREATOR to rebuild items and arrays from a Parcel.
    public static final Creator<FTRListItem> CREATOR = new Creator<FTRListItem>() {
        @Override
        public FTRListItem createFromParcel(Parcel in) {
            return new FTRListItem(in);
        }

        @Override
        public FTRListItem[] newArray(int size) {
            return new FTRListItem[size];
        }
    };

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getVia() {

        // Null or empty via both return a single space, but getQBRoute reads the field directly
        // and so passes the raw value on.
        if (TextUtils.isEmpty(via)) {

            return " ";
        } else {
            return via;
        }
    }

    public void setVia(String via) {
        this.via = via;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(source);
        parcel.writeString(destination);
        parcel.writeString(via);
        parcel.writeString(routeId);
        parcel.writeString(adult);
        parcel.writeString(child);
        parcel.writeString(classCode);
        parcel.writeString(ticketType);
        parcel.writeString(trainType);
    }

    public QBRoute getQBRoute(){

        // The defaults overwrite the object's own fields, so getAdult returns "1" after this call.
        // Example: an item from the four-argument constructor with routeId "12" gives QBRoute(12,
        // source, destination, via, 1, 0, null, null, null).
        if (TextUtils.isEmpty(adult)) {
            adult = "1";
        }
        if (TextUtils.isEmpty(child)) {
            child = "0";
        }
        if (TextUtils.isEmpty(routeId)) {
            routeId = "0";
        }

        // Integer.parseInt throws NumberFormatException for a non-numeric value such as "1a" in
        // routeId, adult or child.
        return new QBRoute(Integer.parseInt(routeId),
                source,
                destination,
                via,
                Integer.parseInt(adult),
                Integer.parseInt(child),
                classCode,
                ticketType,
                trainType);
    }
}
