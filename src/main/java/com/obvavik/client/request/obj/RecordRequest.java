/*
 * Gathers a member name, an sfCode and a search keyword as strings; each setter stores its value
 * unchanged, and a field never set stays null.
 */
package com.obvavik.client.request.obj;

/**
 * Lists health records of a member by keyword.
 */
public class RecordRequest extends RequestBase {
    private String memberName;
    private String sfCode;
    private String searchKey;

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setSfCode(String sfCode) {
        this.sfCode = sfCode;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
