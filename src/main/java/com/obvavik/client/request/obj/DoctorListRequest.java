/*
 * Holds a keyword, an area code and a level plus three query and ordering switches over
 * RequestBase, all as strings. Nothing checks the values, so an unknown queryType or sortType code
 * is kept as given and any unset field stays null.
 */
package com.obvavik.client.request.obj;

/**
 * Searches hospitals or doctors in an area.
 */
public class DoctorListRequest extends RequestBase {
    private String keyword;
    private String areaCode;
    private String level;
    private String queryType;
    private String orderType;
    private String sortType;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
