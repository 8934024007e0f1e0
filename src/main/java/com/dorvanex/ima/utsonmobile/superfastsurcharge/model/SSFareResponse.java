/*
 * Holds a fare quote that Gson reads from JSON through the @SerializedName keys, and passes it
 * between Android components as a Parcelable. Its Parcel constructor and writeToParcel copy all
 * ten fields in one fixed order. Every getter and setter passes values through without checks or
 * null fallbacks.
 */
package com.dorvanex.ima.utsonmobile.superfastsurcharge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SSFareResponse implements Parcelable {

    @Expose
    @SerializedName("respCode")
    private int respCode;
    @Expose
    @SerializedName("respMessage")
    private String respMessage;
    @Expose
    @SerializedName("fare")
    private int fare;
    @Expose
    @SerializedName("currentBalance")
    private double currentBalance;
    @Expose
    @SerializedName("gpsDistanceThreshold")
    private int gpsDistanceThreshold;
    @Expose
    @SerializedName("ticketBookStatus")
    private int ticketBookStatus;
    @Expose
    @SerializedName("validFrom")
    private String validFrom;
    /**
     * Typed as Object, so Gson accepts any JSON kind here. A string arrives as String, a number as
     * Double, an object as a Map and JSON null as null, so callers must check the runtime type
     * before use.
     */
    @Expose
    @SerializedName("validUpto")
    private Object validUpto;
    @Expose
    @SerializedName("confirmMsg")
    private String confirmMsg;
    @Expose
    @SerializedName("userMsg")
    private String userMsg;

    /**
     * Must read in exactly the order and types that writeToParcel writes: int, String, int,
     * double, int, int, String, a value, then two Strings. Any change has to be made in both places.
     */
    protected SSFareResponse(Parcel in) {
        respCode = in.readInt();
        respMessage = in.readString();
        fare = in.readInt();
        currentBalance = in.readDouble();
        gpsDistanceThreshold = in.readInt();
        ticketBookStatus = in.readInt();
        validFrom = in.readString();
        // readValue reads the type tag that writeValue wrote and rebuilds the value. The class
        // loader is only used for types such as Parcelables that need a class lookup, not for
        // String or Double.
        validUpto = in.readValue(SSFareResponse.class.getClassLoader());
        confirmMsg = in.readString();
        userMsg = in.readString();
    }

    public static final Creator<SSFareResponse> CREATOR = new Creator<SSFareResponse>() {
        @Override
        public SSFareResponse createFromParcel(Parcel in) {
            return new SSFareResponse(in);
        }

        @Override
        public SSFareResponse[] newArray(int size) {
            return new SSFareResponse[size];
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

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    /**
     * Returns whatever runtime type was stored, or null; no conversion to String is done.
     */
    public Object getValidUpto() {
        return validUpto;
    }

    public void setValidUpto(Object validUpto) {
        this.validUpto = validUpto;
    }

    public String getConfirmMsg() {
        return confirmMsg;
    }

    public void setConfirmMsg(String confirmMsg) {
        this.confirmMsg = confirmMsg;
    }

    public String getUserMsg() {
        return userMsg;
    }

    public void setUserMsg(String userMsg) {
        this.userMsg = userMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(respCode);
        dest.writeString(respMessage);
        dest.writeInt(fare);
        dest.writeDouble(currentBalance);
        dest.writeInt(gpsDistanceThreshold);
        dest.writeInt(ticketBookStatus);
        dest.writeString(validFrom);
        // writeValue tags the value with its runtime type so the constructor can restore it. A
        // value of a type Parcel cannot write makes this call throw at runtime.
        dest.writeValue(validUpto);
        dest.writeString(confirmMsg);
        dest.writeString(userMsg);
    }
}
