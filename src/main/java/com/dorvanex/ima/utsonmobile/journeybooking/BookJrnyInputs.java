/*
 * Carries the choices for one journey booking (stations, route, class, ticket and passenger
 * counts, fare and balance) from one step of the booking flow to the next. Every value, counts and
 * money included, is kept as a String with no parsing or checks. After construction, only the
 * current balance and the escort value can change; all other fields are read-only.
 */
package com.dorvanex.ima.utsonmobile.journeybooking;

public class BookJrnyInputs {
    private String sourceCode;
    private String destCode;
    private String via;
    private String routeId;
    private String classCode;

    /**
     * Train and ticket choices and the head counts; adult, child and escort counts are text, so a
     * caller must parse them before doing any arithmetic.
     */
    private String trainType;
    private String ticketType;
    private String adult;
    private String child;
    private String escort;

    /**
     * Fare, balance and the GPS distance threshold are kept as text here and are never converted
     * within this class.
     */
    private String fare;
    private String gpsDistanceThreshold;
    private String confirmMsg;
    private String currentBalance;

    /**
     * Display names for the stations are kept alongside the codes, so callers need not look them
     * up again.
     */
    private String sourceName;
    private String destName;
    private String utsTktType;

    /**
     * Stores all seventeen values in the order given, with no checks.
     */
    public BookJrnyInputs(String sourceCode, String destCode, String via, String routeId, String classCode, String trainType, String ticketType, String adult,
                          String child, String escort, String fare, String gpsDistanceThreshold, String confirmMsg, String currentBalance, String sourceName, String destName, String utsTktType) {
        this.sourceCode = sourceCode;
        this.destCode = destCode;
        this.via = via;
        this.routeId = routeId;
        this.classCode = classCode;
        this.trainType = trainType;
        this.ticketType = ticketType;
        this.adult = adult;
        this.child = child;
        this.escort = escort;
        this.fare = fare;
        this.gpsDistanceThreshold = gpsDistanceThreshold;
        this.confirmMsg = confirmMsg;
        this.currentBalance = currentBalance;
        this.sourceName = sourceName;
        this.destName = destName;
        this.utsTktType = utsTktType;

    }

    public String getSourceCode() {
        return sourceCode;
    }

    public String getDestCode() {
        return destCode;
    }

    public String getVia() {
        return via;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getTrainType() {
        return trainType;
    }

    public String getTicketType() {
        return ticketType;
    }

    public String getAdult() {
        return adult;
    }

    public String getChild() {
        return child;
    }

    public String getFare() {
        return fare;
    }

    public String getGpsDistanceThreshold() {
        return gpsDistanceThreshold;
    }

    public String getConfirmMsg() {
        return confirmMsg;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getDestName() {
        return destName;
    }

    public String getUtsTktType() {
        return utsTktType;
    }

    /**
     * Lets a caller refresh the balance on an existing booking without rebuilding it.
     */
    public void setCurrentBalance(String balance){
        this.currentBalance=balance;
    }

    public String getEscort() {
        return escort;
    }
    /**
     * The escort count, like the balance, can be replaced after construction.
     */
    public void setEscort(String escort) { this.escort = escort;}

}
