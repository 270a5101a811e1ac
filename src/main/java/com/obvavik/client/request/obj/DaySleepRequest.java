package com.obvavik.client.request.obj;

/**
 * Queries the sleep record of a member on a day.
 */
public class DaySleepRequest extends RequestBase {
    private String memberId;
    private String date;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
