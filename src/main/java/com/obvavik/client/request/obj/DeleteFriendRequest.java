/*
 * Carries only a friend id over RequestBase, null until setFriendId runs.
 */
package com.obvavik.client.request.obj;

/**
 * Deletes a friend.
 */
public class DeleteFriendRequest extends RequestBase {
    private String friendId;

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }
}
