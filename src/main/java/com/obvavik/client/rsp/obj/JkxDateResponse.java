/*
 * Holds one bookable or booked date entry as DATE, WEEK and STATUS strings with plain accessors;
 * JkxBookDateResponse collects these entries.
 */
package com.obvavik.client.rsp.obj;

/**
 *         预约日期 修改封装信息
 */

public class JkxDateResponse extends JkxResponseBase {
    /**
     * 可预约或已预约服务日期
     */
    private String DATE;

    private String WEEK;

    /**
     * WEEK and STATUS are free text here, and no fixed set of values is enforced.
     */
    private String STATUS;


    public String getDATE() {
        return DATE;
    }

    public void setDATE(String value) {
        this.DATE = value;
    }

    public String getWEEK() {
        return WEEK;
    }

    public void setWEEK(String value) {
        this.WEEK = value;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String value) {
        this.STATUS = value;
    }

}
