package com.obvavik.client.request.obj;

/**
 * Lists the departments under a parent category.
 */
public class DepartmentListRequest extends RequestBase {
    private String pcateId;

    public void setPcateId(String pcateId) {
        this.pcateId = pcateId;
    }
}
