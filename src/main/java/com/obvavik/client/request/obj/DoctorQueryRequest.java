/*
 * Holds a name, subject, department, sort type and an extra parameter as write-only strings over
 * RequestBase.
 */
package com.obvavik.client.request.obj;

/**
 * Searches doctors by name, subject and department. setPage sets the page number.
 */
public class DoctorQueryRequest extends RequestBase {
    private String name;
    private String subject;
    private String department;
    private String sortType;
    private String extraParam;

    public void setName(String name) {
        this.name = name;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    /**
     * Stores nothing in this class: it passes the page straight to the inherited setPAGE_NO, so
     * the page number lives in RequestBase and this is only a shorter name for that call.
     */
    public void setPage(String page) {
        setPAGE_NO(page);
    }
}
