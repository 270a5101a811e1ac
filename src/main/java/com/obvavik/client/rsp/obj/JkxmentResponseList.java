/*
 * Collects JkxmenResponse entries on top of JkxResponseBase.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxmentResponseList extends JkxResponseBase {

	private ArrayList<JkxmenResponse> mList;

	public ArrayList<JkxmenResponse> getmList() {
		return mList;
	}

	/**
	 * Appends, not replaces; null is skipped, so getmList returns null until a first entry
	 * arrives.
	 */
	public void setmList(JkxmenResponse jkxmenResponse) {
		if (null != jkxmenResponse) {
			if (null == mList) {
				mList = new ArrayList<JkxmenResponse>();
			}
			this.mList.add(jkxmenResponse);
		}
	}

}
