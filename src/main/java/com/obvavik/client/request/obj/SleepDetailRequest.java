/*
 * Holds a memberId, a dateType and three ways of giving the time span: a single date, a startDate
 * and endDate pair, and a month.
 */
package com.obvavik.client.request.obj;

/**
 * Queries a member's sleep of a day, week or month.
 */
public class SleepDetailRequest extends RequestBase {
    private String memberId;
    private String dateType;
    private String date;
    private String startDate;
    private String endDate;
    private String month;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * No setter links dateType to the date fields; each field is set on its own, and any field
     * left unset stays null.
     */
    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
