/*
 * Carries JkxHealthBrowserPageResponse items in PAGE, which is null until setPAGE is called.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxHealthBrowserPageResponseList {
    private ArrayList<JkxHealthBrowserPageResponse> PAGE;

    public ArrayList<JkxHealthBrowserPageResponse> getPAGE() {
        return PAGE;
    }

    public void setPAGE(ArrayList<JkxHealthBrowserPageResponse> value) {
        this.PAGE = value;
    }
}
