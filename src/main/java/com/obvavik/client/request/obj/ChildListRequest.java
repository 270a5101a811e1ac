package com.obvavik.client.request.obj;

/**
 * Lists the children (or the records of one child) of the user.
 */
public class ChildListRequest extends RequestBase {
    private String type;
    private String queryType;
    private String babyId;

    public void setType(String type) {
        this.type = type;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }
}
