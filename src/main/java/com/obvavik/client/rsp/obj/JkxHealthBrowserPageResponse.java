/*
 * Holds one page item as nine String properties with accessors that store and return values
 * unchanged. JkxHealthBrowserPageResponseList collects these items in PAGE. Each property is null
 * until set.
 */
package com.obvavik.client.rsp.obj;

public class JkxHealthBrowserPageResponse {
    private String BUILD_DATE;
    /**
     * BUILD_DATE_2 is a separate field from BUILD_DATE. Nothing here derives one from the other or
     * keeps them consistent.
     */
    private String BUILD_DATE_2;
    private String DOC_NAME;
    private String BUILD_PERSON;
    private String BUILD_ORG;
    /**
     * The URL is kept as raw text and never parsed or validated. new java.net.URI(value) throws
     * URISyntaxException for malformed text.
     */
    private String DOC_URL;
    private String BUILD_DEPT;
    private String DOC_TYPE;
    private String EVENT_TYPE;

    public String getBUILD_DATE_2() {
        return BUILD_DATE_2;
    }

    public void setBUILD_DATE_2(String value) {
        this.BUILD_DATE_2 = value;
    }

    public String getBUILD_DATE() {
        return BUILD_DATE;
    }

    /**
     * The parameter shadows the field, so this. is required for the value to reach the field.
     */
    public void setBUILD_DATE(String BUILD_DATE) {
        this.BUILD_DATE = BUILD_DATE;
    }

    public String getDOC_NAME() {
        return DOC_NAME;
    }

    public void setDOC_NAME(String DOC_NAME) {
        this.DOC_NAME = DOC_NAME;
    }

    public String getBUILD_PERSON() {
        return BUILD_PERSON;
    }

    public void setBUILD_PERSON(String BUILD_PERSON) {
        this.BUILD_PERSON = BUILD_PERSON;
    }

    public String getBUILD_ORG() {
        return BUILD_ORG;
    }

    public void setBUILD_ORG(String BUILD_ORG) {
        this.BUILD_ORG = BUILD_ORG;
    }

    public String getDOC_URL() {
        return DOC_URL;
    }

    public void setDOC_URL(String DOC_URL) {
        this.DOC_URL = DOC_URL;
    }

    public String getBUILD_DEPT() {
        return BUILD_DEPT;
    }

    public void setBUILD_DEPT(String BUILD_DEPT) {
        this.BUILD_DEPT = BUILD_DEPT;
    }

    public String getDOC_TYPE() {
        return DOC_TYPE;
    }

    public void setDOC_TYPE(String DOC_TYPE) {
        this.DOC_TYPE = DOC_TYPE;
    }

    public String getEVENT_TYPE() {
        return EVENT_TYPE;
    }

    public void setEVENT_TYPE(String EVENT_TYPE) {
        this.EVENT_TYPE = EVENT_TYPE;
    }
}
