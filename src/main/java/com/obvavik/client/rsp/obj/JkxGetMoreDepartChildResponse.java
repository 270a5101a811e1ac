/*
 * Read-only sub-department entry; ID and NAME have no setters and are null until filled.
 */
package com.obvavik.client.rsp.obj;

/**
 * A sub-department.
 */
public class JkxGetMoreDepartChildResponse extends JkxResponseBase {
    private String ID;
    private String NAME;

    public String getID() {
        return ID;
    }

    public String getNAME() {
        return NAME;
    }
}
