package com.obvavik.client.request.obj;

/**
 * Searches nearby pharmacies by keyword.
 */
public class RequestRecord extends RequestBase {
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
