/*
 * Gathers JkxPersonResponse items one at a time on top of the JkxResponseBase fields.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;
import java.util.List;

public class JkxPersonBackResponseList extends JkxResponseBase {
	
	private List<JkxPersonResponse> mList;

	public List<JkxPersonResponse> getmList() {
		return mList;
	}

	/**
	 * Appends a single item rather than replacing the list, and ignores null. The list is created
	 * on the first non-null add, so getmList returns null until then.
	 */
	public void setmList(JkxPersonResponse mJkxPersonResponse) {
		if (mJkxPersonResponse != null) {
			if (mList == null) {
				mList = new ArrayList<JkxPersonResponse>();
			}
			mList.add(mJkxPersonResponse);
		}
	}
}
