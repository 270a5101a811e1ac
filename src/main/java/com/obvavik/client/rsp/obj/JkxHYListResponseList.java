/*
 * Carries a page of JkxHYListResponse entries in PAGE, which is null until setPAGE is called.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxHYListResponseList {
    private ArrayList<JkxHYListResponse> PAGE;

    public ArrayList<JkxHYListResponse> getPAGE() {
        return PAGE;
    }

    public void setPAGE(ArrayList<JkxHYListResponse> value) {
        this.PAGE = value;
    }
}
