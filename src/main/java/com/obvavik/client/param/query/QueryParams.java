package com.obvavik.client.param.query;

import com.obvavik.client.request.obj.RequestBase;

/**
 * Hospital filter query; queryType is "1" when opened from the hospital list entry, else "2".
 */
public class QueryParams extends RequestBase {
    private String queryType;

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}
