/*
 * Holds a keyword plus an area code and an area type for a doctor search; the code and the type
 * are separate fields, set independently.
 */
package com.obvavik.client.request.obj;

/**
 * Finds doctors by keyword in an area.
 */
public class FindDoctorRequest extends RequestBase {
    private String keyword;
    private String areaCode;
    private String areaType;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }
}
