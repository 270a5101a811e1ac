/*
 * Gathers JkxSelectAreaResponse items one at a time on top of the JkxResponseBase fields.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxQueryAreaResponseList extends JkxResponseBase{
	private ArrayList<JkxSelectAreaResponse> mList;

	public ArrayList<JkxSelectAreaResponse> getmList() {
		return mList;
}

	/**
	 * Appends rather than replaces and ignores null, so getmList stays null until the first real
	 * item arrives.
	 */
	public void setmList(JkxSelectAreaResponse mSelectAreaResponse) {
		if (mSelectAreaResponse != null) {
			if (mList == null) {
				mList = new ArrayList<JkxSelectAreaResponse>();
			}
			mList.add(mSelectAreaResponse);
		}
	}
}
