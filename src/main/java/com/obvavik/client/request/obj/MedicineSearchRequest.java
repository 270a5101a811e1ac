/*
 * Carries a single search keyword, stored unchanged and null until set.
 */
package com.obvavik.client.request.obj;

/**
 * Searches medicines by keyword.
 */
public class MedicineSearchRequest extends RequestBase {
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
