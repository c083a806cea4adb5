/*
 * Holds a list of stops, each with ids, name, car number, car-related field, longitude, latitude
 * and a return flag, all as strings. The list getter recreates the list when it is null. Each stop
 * getter stores "" when its field is null or empty, so a getter never returns null. Only the
 * return flag has a setter.
 */
package com.galvedex.busrogwangju.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class BusStationListV2 implements Serializable {

  private ArrayList<StList> list;

  public BusStationListV2() {
    list = new ArrayList<>();
  }

  /**
   * Never returns null: a null list is replaced by an empty one and stored.
   */
  public ArrayList<StList> getList() {
    if (list == null) list = new ArrayList<>();
    return list;
  }

  /**
   * Non-static inner class, so each instance needs an enclosing BusStationListV2.
   */
  public class StList implements Serializable {

    private String ARS_ID = "";
    private String BUSSTOP_ID = "";
    private String BUSSTOP_NAME = "";
    private String CARNO = "";
    private String CARDY = "";
    private String LONGITUDE = "";
    private String LATITUDE = "";
    private String RETURN_FLAG = "";

    public String getARS_ID() {
      if (TextUtils.isEmpty(ARS_ID)) ARS_ID = "";
      return ARS_ID;
    }

    public String getBUSSTOP_ID() {
      if (TextUtils.isEmpty(BUSSTOP_ID)) BUSSTOP_ID = "";
      return BUSSTOP_ID;
    }

    public String getBUSSTOP_NAME() {
      if (TextUtils.isEmpty(BUSSTOP_NAME)) BUSSTOP_NAME = "";
      return BUSSTOP_NAME;
    }

    public String getCARDY() {
      if (TextUtils.isEmpty(CARDY)) CARDY = "";
      return CARDY;
    }

    public String getCARNO() {
      if (TextUtils.isEmpty(CARNO)) CARNO = "";
      return CARNO;
    }

    public String getLATITUDE() {
      if (TextUtils.isEmpty(LATITUDE)) LATITUDE = "";
      return LATITUDE;
    }

    public String getLONGITUDE() {
      if (TextUtils.isEmpty(LONGITUDE)) LONGITUDE = "";
      return LONGITUDE;
    }

    public String getRETURN_FLAG() {
      if (TextUtils.isEmpty(RETURN_FLAG)) RETURN_FLAG = "";
      return RETURN_FLAG;
    }

    /**
     * Stores the argument as given; a null here turns into "" on the next getRETURN_FLAG.
     */
    public void setRETURN_FLAG(String RETURN_FLAG) {
      this.RETURN_FLAG = RETURN_FLAG;
    }

  }

}
