/*
 * Wraps a PAGE list of JkxSelfHelpDetailResponse records. Unlike the other list classes, it does
 * not extend JkxResponseBase, and the list is replaced as one reference.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 * 自助体检详情
 */
public class JkxSelfHelpDetailResponselist {
    private ArrayList<JkxSelfHelpDetailResponse> PAGE;

    public ArrayList<JkxSelfHelpDetailResponse> getPAGE() {
        return PAGE;
    }

    public void setPAGE(ArrayList<JkxSelfHelpDetailResponse> PAGE) {
        this.PAGE = PAGE;
    }
}
