package com.obvavik.client.request.obj;

/**
 * A member's diet on a day: setText1 the day (yyyy-MM-dd) when asking for it, or the entry's ID
 * when removing one; setText2 the member.
 */
public class DataRecord03 extends RequestBase {
    private String key;
    private String memberId;

    public void setText1(String key) {
        this.key = key;
    }

    public void setText2(String memberId) {
        this.memberId = memberId;
    }
}
