/*
 * Response wrapping a list of JkxSignFriendsResponse entries; getmList hands back the stored list,
 * not a copy.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 * Members who can be signed.
 */
public class JkxSignFriendsResponseList extends JkxResponseBase {
    private ArrayList<JkxSignFriendsResponse> mList;

    public ArrayList<JkxSignFriendsResponse> getmList() {
        return mList;
    }
}
