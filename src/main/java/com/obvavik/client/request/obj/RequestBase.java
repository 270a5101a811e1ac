package com.obvavik.client.request.obj;

/**
 * Common base of the request objects the network layer serialises to JSON; holds the paging fields
 * of list requests (setPageNo and setPageSize are other names of their setters).
 */
public class RequestBase {
    private String PAGE_NO;
    private String PAGE_SIZE;
    private boolean mRefreshOrLoadMore;

    public void setPAGE_NO(String PAGE_NO) {
        this.PAGE_NO = PAGE_NO;
    }

    public void setPAGE_SIZE(String PAGE_SIZE) {
        this.PAGE_SIZE = PAGE_SIZE;
    }

    public void setPageNo(String pageNo) {
        setPAGE_NO(pageNo);
    }

    public void setPageSize(String pageSize) {
        setPAGE_SIZE(pageSize);
    }

    public void setmRefreshOrLoadMore(boolean mRefreshOrLoadMore) {
        this.mRefreshOrLoadMore = mRefreshOrLoadMore;
    }
}
