package com.obvavik.client.request.obj;

/**
 * Lists the diet or sport diary of a member. setMember sets the member and setDiaryType the
 * type, as setMemberId and setType do.
 */
public class DiaryListRequest extends RequestBase {
    private String memberId;
    private String type;
    private String month;
    private String queryKey;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMember(String memberId) {
        this.memberId = memberId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDiaryType(String type) {
        this.type = type;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }
}
