/*
 * Adds a single URL string to JkxResponseBase, stored and returned unchanged.
 */
package com.obvavik.client.rsp.obj;

public class JkxMainFindResponse extends JkxResponseBase {
    private String URL;

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
