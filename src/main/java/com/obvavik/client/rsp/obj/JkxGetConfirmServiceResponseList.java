/*
 * Wraps one page of confirmation requests; PAGE has no setter and is null until filled, so check
 * it before iterating.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 * One page of service confirmation requests.
 */
public class JkxGetConfirmServiceResponseList extends JkxResponseBase {
    private ArrayList<JkxGetConfirmServiceListResponse> PAGE;

    public ArrayList<JkxGetConfirmServiceListResponse> getPAGE() {
        return PAGE;
    }
}
