package com.obvavik.client.request.obj;

/**
 * Searches vaccination areas by keyword under an area code and level.
 */
public class AreaSelectRequest extends RequestBase {
    private String keyword;
    private String areaCode;
    private String levelType;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }
}
