/*
 * Holds order-detail records in PAGE, an ArrayList that stays null until setPAGE runs, so check
 * for null before iterating.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxGetOrderDetailResponseList {
    private ArrayList<JkxGetOrderDetailResponse> PAGE;

    public ArrayList<JkxGetOrderDetailResponse> getPAGE() {
        return PAGE;
    }

    public void setPAGE(ArrayList<JkxGetOrderDetailResponse> value) {
        this.PAGE = value;
    }
}
