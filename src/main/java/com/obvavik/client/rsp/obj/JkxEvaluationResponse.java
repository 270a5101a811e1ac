/*
 * Holds six String values about a resident's evaluation: five in m-prefixed fields with getm- and
 * setm-style accessors, plus RESIDENT_MOBILE with upper-case accessors.
 */
package com.obvavik.client.rsp.obj;

public class JkxEvaluationResponse {
	private String mResidentId;
	private String mResidentName;
	private String RESIDENT_MOBILE;
	private String mContent;
	private String mCtime;
	/**
	 * mScore is text, so a score of 4.5 is kept as "4.5" and callers must parse it.
	 */
	private String mScore;
	public String getmResidentId() {
		return mResidentId;
	}
	/**
	 * The parameter and the field share a name, so the this. prefix is what makes the assignment
	 * reach the field.
	 */
	public void setmResidentId(String mResidentId) {
		this.mResidentId = mResidentId;
	}
	public String getmResidentName() {
		return mResidentName;
	}
	public void setmResidentName(String mResidentName) {
		this.mResidentName = mResidentName;
	}
	public String getmContent() {
		return mContent;
	}
	public void setmContent(String mContent) {
		this.mContent = mContent;
	}
	public String getmCtime() {
		return mCtime;
	}
	public void setmCtime(String mCtime) {
		this.mCtime = mCtime;
	}
	public String getmScore() {
		return mScore;
	}
	public void setmScore(String mScore) {
		this.mScore = mScore;
	}
	public String getRESIDENT_MOBILE() {
		return RESIDENT_MOBILE;
	}
	public void setRESIDENT_MOBILE(String rESIDENT_MOBILE) {
		RESIDENT_MOBILE = rESIDENT_MOBILE;
	}
	
	
}
