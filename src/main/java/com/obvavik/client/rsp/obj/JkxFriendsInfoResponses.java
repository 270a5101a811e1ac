package com.obvavik.client.rsp.obj;

/**
 * A friend entry as the family member page holds it; the same fields as JkxFriendsInfoResponse.
 */
public class JkxFriendsInfoResponses extends JkxFriendsInfoResponse {
}
