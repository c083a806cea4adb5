/*
 * Groups a bus line's timetable data: one TimeDetail with the line's run times and interval, a
 * list of TimeTable rows that each pair FROM and TO schedule fields, and a list of TimeStation
 * entries for stops. All values are Strings. Every getter at both levels replaces a missing value
 * with an empty string or an empty list and stores it, so chained reads never hit null. Unlike
 * StationArrivalInfoV2, none of these classes implements Serializable.
 */
package com.galvedex.busrogwangju.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class StationTimeTable
{
    private TimeDetail detail = new TimeDetail();
    /**
     * Both lists are returned by reference from their getters, so changes made by callers show
     * through this object.
     */
    private ArrayList<TimeTable> time = new ArrayList<>();
    private ArrayList<TimeStation> list = new ArrayList<>();

    /**
     * Recreates the detail only when the field is null; an existing TimeDetail, even one whose
     * fields are all empty, is returned as it is.
     */
    public TimeDetail getDetail()
    {
        if (detail == null)
            detail = new TimeDetail();

        return detail;
    }

    public ArrayList<TimeStation> getList()
    {
        if (list == null)
            list = new ArrayList<>();

        return list;
    }

    public ArrayList<TimeTable> getTime()
    {
        if (time == null)
            time = new ArrayList<>();

        return time;
    }

    /**
     * Non-static inner class, so each instance holds a reference to the enclosing StationTimeTable
     * and cannot be built without one; TimeTable and TimeStation share this.
     */
    public class TimeDetail
    {
        private String LINE_ID = "";
        private String LINE_NAME = "";
        private String RUN_TIME = "";
        private String RUN_INTERVAL = "";
        private String FIRST_RUN_TIME = "";
        private String LAST_RUN_TIME = "";
        private String FIRLATIME = "";

        public String getLINE_ID()
        {
            // TextUtils.isEmpty covers both null and "", so a null becomes "" and is written back,
            // while non-empty values, whitespace included, pass through untouched.
            if (TextUtils.isEmpty(LINE_ID))
                LINE_ID = "";

            return LINE_ID;
        }

        public String getLINE_NAME()
        {
            if (TextUtils.isEmpty(LINE_NAME))
                LINE_NAME = "";

            return LINE_NAME;
        }

        public String getFIRLATIME()
        {
            if (TextUtils.isEmpty(FIRLATIME))
                FIRLATIME = "";

            return FIRLATIME;
        }

        public String getFIRST_RUN_TIME()
        {
            if (TextUtils.isEmpty(FIRST_RUN_TIME))
                FIRST_RUN_TIME = "";

            return FIRST_RUN_TIME;
        }

        public String getLAST_RUN_TIME()
        {
            if (TextUtils.isEmpty(LAST_RUN_TIME))
                LAST_RUN_TIME = "";

            return LAST_RUN_TIME;
        }

        public String getRUN_INTERVAL()
        {
            if (TextUtils.isEmpty(RUN_INTERVAL))
                RUN_INTERVAL = "";

            return RUN_INTERVAL;
        }

        public String getRUN_TIME()
        {
            if (TextUtils.isEmpty(RUN_TIME))
                RUN_TIME = "";

            return RUN_TIME;
        }
    }

    /**
     * The FROM and TO halves of a row are read independently, so either may come back as "" while
     * the other holds a value.
     */
    public class TimeTable
    {
        private String SCH_MEMO_FROM = "";
        private String SCH_MEMO_TO = "";
        private String BUS_ID_FROM = "";
        private String BUS_ID_TO = "";
        private String SCH_TIME_FROM = "";
        private String SCH_TIME_TO = "";

        public String getBUS_ID_FROM()
        {
            if (TextUtils.isEmpty(BUS_ID_FROM))
                BUS_ID_FROM = "";

            return BUS_ID_FROM;
        }

        public String getBUS_ID_TO()
        {
            if (TextUtils.isEmpty(BUS_ID_TO))
                BUS_ID_TO = "";

            return BUS_ID_TO;
        }

        public String getSCH_MEMO_FROM()
        {
            if (TextUtils.isEmpty(SCH_MEMO_FROM))
                SCH_MEMO_FROM = "";

            return SCH_MEMO_FROM;
        }

        public String getSCH_MEMO_TO()
        {
            if (TextUtils.isEmpty(SCH_MEMO_TO))
                SCH_MEMO_TO = "";

            return SCH_MEMO_TO;
        }

        public String getSCH_TIME_FROM()
        {
            if (TextUtils.isEmpty(SCH_TIME_FROM))
                SCH_TIME_FROM = "";

            return SCH_TIME_FROM;
        }

        public String getSCH_TIME_TO()
        {
            if (TextUtils.isEmpty(SCH_TIME_TO))
                SCH_TIME_TO = "";

            return SCH_TIME_TO;
        }
    }

    /**
     * Keeps the UPSTOP and RETURN_FLAG strings raw without parsing them, so any comparison against
     * their values happens in the caller.
     */
    public class TimeStation
    {
        private String LINE_ID = "";
        private String ARS_ID = "";
        private String BUSSTOP_ID = "";
        private String BUSSTOP_NAME = "";
        private String UPSTOP = "";
        private String NEXT_BUSSTOP = "";
        private String RETURN_FLAG = "";

        public String getLINE_ID()
        {
            if (TextUtils.isEmpty(LINE_ID))
                LINE_ID = "";

            return LINE_ID;
        }

        public String getARS_ID()
        {
            if (TextUtils.isEmpty(ARS_ID))
                ARS_ID = "";

            return ARS_ID;
        }

        public String getBUSSTOP_ID()
        {
            if (TextUtils.isEmpty(BUSSTOP_ID))
                BUSSTOP_ID = "";

            return BUSSTOP_ID;
        }

        public String getBUSSTOP_NAME()
        {
            if (TextUtils.isEmpty(BUSSTOP_NAME))
                BUSSTOP_NAME = "";

            return BUSSTOP_NAME;
        }

        public String getUPSTOP()
        {
            if (TextUtils.isEmpty(UPSTOP))
                UPSTOP = "";

            return UPSTOP;
        }

        public String getNEXT_BUSSTOP()
        {
            if (TextUtils.isEmpty(NEXT_BUSSTOP))
                NEXT_BUSSTOP = "";

            return NEXT_BUSSTOP;
        }

        public String getRETURN_FLAG()
        {
            if (TextUtils.isEmpty(RETURN_FLAG))
                RETURN_FLAG = "";

            return RETURN_FLAG;
        }
    }
}
