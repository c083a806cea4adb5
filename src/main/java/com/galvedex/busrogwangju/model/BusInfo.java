/*
 * Stores one bus route's number, type, end points, first and last times, line id and headway, all
 * as strings. Each getter turns a null field into "" and stores it, so a null passed to a setter
 * is never returned.
 */
package com.galvedex.busrogwangju.model;

public class BusInfo {

  private String buslinenum = "";
  private String bustype = "";
  private String startpoint = "";
  private String endpoint = "";
  private String firsttime = "";
  private String endtime = "";
  private String lineId = "";
  private String headway = "";

  public String getBuslinenum() {
    if (buslinenum == null) buslinenum = "";
    return buslinenum;
  }

  public String getBustype() {
    if (bustype == null) bustype = "";
    return bustype;
  }

  public String getEndpoint() {
    if (endpoint == null) endpoint = "";
    return endpoint;
  }

  public String getEndtime() {
    if (endtime == null) endtime = "";
    return endtime;
  }

  public String getFirsttime() {
    if (firsttime == null) firsttime = "";
    return firsttime;
  }

  public String getHeadway() {
    if (headway == null) headway = "";
    return headway;
  }

  public String getLineId() {
    if (lineId == null) lineId = "";
    return lineId;
  }

  public String getStartpoint() {
    if (startpoint == null) startpoint = "";
    return startpoint;
  }

  /**
   * Setters store their argument as given, null included; the getter handles null later.
   */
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
