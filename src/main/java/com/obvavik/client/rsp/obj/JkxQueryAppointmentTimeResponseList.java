/*
 * Gathers JkxQueryAppointmentTimeResponse entries one at a time on top of the JkxResponseBase
 * fields.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxQueryAppointmentTimeResponseList extends JkxResponseBase {
	private ArrayList<JkxQueryAppointmentTimeResponse> mList;

	public ArrayList<JkxQueryAppointmentTimeResponse> getmList() {
		return mList;
	}

	/**
	 * Appends one entry instead of replacing the list, and skips null. The list is created lazily,
	 * so getmList returns null until the first non-null entry is added, and an empty list never
	 * appears.
	 */
	public void setmList(JkxQueryAppointmentTimeResponse mSelectAppointmentTimeResponse) {
		if (mSelectAppointmentTimeResponse != null) {
			if (mList == null) {
				mList = new ArrayList<JkxQueryAppointmentTimeResponse>();
			}
			mList.add(mSelectAppointmentTimeResponse);
		}
	}
}
