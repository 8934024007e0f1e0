/*
 * Bundles a booked response with route, station codes and booking settings so the group can be
 * passed between Android components as one Parcelable. writeToParcel flattens the nine values in a
 * fixed order, and CREATOR rebuilds an object through the protected Parcel constructor, which must
 * read them back in exactly that order. The remaining members are plain accessors with no checks.
 */
package com.dorvanex.ima.utsonmobile.superfastsurcharge.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SSBookedExtra implements Parcelable {
    /**
     * Nested Parcelable that may be null, since writeParcelable and readParcelable carry a null
     * through.
     */
    private SSBookedResponse ssBookedResponse ;

    private String routeId;
    private String sourceCode;
    private String destinationCode;
    private String gpsDistanceThreshold;
    private String utsTicketType;
    private int bookingMode;
    private String message;
    private String validityDuration;


    public SSBookedExtra() {
    }

    /**
     * Reads in the same order writeToParcel writes; swapping two readString calls would silently
     * swap values such as sourceCode and destinationCode, and a new field must go at the same
     * position in both methods.
     */
    protected SSBookedExtra(Parcel in) {
        // The class loader of SSBookedResponse is passed so the nested object's class can be
        // resolved while unmarshalling.
        ssBookedResponse = in.readParcelable(SSBookedResponse.class.getClassLoader());
        routeId = in.readString();
        sourceCode = in.readString();
        destinationCode = in.readString();
        gpsDistanceThreshold = in.readString();
        utsTicketType = in.readString();
        // bookingMode is read with readInt to match writeInt; reading it as a string would shift
        // every later field.
        bookingMode = in.readInt();
        message = in.readString();
        validityDuration = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single objects and arrays from
     * a Parcel.
     */
    public static final Creator<SSBookedExtra> CREATOR = new Creator<SSBookedExtra>() {
        @Override
        public SSBookedExtra createFromParcel(Parcel in) {
            return new SSBookedExtra(in);
        }

        @Override
        public SSBookedExtra[] newArray(int size) {
            return new SSBookedExtra[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The flags are passed on so the nested object is written under the same conditions as its
        // container.
        parcel.writeParcelable(ssBookedResponse,flags);
        parcel.writeString(routeId);
        parcel.writeString(sourceCode);
        parcel.writeString(destinationCode);
        parcel.writeString(gpsDistanceThreshold);
        parcel.writeString(utsTicketType);
        parcel.writeInt(bookingMode);
        parcel.writeString(message);
        parcel.writeString(validityDuration);

    }

    public SSBookedResponse getsSBookedResponse() {
        return ssBookedResponse;
    }

    public void setsSBookedResponse(SSBookedResponse ssBookedResponse) {
        this.ssBookedResponse = ssBookedResponse;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public String getGpsDistanceThreshold() {
        return gpsDistanceThreshold;
    }

    public void setGpsDistanceThreshold(String gpsDistanceThreshold) {
        this.gpsDistanceThreshold = gpsDistanceThreshold;
    }

    public String getUtsTicketType() {
        return utsTicketType;
    }

    public void setUtsTicketType(String utsTicketType) {
        this.utsTicketType = utsTicketType;
    }

    public int getBookingMode() {
        return bookingMode;
    }

    public void setBookingMode(int bookingMode) {
        this.bookingMode = bookingMode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getValidityDuration() {
        return validityDuration;
    }

    public void setValidityDuration(String validityDuration) {
        this.validityDuration = validityDuration;
    }
}
