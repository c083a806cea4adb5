/*
 * Holds the arrival data for one bus stop: a Station with the stop's identifying strings and a
 * list of InfoList entries, one per arrival record, with every value kept as a String. The
 * container getters and all field getters replace a missing value with an empty one and store it
 * back. Callers can therefore chain calls such as getStation().getBUSSTOP_NAME() without null
 * checks. The whole object graph is Serializable, so it can travel as one object through Java
 * serialization.
 */
package com.galvedex.busrogwangju.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class StationArrivalInfoV2 implements Serializable
{
    /**
     * Initialised here and re-created in the getters if it ever becomes null, so getStation() and
     * getList() never return null.
     */
    private Station station = new Station();
    private ArrayList<InfoList> list = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so entries a caller adds or removes change this object.
     */
    public ArrayList<InfoList> getList()
    {
        if (list == null)
            list = new ArrayList<>();

        return list;
    }

    public Station getStation()
    {
        if (station == null)
            station = new Station();

        return station;
    }

    /**
     * Non-static inner class: each Station holds a reference to its enclosing
     * StationArrivalInfoV2, so it can only be created through an outer instance, and serializing a
     * Station also serializes that outer object.
     */
    public class Station implements Serializable
    {
        private String BUSSTOP_NAME = "";
        private String ARS_ID = "";
        private String NEXT_BUSSTOP = "";
        private String BUSSTOP_ID = "";
        private String SEARCHDETAIL = "";

        public String getARS_ID()
        {
            // TextUtils.isEmpty is true for both null and "", so a null field is rewritten to ""
            // and kept; every getter in this file repeats this pattern.
            if (TextUtils.isEmpty(ARS_ID))
                ARS_ID = "";

            return ARS_ID;
        }

        public String getBUSSTOP_NAME()
        {
            if (TextUtils.isEmpty(BUSSTOP_NAME))
                BUSSTOP_NAME = "";

            return BUSSTOP_NAME;
        }

        public String getNEXT_BUSSTOP()
        {
            if (TextUtils.isEmpty(NEXT_BUSSTOP))
                NEXT_BUSSTOP = "";

            return NEXT_BUSSTOP;
        }

        public String getBUSSTOP_ID()
        {
            if (TextUtils.isEmpty(BUSSTOP_ID))
                BUSSTOP_ID = "";
            
            return BUSSTOP_ID;
        }

        public String getSEARCHDETAIL()
        {
            if (TextUtils.isEmpty(SEARCHDETAIL))
                SEARCHDETAIL = "";
            
            return SEARCHDETAIL;
        }
    }

    /**
     * Static nested class, unlike Station, so entries can be created and serialized without an
     * outer instance.
     */
    public static class InfoList implements Serializable
    {
        private String LINE_ID = "";
        private String LINE_NAME = "";
        private String BUS_ID = "";
        private String METRO_FLAG = "";
        private String CURR_STOP_ID = "";
        private String BUSSTOP_NAME = "";
        private String REMAIN_MIN = "";
        private String REMAIN_STOP = "";
        private String DIR_START = "";
        private String DIR_END = "";
        private String LOW_BUS = "";
        private String ENG_BUSSTOP_NAME = "";
        private String ARRIVE_FLAG = "";
        private String LINE_KIND = "";

        public String getARRIVE_FLAG()
        {
            if (TextUtils.isEmpty(ARRIVE_FLAG))
                ARRIVE_FLAG = "";

            return ARRIVE_FLAG;
        }

        public String getBUSSTOP_NAME()
        {
            if (TextUtils.isEmpty(BUSSTOP_NAME))
                BUSSTOP_NAME = "";

            return BUSSTOP_NAME;
        }

        public String getBUS_ID()
        {
            if (TextUtils.isEmpty(BUS_ID))
                BUS_ID = "";

            return BUS_ID;
        }

        public String getCURR_STOP_ID()
        {
            if (TextUtils.isEmpty(CURR_STOP_ID))
                CURR_STOP_ID = "";

            return CURR_STOP_ID;
        }

        public String getDIR_END()
        {
            if (TextUtils.isEmpty(DIR_END))
                DIR_END = "";

            return DIR_END;
        }

        public String getDIR_START()
        {
            if (TextUtils.isEmpty(DIR_START))
                DIR_START = "";

            return DIR_START;
        }

        public String getENG_BUSSTOP_NAME()
        {
            if (TextUtils.isEmpty(ENG_BUSSTOP_NAME))
                ENG_BUSSTOP_NAME = "";

            return ENG_BUSSTOP_NAME;
        }

        public String getLINE_ID()
        {
            if (TextUtils.isEmpty(LINE_ID))
                LINE_ID = "";

            return LINE_ID;
        }

        public String getLINE_KIND()
        {
            if (TextUtils.isEmpty(LINE_KIND))
                LINE_KIND = "";

            return LINE_KIND;
        }

        public String getLINE_NAME()
        {
            if (TextUtils.isEmpty(LINE_NAME))
                LINE_NAME = "";

            return LINE_NAME;
        }

        public String getLOW_BUS()
        {
            if (TextUtils.isEmpty(LOW_BUS))
                LOW_BUS = "";

            return LOW_BUS;
        }

        public String getMETRO_FLAG()
        {
            if (TextUtils.isEmpty(METRO_FLAG))
                METRO_FLAG = "";

            return METRO_FLAG;
        }

        /**
         * Numeric-looking values such as the remaining minutes are still Strings, so callers must
         * parse them and cope with "" when the value was absent.
         */
        public String getREMAIN_MIN()
        {
            if (TextUtils.isEmpty(REMAIN_MIN))
                REMAIN_MIN = "";

            return REMAIN_MIN;
        }

        public String getREMAIN_STOP()
        {
            if (TextUtils.isEmpty(REMAIN_STOP))
                REMAIN_STOP = "";

            return REMAIN_STOP;
        }
    }
}
