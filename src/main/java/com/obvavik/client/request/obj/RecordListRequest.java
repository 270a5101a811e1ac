package com.obvavik.client.request.obj;

/**
 * Lists the vaccination appointment records of a user.
 */
public class RecordListRequest extends RequestBase {
    private String userKey;

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }
}
