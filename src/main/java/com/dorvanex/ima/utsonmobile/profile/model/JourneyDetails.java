/*
 * Holds six journey defaults and moves them through a Parcel. writeToParcel writes the four
 * strings and then the two counts, and the Parcel constructor reads them back in that same order,
 * so both must change together.
 */
package com.dorvanex.ima.utsonmobile.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's default journey inputs (train type, ticket type, class, payment mode, adults,
 * children), passed between the profile screens.
 */
public class JourneyDetails implements Parcelable {
    private String trainType;
    private String ticketType;
    private String trainClass;
    private String paymentMode;
    /**
     * The adult and child counts are stored as given, with no range check.
     */
    private int adult;
    private int child;

    public JourneyDetails(String trainType, String ticketType, String trainClass, String paymentMode, int adult, int child) {
        this.trainType = trainType;
        this.ticketType = ticketType;
        this.trainClass = trainClass;
        this.paymentMode = paymentMode;
        this.adult = adult;
        this.child = child;
    }

    /**
     * Reads four strings and then two ints, matching writeToParcel; a change in one order breaks
     * the other.
     */
    protected JourneyDetails(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt());
    }

    /**
     * Android uses CREATOR to rebuild the object and arrays of it when the Parcel is read.
     */
    public static final Creator<JourneyDetails> CREATOR = new Creator<JourneyDetails>() {
        @Override
        public JourneyDetails createFromParcel(Parcel in) {
            return new JourneyDetails(in);
        }

        @Override
        public JourneyDetails[] newArray(int size) {
            return new JourneyDetails[size];
        }
    };

    /**
     * Write order here fixes the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trainType);
        dest.writeString(ticketType);
        dest.writeString(trainClass);
        dest.writeString(paymentMode);
        dest.writeInt(adult);
        dest.writeInt(child);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public String getTrainType() {
        return trainType;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getTrainClass() {
        return trainClass;
    }

    public void setTrainClass(String trainClass) {
        this.trainClass = trainClass;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public int getAdult() {
        return adult;
    }

    public void setAdult(int adult) {
        this.adult = adult;
    }

    public int getChild() {
        return child;
    }

    public void setChild(int child) {
        this.child = child;
    }
}
