/*
 * Holds a collection flag as a string and a list of HospitalXq entries that is built up one entry
 * at a time.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;
import java.util.List;

public class JkxQueryHospitalXqResponse extends JkxResponseBase {
	private String IS_COLLECTION;
	private List<HospitalXq> mHospitalXqList;

	public String getIS_COLLECTION() {
		return IS_COLLECTION;
	}

	public void setIS_COLLECTION(String iS_COLLECTION) {
		IS_COLLECTION = iS_COLLECTION;
	}

	public List<HospitalXq> getmHospitalXqList() {
		return mHospitalXqList;
	}

	/**
	 * Despite its name this appends rather than replaces. Each non-null call adds one entry and
	 * null is ignored. The list is created on the first add, so the getter returns null until
	 * then.
	 */
	public void setmHospitalXqList(HospitalXq mHospitalXqList) {
		if (mHospitalXqList != null) {
			if (this.mHospitalXqList == null) {
				this.mHospitalXqList = new ArrayList<HospitalXq>();
			}
			this.mHospitalXqList.add(mHospitalXqList);
		}

	}

}
