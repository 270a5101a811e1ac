/*
 * Holds a blood pressure statistics result: two parallel sets of range strings, the plain ones and
 * the SAT_-prefixed personal ones, plus three lists of chart and history entries. The scalar
 * fields use ordinary accessors that replace the stored value. The three list setters append
 * instead: each call adds one non-null element and creates the list on first use. A result built
 * by repeated set calls therefore gathers entries in call order, and each list getter returns null
 * until its first add.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 *
 *         该类为上传收缩压收缩压实体类
 */
public class JkxBloodPressureStatisticResponse extends JkxResponseBase {

    /**
     * 标准范围
     */
    private String FLAT;

    private String CAUSE;

    private String NORMAL;

    private String HEIGHT;

    /**
     * HEIGHT1 to HEIGHT3 are separate strings; no ordering or numeric relation between them is
     * checked here.
     */
    private String HEIGHT1;

    private String HEIGHT2;

    private String HEIGHT3;


    /**
     * 个人标准范围
     */
    private String SAT_FLAT;

    /**
     * The SAT_ fields mirror the plain range fields one for one, and setting one side never
     * changes the other.
     */
    private String SAT_CAUSE;

    private String SAT_NORMAL;

    private String SAT_HEIGHT;

    private String SAT_HEIGHT1;

    private String SAT_HEIGHT2;

    private String SAT_HEIGHT3;

    /**
     * SBPList holds LineDataBeforeResponse entries and DBPList holds LineDataAFTERResponse
     * entries, the same element types the blood sugar result uses for its before and after lists.
     */
    private ArrayList<LineDataBeforeResponse> SBPList;

    private ArrayList<LineDataAFTERResponse> DBPList;

    private ArrayList<HISTORYResponse> HISTORYList;

    public String getFLAT() {
        return FLAT;
    }

    public void setFLAT(String FLAT) {
        this.FLAT = FLAT;
    }

    public String getCAUSE() {
        return CAUSE;
    }

    public void setCAUSE(String CAUSE) {
        this.CAUSE = CAUSE;
    }

    public String getNORMAL() {
        return NORMAL;
    }

    public void setNORMAL(String NORMAL) {
        this.NORMAL = NORMAL;
    }

    public String getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(String HEIGHT) {
        this.HEIGHT = HEIGHT;
    }

    public String getHEIGHT1() {
        return HEIGHT1;
    }

    public void setHEIGHT1(String HEIGHT1) {
        this.HEIGHT1 = HEIGHT1;
    }

    public String getHEIGHT2() {
        return HEIGHT2;
    }

    public void setHEIGHT2(String HEIGHT2) {
        this.HEIGHT2 = HEIGHT2;
    }

    public String getHEIGHT3() {
        return HEIGHT3;
    }

    public void setHEIGHT3(String HEIGHT3) {
        this.HEIGHT3 = HEIGHT3;
    }

    public String getSAT_FLAT() {
        return SAT_FLAT;
    }

    public void setSAT_FLAT(String SAT_FLAT) {
        this.SAT_FLAT = SAT_FLAT;
    }

    public String getSAT_CAUSE() {
        return SAT_CAUSE;
    }

    public void setSAT_CAUSE(String SAT_CAUSE) {
        this.SAT_CAUSE = SAT_CAUSE;
    }

    public String getSAT_NORMAL() {
        return SAT_NORMAL;
    }

    public void setSAT_NORMAL(String SAT_NORMAL) {
        this.SAT_NORMAL = SAT_NORMAL;
    }

    public String getSAT_HEIGHT() {
        return SAT_HEIGHT;
    }

    public void setSAT_HEIGHT(String SAT_HEIGHT) {
        this.SAT_HEIGHT = SAT_HEIGHT;
    }

    public String getSAT_HEIGHT1() {
        return SAT_HEIGHT1;
    }

    public void setSAT_HEIGHT1(String SAT_HEIGHT1) {
        this.SAT_HEIGHT1 = SAT_HEIGHT1;
    }

    public String getSAT_HEIGHT2() {
        return SAT_HEIGHT2;
    }

    public void setSAT_HEIGHT2(String SAT_HEIGHT2) {
        this.SAT_HEIGHT2 = SAT_HEIGHT2;
    }

    public String getSAT_HEIGHT3() {
        return SAT_HEIGHT3;
    }

    public void setSAT_HEIGHT3(String SAT_HEIGHT3) {
        this.SAT_HEIGHT3 = SAT_HEIGHT3;
    }

    /**
     * Returns the internal list itself, not a copy, so adding or removing through the result
     * changes this object. It is null until setSBPList has received a non-null item.
     */
    public ArrayList<LineDataBeforeResponse> getSBPList() {
        return SBPList;
    }

    /**
     * Appends rather than replaces: setSBPList(a), setSBPList(null), setSBPList(b) leaves [a, b],
     * and this class offers no way to clear the list.
     */
    public void setSBPList(LineDataBeforeResponse SBPList) {
        if (null != SBPList) {
            if (null == this.SBPList) {
                this.SBPList = new ArrayList<LineDataBeforeResponse>();
            }
            this.SBPList.add(SBPList);
        }
    }

    public ArrayList<LineDataAFTERResponse> getDBPList() {
        return DBPList;
    }

    public void setDBPList(LineDataAFTERResponse DBPList) {
        if (null != DBPList) {
            if (null == this.DBPList) {
                this.DBPList = new ArrayList<LineDataAFTERResponse>();
            }
            this.DBPList.add(DBPList);
        }
    }

    public ArrayList<HISTORYResponse> getHISTORYList() {
        return HISTORYList;
    }

    public void setHISTORYList(HISTORYResponse HISTORYList) {
        if (null != HISTORYList) {
            if (null == this.HISTORYList) {
                this.HISTORYList = new ArrayList<HISTORYResponse>();
            }
            this.HISTORYList.add(HISTORYList);
        }
    }
}
