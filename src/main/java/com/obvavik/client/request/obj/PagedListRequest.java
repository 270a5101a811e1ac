package com.obvavik.client.request.obj;

/**
 * Lists entries by keyword and sort order.
 */
public class PagedListRequest extends RequestBase {
    private String keyword;
    private String sortBy;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }
}
