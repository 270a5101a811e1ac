/*
 * Wraps one page of departments; PAGE has no setter and stays null until filled.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 * One page of departments.
 */
public class JkxGetMoreDepartResponseList extends JkxResponseBase {
    private ArrayList<JkxGetMoreDepartResponse> PAGE;

    public ArrayList<JkxGetMoreDepartResponse> getPAGE() {
        return PAGE;
    }
}
