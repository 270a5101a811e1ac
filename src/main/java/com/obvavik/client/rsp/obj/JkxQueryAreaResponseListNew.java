/*
 * Gathers JkxSelectAreaResponseNew items one at a time on top of the JkxResponseBase fields.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxQueryAreaResponseListNew extends JkxResponseBase {
	private ArrayList<JkxSelectAreaResponseNew> mList;

	public ArrayList<JkxSelectAreaResponseNew> getmList() {
		return mList;
	}

	/**
	 * Appends rather than replaces and ignores null, so getmList stays null until the first real
	 * item arrives.
	 */
	public void setmList(JkxSelectAreaResponseNew mSelectAreaResponse) {
		if (mSelectAreaResponse != null) {
			if (mList == null) {
				mList = new ArrayList<JkxSelectAreaResponseNew>();
			}
			mList.add(mSelectAreaResponse);
		}
	}
}
