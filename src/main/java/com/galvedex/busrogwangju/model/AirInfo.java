/*
 * Holds a list of air quality readings, each with a time plus PM10, PM2.5 and ozone values and
 * grades. Every getter on a reading fixes up its field before returning it. Grades and values that
 * are null or empty become "0", and a value of "-" also becomes "0", so a caller can always parse
 * them as numbers. dataTime falls back to "".
 */
package com.galvedex.busrogwangju.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class AirInfo {

  private ArrayList<AirItem> items;

  public AirInfo() {
    items = new ArrayList<>();
  }

  public ArrayList<AirItem> getItems() {
    // Rebuilds the list if it is null, so callers never get null.
    if (items == null) items = new ArrayList<>();
    return items;
  }

  public class AirItem {

    private String dataTime = "";
    private String pm10Value = "";
    private String pm10Grade = "";
    private String pm25Value = "";
    private String pm25Grade = "";
    private String o3Value = "";
    private String o3Grade = "";

    public String getDataTime() {
      if (TextUtils.isEmpty(dataTime)) dataTime = "";
      return dataTime;
    }

    public String getO3Grade() {
      if (TextUtils.isEmpty(o3Grade)) o3Grade = "0";
      return o3Grade;
    }

    public String getO3Value() {
      if (TextUtils.isEmpty(o3Value)) o3Value = "0";
      // After this call, o3Value is stored as "0", so "-" is never seen again.
      if (o3Value.equals("-")) o3Value = "0";
      return o3Value;
    }

    public String getPm10Grade() {
      if (TextUtils.isEmpty(pm10Grade)) pm10Grade = "0";
      return pm10Grade;
    }

    public String getPm10Value() {
      if (TextUtils.isEmpty(pm10Value)) pm10Value = "0";
      if (pm10Value.equals("-")) pm10Value = "0";
      return pm10Value;
    }

    public String getPm25Grade() {
      if (TextUtils.isEmpty(pm25Grade)) pm25Grade = "0";
      return pm25Grade;
    }

    public String getPm25Value() {
      if (TextUtils.isEmpty(pm25Value)) pm25Value = "0";
      if (pm25Value.equals("-")) pm25Value = "0";
      return pm25Value;
    }
  }

}
