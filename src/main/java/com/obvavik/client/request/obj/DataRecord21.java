package com.obvavik.client.request.obj;

/**
 * Lists the number sources of a hospital department (setText1 hospital, 2 department, 4 filter, 5
 * keyword).
 */
public class DataRecord21 extends RequestBase {
    private String hospitalId;
    private String deptId;
    private String content;
    private String keyword;

    public void setText1(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setText2(String deptId) {
        this.deptId = deptId;
    }

    public void setText4(String content) {
        this.content = content;
    }

    public void setText5(String keyword) {
        this.keyword = keyword;
    }
}
