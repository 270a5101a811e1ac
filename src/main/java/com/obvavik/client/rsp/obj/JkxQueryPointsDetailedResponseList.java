/*
 * Accumulates points-history rows. Each non-null setmList call appends one row, and getmList stays
 * null until the first such call.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxQueryPointsDetailedResponseList extends JkxResponseBase {

	private ArrayList<JkxQueryPointsDetailedResponse> mList;

	public ArrayList<JkxQueryPointsDetailedResponse> getmList() {
		return mList;
	}

	public void setmList(JkxQueryPointsDetailedResponse mList) {
		if (mList != null) {
			if (this.mList == null) {
				this.mList = new ArrayList<JkxQueryPointsDetailedResponse>();
			}
			this.mList.add(mList);
		}
	}
}
