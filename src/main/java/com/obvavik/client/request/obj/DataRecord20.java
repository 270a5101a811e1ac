package com.obvavik.client.request.obj;

/**
 * Queries the sleep record of a member on a day: setText1 sets the member, setText2 the date.
 */
public class DataRecord20 extends RequestBase {
    private String memberId;
    private String date;

    public void setText1(String memberId) {
        this.memberId = memberId;
    }

    public void setText2(String date) {
        this.date = date;
    }
}
