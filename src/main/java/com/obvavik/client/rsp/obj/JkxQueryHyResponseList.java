/*
 * Gathers JkxHyResponse entries one at a time alongside a period status string.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxQueryHyResponseList extends JkxResponseBase{

	private ArrayList<JkxHyResponse> mList;
	private String mPeriodStatus;

	public ArrayList<JkxHyResponse> getmList() {
		return mList;
	}

	/**
	 * Appends a non-null entry, creating the list lazily; calling it twice with the same object
	 * adds that object twice.
	 */
	public void setmList(JkxHyResponse mList) {
		if (mList != null) {
			if (this.mList == null) {
				this.mList = new ArrayList<JkxHyResponse>();
			}
			this.mList.add(mList);
		}
	}

	public String getmPeriodStatus() {
		return mPeriodStatus;
	}

	public void setmPeriodStatus(String mPeriodStatus) {
		this.mPeriodStatus = mPeriodStatus;
	}
}
