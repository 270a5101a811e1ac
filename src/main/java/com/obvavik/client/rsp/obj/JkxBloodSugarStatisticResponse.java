/*
 * Holds a blood sugar statistics result: three range strings and four lists, for pie data, before
 * and after line data, and history entries. As in the blood pressure result, each list setter
 * appends one non-null element and creates the list on first use. Each getter hands back the live
 * list, or null when nothing was added.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 *
 *         该类为上传血糖统计分析的解析统计
 */
public class JkxBloodSugarStatisticResponse extends JkxResponseBase {

    /**
     * 标准范围
     */
    private String FLAT;

    private String HEIGHT;

    private String NORMAL;

    private ArrayList<PieDataResponse> PIEList;

    private ArrayList<LineDataBeforeResponse> BEFOREList;

    private ArrayList<LineDataAFTERResponse> AFTERList;

    private ArrayList<HISTORYResponse> HISTORYList;

    public String getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(String HEIGHT) {
        this.HEIGHT = HEIGHT;
    }

    public String getNORMAL() {
        return NORMAL;
    }

    public void setNORMAL(String NORMAL) {
        this.NORMAL = NORMAL;
    }

    public String getFLAT() {
        return FLAT;
    }

    public void setFLAT(String FLAT) {
        this.FLAT = FLAT;
    }

    public ArrayList<PieDataResponse> getPIEList() {
        return PIEList;
    }

    /**
     * A null argument is ignored, so a caller that passes only nulls still gets null from
     * getPIEList, never an empty list.
     */
    public void setPIEList(PieDataResponse PIEList) {
        if (null != PIEList) {
            if (null == this.PIEList) {
                this.PIEList = new ArrayList<PieDataResponse>();
            }
            this.PIEList.add(PIEList);
        }
    }

    public ArrayList<LineDataBeforeResponse> getBEFOREList() {
        return BEFOREList;
    }

    public void setBEFOREList(LineDataBeforeResponse BEFOREList) {
        if (null != BEFOREList) {
            if (null == this.BEFOREList) {
                this.BEFOREList = new ArrayList<LineDataBeforeResponse>();
            }
            this.BEFOREList.add(BEFOREList);
        }
    }

    public ArrayList<LineDataAFTERResponse> getAFTERList() {
        return AFTERList;
    }

    /**
     * Passing the same entry twice adds it twice; the list does not check for duplicates.
     */
    public void setAFTERList(LineDataAFTERResponse AFTERList) {
        if (null != AFTERList) {
            if (null == this.AFTERList) {
                this.AFTERList = new ArrayList<LineDataAFTERResponse>();
            }
            this.AFTERList.add(AFTERList);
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
