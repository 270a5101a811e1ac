/*
 * Gathers JkxQueryBindResponse records one at a time on top of the JkxResponseBase fields, with a
 * separate count.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxQueryBindResponseList extends JkxResponseBase{
	private ArrayList<JkxQueryBindResponse> mList;
	/** Number of bound devices, as the server sends it. */
	private String mCount;

	public ArrayList<JkxQueryBindResponse> getmList() {
		return mList;
	}

	public String getmCount() {
		return mCount;
	}

	/**
	 * The count is stored independently of mList, and nothing keeps it equal to the number of
	 * items actually added.
	 */
	public void setmCount(String mCount) {
		this.mCount = mCount;
	}

	/**
	 * Despite the parameter name, this takes a single record and appends it; null is skipped and
	 * the list is created on the first non-null add.
	 */
	public void setmList(JkxQueryBindResponse arrayList) {
		if (arrayList != null) {
			if (mList == null) {
				mList = new ArrayList<JkxQueryBindResponse>();
			}
			mList.add(arrayList);
		}
	}
	
}
