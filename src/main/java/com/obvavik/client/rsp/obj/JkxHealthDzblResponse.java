/*
 * Mutable holder for five string values, each read and written through a plain getter and setter
 * pair; nothing is validated, converted or derived, and every field starts as null until its
 * setter runs.
 */
package com.obvavik.client.rsp.obj;

/**
 * Unlike several other holders in this package, it neither extends JkxResponseBase nor implements
 * Serializable.
 */
public class JkxHealthDzblResponse {
    private String C_SOURCE;
    private String C_STATUS;
    private String C_NAME;
    private String C_CTIME;
    private String C_URL;

    public String getC_SOURCE() {
        return C_SOURCE;
    }

    public void setC_SOURCE(String c_SOURCE) {
        C_SOURCE = c_SOURCE;
    }

    public String getC_STATUS() {
        return C_STATUS;
    }

    public void setC_STATUS(String c_STATUS) {
        C_STATUS = c_STATUS;
    }

    public String getC_NAME() {
        return C_NAME;
    }

    public void setC_NAME(String c_NAME) {
        C_NAME = c_NAME;
    }

    public String getC_CTIME() {
        return C_CTIME;
    }

    public void setC_CTIME(String c_CTIME) {
        C_CTIME = c_CTIME;
    }

    public String getC_URL() {
        return C_URL;
    }

    public void setC_URL(String c_URL) {
        C_URL = c_URL;
    }
}
