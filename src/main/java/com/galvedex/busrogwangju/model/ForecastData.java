/*
 * Holds forecast entries, each with a time value, its text form, a temperature block, a list of
 * weather conditions and a wind block. Every nested block starts already created with empty
 * strings. Apart from the pressure getter, each getter returns its field as stored, with no check
 * for null. The nested classes are non-static, so each needs an enclosing instance of the outer
 * class.
 */
package com.galvedex.busrogwangju.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ForecastData implements Serializable {

    private ArrayList<DataList> list;

    /**
     * Starts with an empty list, and getList returns the field unchanged.
     */
    public ForecastData ( ) {
        list = new ArrayList<>();
    }

    public ArrayList<DataList> getList() {
        return list;
    }


    /**
     * Each field starts non-null, so a new entry can be read without null checks.
     */
    public class DataList implements Serializable {
        private String dt = "";
        private String dt_txt = "";
        // Temp Data
        private MainData main = new MainData();
        // Weather List
        private ArrayList<WeatherData> weather = new ArrayList<>();
        // Wind Data
        private WindData wind = new WindData();


        public String getDt() {
            return dt;
        }

        public String getDt_txt() {
            return dt_txt;
        }

        public MainData getMain() {
            return main;
        }

        public ArrayList<WeatherData> getWeather() {
            return weather;
        }

        public WindData getWind() {
            return wind;
        }


        public class MainData implements Serializable {
            private String temp = "";
            private String temp_min = "";
            private String temp_max = "";
            private String humidity = "";
            private String pressure = "";

            public String getPressure() {
                // The only null guard in this file: a null pressure becomes "0" and is stored.
                if (pressure == null) pressure = "0";
                return pressure;
            }

            public String getHumidity() {
                return humidity;
            }

            public String getTemp() {
                return temp;
            }

            public String getTemp_max() {
                return temp_max;
            }

            public String getTemp_min() {
                return temp_min;
            }
        }

        public class WeatherData implements Serializable {
            private String main = "";
            private String description = "";
            private String icon = "";

            public String getDescription() {
                return description;
            }

            public String getIcon() {
                return icon;
            }

            public String getMain() {
                return main;
            }
        }

        public class WindData implements Serializable {
            private String speed = "";
            private String deg = "";

            public String getDeg() {
                return deg;
            }

            public String getSpeed() {
                return speed;
            }
        }
    }
}
