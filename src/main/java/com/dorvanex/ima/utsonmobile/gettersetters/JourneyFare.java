/*
 * Holds a fare-enquiry response filled from JSON through the Gson annotations. It carries a
 * response code and message, the fare, the current balance, a GPS distance threshold, a booking
 * status and several text messages. It is Parcelable, and the only constructor shown is the one
 * that reads from a Parcel. Number fields are stored as primitives, so a key missing from the JSON
 * leaves 0 or 0.0.
 */
package com.dorvanex.ima.utsonmobile.gettersetters;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JourneyFare implements Parcelable {

    /**
     * Whole-number JSON values map to int fields. The balance is the only value kept as a double.
     */
    @SerializedName("respCode")
    @Expose
    private int respCode;
    @SerializedName("respMessage")
    @Expose
    private String respMessage;
    @SerializedName("fare")
    @Expose
    private int fare;
    /**
     * A double, while the fare is an int, so the balance can hold a fraction and the fare cannot.
     */
    @SerializedName("currentBalance")
    @Expose
    private double currentBalance;
    @SerializedName("gpsDistanceThreshold")
    @Expose
    private int gpsDistanceThreshold;
    @SerializedName("ticketBookStatus")
    @Expose
    private int ticketBookStatus;
    @SerializedName("hrmsData")
    @Expose
    private String hrmsData;
    @SerializedName("confirmMsg")
    @Expose
    private String confirmMsg;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;


    /**
     * Reads primitives and strings alternately, in the exact order writeToParcel writes them. Each
     * read must match its write in type, for example readDouble for writeDouble, or every field
     * after it is misread.
     */
    protected JourneyFare(Parcel in) {
        respCode = in.readInt();
        respMessage = in.readString();
        fare = in.readInt();
        currentBalance = in.readDouble();
        gpsDistanceThreshold = in.readInt();
        ticketBookStatus = in.readInt();
        hrmsData = in.readString();
        confirmMsg = in.readString();
        errorMessage = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild JourneyFare objects and arrays from a Parcel.
     */
    public static final Creator<JourneyFare> CREATOR = new Creator<JourneyFare>() {
        @Override
        public JourneyFare createFromParcel(Parcel in) {
            return new JourneyFare(in);
        }

        @Override
        public JourneyFare[] newArray(int size) {
            return new JourneyFare[size];
        }
    };

    public int getRespCode() {
        return respCode;
    }

    public void setRespCode(int respCode) {
        this.respCode = respCode;
    }

    public String getRespMessage() {
        return respMessage;
    }

    public void setRespMessage(String respMessage) {
        this.respMessage = respMessage;
    }

    public int getFare() {
        return fare;
    }

    public void setFare(int fare) {
        this.fare = fare;
    }

    public double getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(double currentBalance) {
        this.currentBalance = currentBalance;
    }

    public int getGpsDistanceThreshold() {
        return gpsDistanceThreshold;
    }

    public void setGpsDistanceThreshold(int gpsDistanceThreshold) {
        this.gpsDistanceThreshold = gpsDistanceThreshold;
    }

    public int getTicketBookStatus() {
        return ticketBookStatus;
    }

    public void setTicketBookStatus(int ticketBookStatus) {
        this.ticketBookStatus = ticketBookStatus;
    }

    public String getHrmsData() {
        return hrmsData;
    }

    public void setHrmsData(String hrmsData) {
        this.hrmsData = hrmsData;
    }

    public String getConfirmMsg() {
        return confirmMsg;
    }

    public void setConfirmMsg(String confirmMsg) {
        this.confirmMsg = confirmMsg;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(respCode);
        parcel.writeString(respMessage);
        parcel.writeInt(fare);
        parcel.writeDouble(currentBalance);
        parcel.writeInt(gpsDistanceThreshold);
        parcel.writeInt(ticketBookStatus);
        parcel.writeString(hrmsData);
        parcel.writeString(confirmMsg);
        parcel.writeString(errorMessage);
    }

}
