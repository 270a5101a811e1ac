/*
 * Wraps the user's friend list; mList has no setter and stays null until the object is filled.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 * The user's friends.
 */
public class JkxFriendsInfoResponseList extends JkxResponseBase {
    private ArrayList<JkxFriendsInfoResponse> mList;

    public ArrayList<JkxFriendsInfoResponse> getmList() {
        return mList;
    }
}
