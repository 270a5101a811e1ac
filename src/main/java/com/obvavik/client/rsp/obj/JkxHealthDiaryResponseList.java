/*
 * Extends JkxResponseBase with a PAGE list of JkxHealthDiaryResponse entries and an IS_EXIST
 * string. Both are null until set.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxHealthDiaryResponseList extends JkxResponseBase {
    private ArrayList<JkxHealthDiaryResponse> PAGE;
    /**
     * IS_EXIST is set independently of PAGE, so its value is not derived from whether PAGE is
     * empty.
     */
    private String IS_EXIST;

    public ArrayList<JkxHealthDiaryResponse> getPAGE() {
        return PAGE;
    }

    public void setPAGE(ArrayList<JkxHealthDiaryResponse> PAGE) {
        this.PAGE = PAGE;
    }

    public String getIS_EXIST() {
        return IS_EXIST;
    }

    public void setIS_EXIST(String value) {
        this.IS_EXIST = value;
    }
}
