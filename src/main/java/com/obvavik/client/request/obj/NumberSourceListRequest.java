package com.obvavik.client.request.obj;

/**
 * Lists the number sources of a hospital department (content is the filter).
 */
public class NumberSourceListRequest extends RequestBase {
    private String hospitalId;
    private String deptId;
    private String content;
    private String keyword;

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
