/*
 * Wraps the feedback list of one answer; mList has no setter and is null until filled.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 * The user's feedback list.
 */
public class JkxFeedBackResponseList extends JkxResponseBase {
    private ArrayList<JkxFeedBackResponse> mList;

    public ArrayList<JkxFeedBackResponse> getmList() {
        return mList;
    }
}
