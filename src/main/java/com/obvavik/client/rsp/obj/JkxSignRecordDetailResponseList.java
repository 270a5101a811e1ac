/*
 * Wraps one page of record details. The setter stores the given list reference as is, and the
 * field stays null until it is set.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxSignRecordDetailResponseList {
    private ArrayList<JkxSignRecordDetailResponse> PAGE;

    public ArrayList<JkxSignRecordDetailResponse> getPAGE() {
        return PAGE;
    }

    public void setPAGE(ArrayList<JkxSignRecordDetailResponse> PAGE) {
        this.PAGE = PAGE;
    }
}
