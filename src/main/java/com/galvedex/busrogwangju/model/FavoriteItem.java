/*
 * Stores a favourite entry: a numeric id, stop and route fields, a data type, a memo and an order
 * number. All fields are public and default to "" or 0, and each setter just assigns its field.
 */
package com.galvedex.busrogwangju.model;

public class FavoriteItem {

  public int _ID = 0;
  public String arsId = "";
  public String stationId = "";
  public String stationName = "";
  public String stationDirection = "";
  public String busRouteId = "";
  public String busRouteName = "";
  public String busRouteType = "";
  public String dataType = "";
  public String memoDesc = "";
  public int orderNum = 0;

  public String busStopId = "";

  public void setArsId(String arsId) {
    this.arsId = arsId;
  }

  public void setBusRouteId(String busRouteId) {
    this.busRouteId = busRouteId;
  }

  public void setBusRouteName(String busRouteName) {
    this.busRouteName = busRouteName;
  }

  public void setBusRouteType(String busRouteType) {
    this.busRouteType = busRouteType;
  }

  public void setBusStopId(String busStopId) {
    this.busStopId = busStopId;
  }

  public void setDataType(String dataType) {
    this.dataType = dataType;
  }

  /**
   * Sets _ID; the setter name leaves out the underscore.
   */
  public void setId(int _ID) {
    this._ID = _ID;
  }

  public void setMemoDesc(String memoDesc) {
    this.memoDesc = memoDesc;
  }

  public void setOrderNum(int orderNum) {
    this.orderNum = orderNum;
  }

  public void setStationDirection(String stationDirection) {
    this.stationDirection = stationDirection;
  }

  public void setStationId(String stationId) {
    this.stationId = stationId;
  }

  public void setStationName(String stationName) {
    this.stationName = stationName;
  }

}
