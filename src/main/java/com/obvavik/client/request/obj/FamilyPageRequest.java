package com.obvavik.client.request.obj;

/**
 * Lists the family members. setPageNo and setPageSize set the paging fields.
 */
public class FamilyPageRequest extends RequestBase {
    public void setPageNo(String pageNo) {
        setPAGE_NO(pageNo);
    }

    public void setPageSize(String pageSize) {
        setPAGE_SIZE(pageSize);
    }
}
