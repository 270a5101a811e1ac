/*
 * Extends JkxResponseBase with a single FRIEND_ID string and its plain getter and setter.
 */
package com.obvavik.client.rsp.obj;

public class JkxAddFriendResponse extends JkxResponseBase {
	private String FRIEND_ID;

	public String getFRIEND_ID() {
		return FRIEND_ID;
	}

	public void setFRIEND_ID(String fRIEND_ID) {
		FRIEND_ID = fRIEND_ID;
	}
}
