package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxQueryBindResponseList extends JkxResponseBase{
	private ArrayList<JkxQueryBindResponse> mList;

	public ArrayList<JkxQueryBindResponse> getmList() {
		return mList;
	}

	/**
	 * The parameter is one item, not a list. It is appended, and null is ignored.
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
