/*
 * Stores a nearby bus stop: its ids and name, x and y coordinates, the next stop's name and a
 * distance. Getters replace a null field with "" and store it, except the coordinates, which fall
 * back to "0" so they can still be parsed as numbers. Setters store their argument as given, null
 * included.
 */
package com.galvedex.busrogwangju.model;

import java.io.Serializable;

public class AroundList implements Serializable {

    private String bstopArsno = "";
    private String bstopId = "";
    private String bstopNm = "";
    private String gpsX = "";
    private String gpsY = "";
    private String nextNm = "";

    private long dist = 0;

    public String getBstopArsno() {
        if (bstopArsno == null) bstopArsno = "";
        return bstopArsno;
    }

    public String getBstopId() {
        if (bstopId == null) bstopId = "";
        return bstopId;
    }

    public String getBstopNm() {
        if (bstopNm == null) bstopNm = "";
        return bstopNm;
    }

    public String getGpsX() {
        if (gpsX == null) gpsX = "0";
        return gpsX;
    }

    public String getGpsY() {
        if (gpsY == null) gpsY = "0";
        return gpsY;
    }

    public String getNextNm() {
        if (nextNm == null) nextNm = "";
        // Returns a trimmed copy; the stored field keeps any spaces.
        return nextNm.trim();
    }

    /**
     * Primitive, so it starts at 0 and is never null.
     */
    public long getDist() {
        return dist;
    }

    public void setBstopArsno(String bstopArsno) {
        this.bstopArsno = bstopArsno;
    }

    public void setBstopId(String bstopId) {
        this.bstopId = bstopId;
    }

    public void setBstopNm(String bstopNm) {
        this.bstopNm = bstopNm;
    }

    public void setDist(long dist) {
        this.dist = dist;
    }

    public void setGpsX(String gpsX) {
        this.gpsX = gpsX;
    }

    public void setGpsY(String gpsY) {
        this.gpsY = gpsY;
    }

    public void setNextNm(String nextNm) {
        this.nextNm = nextNm;
    }
}
