/*
 * Collects slot entries in arrival order. Each non-null setmList call appends one entry, and the
 * list stays null until the first entry.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxRegisteredSourceResponseTimeList extends JkxResponseBase {

	private ArrayList<JkxRegisteredSourceResponse> mList;

	public ArrayList<JkxRegisteredSourceResponse> getmList() {
		return mList;
	}

	public void setmList(JkxRegisteredSourceResponse mList) {
		if (mList != null) {
			if (this.mList == null) {
				this.mList = new ArrayList<JkxRegisteredSourceResponse>();
			}
			this.mList.add(mList);
		}
	}

}
