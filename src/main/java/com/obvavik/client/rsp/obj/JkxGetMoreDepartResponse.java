/*
 * Read-only department entry; the sub-departments are held in the CHILDREN list.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 * A department with its image and sub-departments.
 */
public class JkxGetMoreDepartResponse extends JkxResponseBase {
    private String NAME;
    private String img;
    /**
     * Null until filled rather than empty, so callers check it before iterating.
     */
    private ArrayList<JkxGetMoreDepartChildResponse> CHILDREN;

    public String getNAME() {
        return NAME;
    }

    public String getImg() {
        return img;
    }

    public ArrayList<JkxGetMoreDepartChildResponse> getCHILDREN() {
        return CHILDREN;
    }
}
