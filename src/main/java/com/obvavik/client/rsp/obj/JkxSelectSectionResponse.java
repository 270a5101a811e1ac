/*
 * Represents one section as a tree node: an id, a name, a second id field and a list of child
 * nodes of the same type. Children are added one at a time through the appending setter, so
 * nesting can go to any depth.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxSelectSectionResponse {
    private String mSectionId;
    private String mSectionName;//章节名称
    private String mSectionPId;
    /**
     * Child list of this node. It is null for a node that never received a child, and nothing
     * prevents adding a node to itself or forming a cycle.
     */
    private ArrayList<JkxSelectSectionResponse> mList;

    public String getmSectionId() {
        return mSectionId;
    }

    public void setmSectionId(String mSectionId) {
        this.mSectionId = mSectionId;
    }

    public String getmSectionName() {
        return mSectionName;
    }

    public void setmSectionName(String mSectionName) {
        this.mSectionName = mSectionName;
    }

    public String getmSectionPId() {
        return mSectionPId;
    }

    public void setmSectionPId(String mSectionPId) {
        this.mSectionPId = mSectionPId;
    }

    public ArrayList<JkxSelectSectionResponse> getmList() {
        return mList;
    }

    /**
     * Appends a non-null child and creates the list on the first add. Null arguments leave the
     * list untouched.
     */
    public void setmListJg(JkxSelectSectionResponse mListJg) {
        if (mListJg != null) {
            if (mList == null) {
                mList = new ArrayList<JkxSelectSectionResponse>();
            }
            mList.add(mListJg);
        }
    }
}
