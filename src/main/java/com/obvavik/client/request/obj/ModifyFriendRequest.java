package com.obvavik.client.request.obj;

/**
 * Changes a signing friend.
 */
public class ModifyFriendRequest extends RequestBase {
}
