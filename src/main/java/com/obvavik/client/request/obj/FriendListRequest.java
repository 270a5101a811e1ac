package com.obvavik.client.request.obj;

/**
 * Lists the friends of the user. setPageIndex and setPageSize set the paging fields.
 */
public class FriendListRequest extends RequestBase {
    public void setPageIndex(String pageIndex) {
        setPAGE_NO(pageIndex);
    }

    public void setPageSize(String pageSize) {
        setPAGE_SIZE(pageSize);
    }
}
