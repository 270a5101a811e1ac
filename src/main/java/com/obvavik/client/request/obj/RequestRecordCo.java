/*
 * Adds a categoryId and a searchKey to the fields NewsRequest already carries; both setters store
 * their strings unchanged.
 */
package com.obvavik.client.request.obj;

/**
 * Lists news or articles of a category.
 */
public class RequestRecordCo extends NewsRequest {
    private String categoryId;
    private String searchKey;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
