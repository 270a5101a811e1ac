/*
 * Holds six String values about a doctor. The fields carry an m prefix that the accessors drop,
 * for example mDoctorId sits behind getDoctorId and setDoctorId.
 */
package com.obvavik.client.rsp.obj;

public class JkxDoctorContact {
	private String mDoctorId;
	private String mDoctorName;
	private String mDoctorMobile;
	private String mDoctorImg;
	private String mDoctorLabelImg;
	private String mSFcode;

	public String getDoctorId() {
		return mDoctorId;
	}

	/**
	 * The parameter has the same name as the field, so the this. prefix is required; without it
	 * the assignment would only overwrite the parameter and the field would stay null.
	 */
	public void setDoctorId(String mDoctorId) {
		this.mDoctorId = mDoctorId;
	}

	public String getDoctorName() {
		return mDoctorName;
	}

	public void setDoctorName(String mDoctorName) {
		this.mDoctorName = mDoctorName;
	}

	public String getDoctorMobile() {
		return mDoctorMobile;
	}

	public void setDoctorMobile(String mDoctorMobile) {
		this.mDoctorMobile = mDoctorMobile;
	}

	public String getDoctorImg() {
		return mDoctorImg;
	}

	public void setDoctorImg(String mDoctorImg) {
		this.mDoctorImg = mDoctorImg;
	}

	public String getDoctorLabelImg() {
		return mDoctorLabelImg;
	}

	public void setDoctorLabelImg(String mDoctorLabelImg) {
		this.mDoctorLabelImg = mDoctorLabelImg;
	}

	public String getSFcode() {
		return mSFcode;
	}

	public void setSFcode(String mSFcode) {
		this.mSFcode = mSFcode;
	}
}
