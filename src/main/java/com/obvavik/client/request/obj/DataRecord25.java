package com.obvavik.client.request.obj;

/**
 * Lists the diet or sport diary of a member. setText1 sets the member and setText2 the type, as
 * setMemberId and setType do.
 */
public class DataRecord25 extends RequestBase {
    private String memberId;
    private String type;
    private String month;
    private String queryKey;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setText1(String memberId) {
        this.memberId = memberId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setText2(String type) {
        this.type = type;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }
}
