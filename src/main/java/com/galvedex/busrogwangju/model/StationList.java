/*
 * Plain mutable record for one bus stop's identifiers, names, next stop and GPS coordinates, all
 * held as Strings, whose getters turn a null into a default value.
 */
package com.galvedex.busrogwangju.model;

public class StationList
{
    private String bstopArsno = "";
    private String bstopId = "";
    private String bstopNm = "";
    private String bstopNmEng = "";
    private String nextStation = "";
    private String gpsX = "";
    private String gpsY = "";

    public String getBstopArsno()
    {
        if (bstopArsno == null)
            bstopArsno = "";

        return bstopArsno;
    }

    public String getBstopId()
    {
        if (bstopId == null)
            bstopId = "";

        return bstopId;
    }

    public String getBstopNm()
    {
        if (bstopNm == null)
            bstopNm = "";

        return bstopNm;
    }

    public String getBstopNmEng()
    {
        if (bstopNmEng == null)
            bstopNmEng = "";

        return bstopNmEng;
    }

    /**
     * Unlike the other getters, a null coordinate becomes "0" rather than "", so a caller parsing
     * it as a number gets zero; for example, setGpsX(null) followed by getGpsX() returns "0" and
     * stores it. Only null is replaced: an empty string set through setGpsX stays empty.
     */
    public String getGpsX()
    {
        if (gpsX == null)
            gpsX = "0";

        return gpsX;
    }

    public String getGpsY()
    {
        if (gpsY == null)
            gpsY = "0";

        return gpsY;
    }

    public String getNextStation()
    {
        if (nextStation == null)
            nextStation = "";

        return nextStation;
    }

    /**
     * Setters store the value unchanged, null included; the getters normalise it on the next read.
     */
    public void setBstopArsno(String bstopArsno)
    {
        this.bstopArsno = bstopArsno;
    }

    public void setBstopId(String bstopId)
    {
        this.bstopId = bstopId;
    }

    public void setBstopNm(String bstopNm)
    {
        this.bstopNm = bstopNm;
    }

    public void setBstopNmEng(String bstopNmEng)
    {
        this.bstopNmEng = bstopNmEng;
    }

    public void setGpsX(String gpsX)
    {
        this.gpsX = gpsX;
    }

    public void setGpsY(String gpsY)
    {
        this.gpsY = gpsY;
    }

    public void setNextStation(String nextStation)
    {
        this.nextStation = nextStation;
    }
}
