/*
 * Holds the values for one quick booking: source and destination codes and names, adult and child
 * counts, journey class and type, train type, route id and via. It is a plain holder; nothing here
 * parses or checks the values, and each field has a getter and a setter.
 */
package com.dorvanex.ima.utsonmobile.gettersetters;

public class QuickBookingGS {

    /**
     * All values are Strings, including the passenger counts, so any number handling happens in
     * the code that reads them.
     */
    private String Src_Stn, Dstn_Stn, Adult, Child, JrnyClass, JrnyType, TrainType, RouteId, Via;
    private String srcname, dstnname;

    public String getSrcname() {
        return srcname;
    }

    public void setSrcname(String srcname) {
        this.srcname = srcname;
    }

    public String getDstnname() {
        return dstnname;
    }

    public void setDstnname(String dstnname) {
        this.dstnname = dstnname;
    }

    public String getRouteId() {
        return RouteId;
    }

    public void setRouteId(String routeId) {
        RouteId = routeId;
    }

    public String getVia() {
        return Via;
    }

    public void setVia(String via) {
        Via = via;
    }

    /**
     * Takes eleven Strings positionally: codes, counts, class, type, train type, route id and via,
     * then the two names last. Because every argument is a String, a swapped argument still
     * compiles. The underscore-prefixed parameter names avoid clashing with the fields, so no this
     * is needed.
     */
    public QuickBookingGS(String _Src_Stn, String _Dstn_Stn, String _Adult, String _Child,
                          String _JrnyClass, String _JrnyType, String _TrainType, String _RouteId, String _Via, String _srcname, String _dstnname) {
        Src_Stn = _Src_Stn;
        Dstn_Stn = _Dstn_Stn;
        Adult = _Adult;
        Child = _Child;
        JrnyClass = _JrnyClass;
        JrnyType = _JrnyType;
        TrainType = _TrainType;
        RouteId = _RouteId;
        Via = _Via;
        srcname = _srcname;
        dstnname = _dstnname;

    }

    public String getSrc_Stn() {
        return Src_Stn;
    }

    public void setSrc_Stn(String src_Stn) {
        Src_Stn = src_Stn;
    }

    public String getDstn_Stn() {
        return Dstn_Stn;
    }

    public void setDstn_Stn(String dstn_Stn) {
        Dstn_Stn = dstn_Stn;
    }

    public String getAdult() {
        return Adult;
    }

    public void setAdult(String adult) {
        Adult = adult;
    }

    public String getChild() {
        return Child;
    }

    public void setChild(String child) {
        Child = child;
    }

    public String getJrnyClass() {
        return JrnyClass;
    }

    public void setJrnyClass(String jrnyClass) {
        JrnyClass = jrnyClass;
    }

    public String getJrnyType() {
        return JrnyType;
    }

    public void setJrnyType(String jrnyType) {
        JrnyType = jrnyType;
    }

    public String getTrainType() {
        return TrainType;
    }

    public void setTrainType(String trainType) {
        TrainType = trainType;
    }


}
