package com.obvavik.client.request.obj;

/**
 * Lists the friends of the user. setPageIndex sets the page number.
 */
public class FriendListRequest extends RequestBase {
    public void setPageIndex(String pageIndex) {
        setPAGE_NO(pageIndex);
    }
}
