/*
 * Holds one page of signed-service records. The setter keeps the caller's list reference, so later
 * changes to that list show through getPAGE.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 * 获取签约服务记录
 */
public class JkxSignRecordListResponse {
    private ArrayList<JkxSignRecordResponse> PAGE;

    public ArrayList<JkxSignRecordResponse> getPAGE() {
        return PAGE;
    }

    public void setPAGE(ArrayList<JkxSignRecordResponse> PAGE) {
        this.PAGE = PAGE;
    }
}
