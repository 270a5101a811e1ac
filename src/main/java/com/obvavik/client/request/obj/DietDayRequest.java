package com.obvavik.client.request.obj;

/**
 * A member's diet on a day: setKey the day (yyyy-MM-dd) when asking for it, or the entry's ID
 * when removing one; setMemberId the member.
 */
public class DietDayRequest extends RequestBase {
    private String key;
    private String memberId;

    public void setKey(String key) {
        this.key = key;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
