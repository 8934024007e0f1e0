/*
 * A plain holder for one failed booking, with a getter and setter per field and no checks or
 * conversions.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

/**
 * One row of the local error log (ERROR_LOG): what was being booked when a booking failed, kept
 * until it is sent to the server.
 */
public class LogErrorsData {
    /**
     * Every field except version is text, stored as given; an unset one reads null.
     */
    private String errorTime;
    private String sourceStationCode;
    private String routeID;
    private String ticketType;
    private String classCode;
    private String trainType;
    private String errorMessage;
    private String zone;
    /**
     * This is a primitive, so an unset version reads 0 rather than null.
     */
    private int version;

    public String getErrorTime() {
        return errorTime;
    }

    /**
     * The time is kept as a string; nothing here parses or checks its format.
     */
    public void setErrorTime(String errorTime) {
        this.errorTime = errorTime;
    }

    public String getSourceStationCode() {
        return sourceStationCode;
    }

    public void setSourceStationCode(String sourceStationCode) {
        this.sourceStationCode = sourceStationCode;
    }

    public String getRouteID() {
        return routeID;
    }

    public void setRouteID(String routeID) {
        this.routeID = routeID;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getTrainType() {
        return trainType;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Any int is accepted, including negative values.
     */
    public void setVersion(int version) {
        this.version = version;
    }
}
