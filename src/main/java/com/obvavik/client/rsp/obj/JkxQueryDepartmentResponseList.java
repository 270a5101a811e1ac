/*
 * Gathers JkxDepartmentResponse items one at a time on top of the JkxResponseBase fields.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxQueryDepartmentResponseList extends JkxResponseBase{
	private ArrayList<JkxDepartmentResponse> mList;

	public  ArrayList<JkxDepartmentResponse> getmList() {
		return mList;
	}

	/**
	 * Appends one department and ignores null; the list is created on the first non-null add, so
	 * getmList returns null until then.
	 */
	public void setmList(JkxDepartmentResponse mDepartmentResponse) {
		if (mDepartmentResponse != null) {
			if (mList == null) {
				mList = new ArrayList<JkxDepartmentResponse>();
			}
			mList.add(mDepartmentResponse);
		}
	}
}
