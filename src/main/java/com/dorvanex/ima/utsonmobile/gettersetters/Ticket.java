/*
 * Carries one ticket as four strings (a number, a data payload, a type and a linked number) and
 * implements Parcelable so CREATOR can rebuild it from a Parcel. The Parcel constructor must read
 * the strings in the same order that writeToParcel writes them.
 */
package com.dorvanex.ima.utsonmobile.gettersetters;

import android.os.Parcel;
import android.os.Parcelable;

public class Ticket implements Parcelable {
    private String utsNumber;
    private String data;
    private String ticketType;
    private String linkedUtsNumber;

    public static final Parcelable.Creator<Ticket> CREATOR = new Parcelable.Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel in) {
            return new Ticket(in);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };

    public Ticket(String utsNumber, String data, String ticketType, String linkedUtsNumber) {
        this.utsNumber = utsNumber;
        this.data = data;
        this.ticketType = ticketType;
        this.linkedUtsNumber = linkedUtsNumber;
    }

    /**
     * Reads the four strings in the order they were written. Because all four are strings, a
     * swapped pair would quietly exchange values rather than fail.
     */
    protected Ticket(Parcel in) {
        utsNumber = in.readString();
        data = in.readString();
        ticketType = in.readString();
        linkedUtsNumber = in.readString();
    }

    public String getUtsNumber() {
        return utsNumber;
    }

    public void setUtsNumber(String utsNumber) {
        this.utsNumber = utsNumber;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    /**
     * Returns an empty string for a null field without changing the field. writeToParcel still
     * writes the raw null, so the rebuilt copy also reports an empty string.
     */
    public String getLinkedUtsNumber() {
        if(linkedUtsNumber == null) {
            return "";
        } else {
            return linkedUtsNumber;
        }
    }

    public void setLinkedUtsNumber(String linkedUtsNumber) {
        this.linkedUtsNumber = linkedUtsNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(utsNumber);
        dest.writeString(data);
        dest.writeString(ticketType);
        dest.writeString(linkedUtsNumber);
    }
}
