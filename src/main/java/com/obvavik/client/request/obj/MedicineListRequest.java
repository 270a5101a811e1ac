/*
 * Holds a category id, a record id and a query type for listing medicines; each is set
 * independently, so any of them can be left null.
 */
package com.obvavik.client.request.obj;

/**
 * Lists medicines of a category or record.
 */
public class MedicineListRequest extends RequestBase {
    private String categoryId;
    private String recordId;
    private String queryType;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}
