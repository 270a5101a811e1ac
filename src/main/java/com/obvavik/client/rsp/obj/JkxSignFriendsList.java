package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 * One page of members to sign, with the user's sign status.
 */
public class JkxSignFriendsList extends JkxResponseBase {
    private ArrayList<JkxSignFriendsResponse> PAGE;
    private String SIGN_STATUS;

    public ArrayList<JkxSignFriendsResponse> getPAGE() {
        return PAGE;
    }

    public String getSIGN_STATUS() {
        return SIGN_STATUS;
    }
}
