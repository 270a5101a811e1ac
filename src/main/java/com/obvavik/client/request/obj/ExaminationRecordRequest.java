package com.obvavik.client.request.obj;

/**
 * Lists self-help examination records by keyword.
 */
public class ExaminationRecordRequest extends RequestBase {
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
