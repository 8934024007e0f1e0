/*
 * Holds the details of one pass-based ticket check (journey, passenger counts, route distance,
 * pass number and one-time code) and turns them into a JSON string. Callers build it through the
 * constructor or setters, then call getInput to get the flat JSON text; the object keeps no other
 * state and does no validation of its own.
 */
package com.dorvanex.ima.utsonmobile.hrms.model;

import com.google.gson.JsonObject;

public class PassUTSValidationInput {

    private String applicationCode;
    private String trainType;
    private String fromStation;
    private String toStation;
    private String journeyDate;
    private String bookingDateTime;
    private String berthClass;
    /**
     * Passenger counts are bytes, so each holds -128 to 127; casting a larger count such as (byte)
     * 200 stores -56. Nothing here ties this total to the adult and child counts.
     */
    private byte totalNumberOfPassengers;
    private byte totalNumberOfAdultPassengers;
    private byte totalNumberOfChildPassengers;
    private String route;
    /**
     * Distance is a float, so it is written to JSON as a number, not text.
     */
    private float routeKms;
    /**
     * Kept as a long so it can hold pass numbers longer than an int allows; it is written to JSON
     * as a number.
     */
    private long passengerUniquePassNumber;
    private String otp;

    /**
     * Arguments are taken in the same order as the fields and stored as given, with no null or
     * range checks.
     */
    public PassUTSValidationInput(String applicationCode, String trainType, String fromStation,
                                  String toStation, String journeyDate, String bookingDateTime,
                                  String berthClass, byte totalNumberOfPassengers,
                                  byte totalNumberOfAdultPassengers, byte totalNumberOfChildPassengers,
                                  String route, float routeKms, long passengerUniquePassNumber,
                                  String otp) {
        this.applicationCode = applicationCode;
        this.trainType = trainType;
        this.fromStation = fromStation;
        this.toStation = toStation;
        this.journeyDate = journeyDate;
        this.bookingDateTime = bookingDateTime;
        this.berthClass = berthClass;
        this.totalNumberOfPassengers = totalNumberOfPassengers;
        this.totalNumberOfAdultPassengers = totalNumberOfAdultPassengers;
        this.totalNumberOfChildPassengers = totalNumberOfChildPassengers;
        this.route = route;
        this.routeKms = routeKms;
        this.passengerUniquePassNumber = passengerUniquePassNumber;
        this.otp = otp;
    }


    public String getApplicationCode() {
        return applicationCode;
    }

    public void setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
    }

    public String getTrainType() {
        return trainType;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public String getToStation() {
        return toStation;
    }

    public void setToStation(String toStation) {
        this.toStation = toStation;
    }

    public String getJourneyDate() {
        return journeyDate;
    }

    public void setJourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }

    public String getBookingDateTime() {
        return bookingDateTime;
    }

    public void setBookingDateTime(String bookingDateTime) {
        this.bookingDateTime = bookingDateTime;
    }

    public String getBerthClass() {
        return berthClass;
    }

    public void setBerthClass(String berthClass) {
        this.berthClass = berthClass;
    }

    public byte getTotalNumberOfPassengers() {
        return totalNumberOfPassengers;
    }

    public void setTotalNumberOfPassengers(byte totalNumberOfPassengers) {
        this.totalNumberOfPassengers = totalNumberOfPassengers;
    }

    public byte getTotalNumberOfAdultPassengers() {
        return totalNumberOfAdultPassengers;
    }

    public void setTotalNumberOfAdultPassengers(byte totalNumberOfAdultPassengers) {
        this.totalNumberOfAdultPassengers = totalNumberOfAdultPassengers;
    }

    public byte getTotalNumberOfChildPassengers() {
        return totalNumberOfChildPassengers;
    }

    public void setTotalNumberOfChildPassengers(byte totalNumberOfChildPassengers) {
        this.totalNumberOfChildPassengers = totalNumberOfChildPassengers;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public float getRouteKms() {
        return routeKms;
    }

    public void setRouteKms(float routeKms) {
        this.routeKms = routeKms;
    }

    public long getPassengerUniquePassNumber() {
        return passengerUniquePassNumber;
    }

    public void setPassengerUniquePassNumber(long passengerUniquePassNumber) {
        this.passengerUniquePassNumber = passengerUniquePassNumber;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    /**
     * Builds a Gson JsonObject with one property per field, keyed by the field's own name, and
     * returns its compact text. Values are read through the getters, so the JSON always reflects
     * the latest setter calls. Strings become JSON strings, and the byte, float and long fields
     * become JSON numbers; for example, a total of 3 with 2 adults and 1 child gives
     * "totalNumberOfPassengers":3. Gson's JsonObject keeps insertion order, so the keys appear in
     * the order added here.
     */
    public String getInput() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("applicationCode", this.getApplicationCode());
        jsonObject.addProperty("trainType", this.getTrainType());
        jsonObject.addProperty("fromStation", this.getFromStation());
        jsonObject.addProperty("toStation", this.getToStation());
        jsonObject.addProperty("journeyDate", this.getJourneyDate());
        jsonObject.addProperty("bookingDateTime", this.getBookingDateTime());
        jsonObject.addProperty("berthClass", this.getBerthClass());
        // A byte is passed as a Number, so a stored value of -56 is written as -56, not 200.
        jsonObject.addProperty("totalNumberOfPassengers", this.getTotalNumberOfPassengers());
        jsonObject.addProperty("totalNumberOfAdultPassengers",this.getTotalNumberOfAdultPassengers());
        jsonObject.addProperty("totalNumberOfChildPassengers",this.getTotalNumberOfChildPassengers());
        jsonObject.addProperty("route", this.getRoute());
        jsonObject.addProperty("routeKms", this.getRouteKms());
        jsonObject.addProperty("passengerUniquePassNumber",this.getPassengerUniquePassNumber());
        jsonObject.addProperty("otp", this.getOtp());
        return jsonObject.toString();
    }
}
