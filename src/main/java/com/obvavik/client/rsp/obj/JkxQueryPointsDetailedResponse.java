/*
 * Holds one points-history row as strings; only the use field is transformed when it is read.
 */
package com.obvavik.client.rsp.obj;

public class JkxQueryPointsDetailedResponse {

	private String mPointId;
	private String mPointTitle;
	private String mPointNum;
	private String mPointType;
	private String mPointUse;
	private String mPointCtime;

	public String getmPointId() {
		return mPointId;
	}

	public void setmPointId(String mPointId) {
		this.mPointId = mPointId;
	}

	public String getmPointTitle() {
		return mPointTitle;
	}

	public void setmPointTitle(String mPointTitle) {
		this.mPointTitle = mPointTitle;
	}

	public String getmPointNum() {
		return mPointNum;
	}

	public void setmPointNum(String mPointNum) {
		this.mPointNum = mPointNum;
	}

	public String getmPointType() {
		return mPointType;
	}

	public void setmPointType(String mPointType) {
		this.mPointType = mPointType;
	}

	/**
	 * Turns the stored code into a sign: "1" gives "+" and "2" gives "-", while any other number,
	 * null or empty gives null. A non-numeric code such as "x" makes Integer.valueOf throw
	 * NumberFormatException. No getter returns the raw code itself.
	 */
	public String getmPointUse() {
		String use = null;
		if (mPointUse != null && mPointUse.length() > 0) {
			switch (Integer.valueOf(mPointUse)) {
			case 1:
				use = "+";
				break;
			case 2:
				use = "-";
				break;
			default:
				break;
			}
		}
		return use;
	}

	public void setmPointUse(String mPointUse) {
		this.mPointUse = mPointUse;
	}

	public String getmPointCtime() {
		return mPointCtime;
	}

	public void setmPointCtime(String mPointCtime) {
		this.mPointCtime = mPointCtime;
	}

}
