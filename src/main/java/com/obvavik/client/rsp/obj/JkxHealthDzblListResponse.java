/*
 * Extends JkxResponseBase and accumulates JkxHealthDzblResponse items one at a time into mList.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxHealthDzblListResponse extends JkxResponseBase {
    private ArrayList<JkxHealthDzblResponse> mList;

    public ArrayList<JkxHealthDzblResponse> getmList() {return mList;}

    /**
     * Appends one item and does not replace the list. The list is created on the first non-null
     * call, and null arguments are ignored, so getmList returns null until a non-null item
     * arrives. Passing the same object twice adds it twice.
     */
    public void setmList(JkxHealthDzblResponse dzblResponse) {
        if (dzblResponse != null) {
            if (mList == null) {
                mList = new ArrayList<JkxHealthDzblResponse>();
            }
            mList.add(dzblResponse);
        }
    }
}
