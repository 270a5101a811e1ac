/*
 * Carries a single resident ID string on top of JkxResponseBase.
 */
package com.obvavik.client.rsp.obj;

public class JkxRegistAppResponse extends JkxResponseBase {
	private String mResidentId;

	public String getmResidentId() {
		return mResidentId;
	}

	public void setmResidentId(String mResidentId) {
		this.mResidentId = mResidentId;
	}
}
