/*
 * Stores one bus route with the same fields as BusInfo, all as strings defaulting to "". Unlike
 * BusInfo, its getters return the field as stored, so a null passed to a setter comes back as
 * null.
 */
package com.galvedex.busrogwangju.model;

public class BusList {

    private String buslinenum = "";
    private String bustype = "";
    private String startpoint = "";
    private String endpoint = "";
    private String firsttime = "";
    private String endtime = "";
    private String lineId = "";
    private String headway = "";

    public String getBuslinenum() {
        return buslinenum;
    }

    public String getBustype() {
        return bustype;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getFirsttime() {
        return firsttime;
    }

    public String getHeadway() {
        return headway;
    }

    public String getLineId() {
        return lineId;
    }

    public String getStartpoint() {
        return startpoint;
    }

    public void setBuslinenum(String buslinenum) {
        this.buslinenum = buslinenum;
    }

    public void setBustype(String bustype) {
        this.bustype = bustype;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFirsttime(String firsttime) {
        this.firsttime = firsttime;
    }

    public void setHeadway(String headway) {
        this.headway = headway;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setStartpoint(String startpoint) {
        this.startpoint = startpoint;
    }
}
