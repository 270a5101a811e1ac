/*
 * Holds one bookable product entry for a doctor: product, shop and category ids and names,
 * description, price, extra data, time, period and status. Every value is a String that is passed
 * through its getter and setter unchanged, with no defaults or validation. Instances are meant to
 * be collected into JkxQueryAppointmentTimeResponseList one by one.
 */
package com.obvavik.client.rsp.obj;

public class JkxQueryAppointmentTimeResponse {
	/**
	 * The ids for product, shop and category are stored as independent strings, and nothing checks
	 * that they agree with each other.
	 */
	private String mDoctorProductId;
	private String mDoctorShopId;
	private String mDoctorPcateId;
	private String mDoctorProductName;
	private String mDoctorInCty;
	/**
	 * Like the count field above, this is kept as text, so a caller that compares or subtracts it
	 * must parse it first and handle null or non-numeric values.
	 */
	private String mDoctorInSurplus;
	private String mDoctorPcateName;
	private String mDoctorProductDesc;
	/**
	 * The price is a String, so formatting and precision are whatever the server sent, and
	 * converting it is left to the caller.
	 */
	private String mDoctorProductPrice;
	private String mDoctorProductExt;
	/**
	 * Time and period are separate raw strings, and this class never combines or parses them.
	 */
	private String mDoctorProductTime;
	private String mDoctorProductPeriod;
	/**
	 * This field mixes camel case with an upper-case suffix, and its accessors below keep that
	 * exact spelling.
	 */
	private String mDoctorProductIN_STATUS;

	public String getmDoctorProductIN_STATUS() {
		return mDoctorProductIN_STATUS;
	}

	/**
	 * Each setter takes a parameter named str and assigns it directly, so null or empty input is
	 * stored as is.
	 */
	public void setmDoctorProductIN_STATUS(String str) {
		this.mDoctorProductIN_STATUS = str;
	}

	public String getmDoctorProductId() {
		return mDoctorProductId;
	}

	public void setmDoctorProductId(String str) {
		this.mDoctorProductId = str;
	}

	public String getmDoctorShopId() {
		return mDoctorShopId;
	}

	public void setmDoctorShopId(String str) {
		this.mDoctorShopId = str;
	}

	public String getmDoctorPcateId() {
		return mDoctorPcateId;
	}

	public void setmDoctorPcateId(String str) {
		this.mDoctorPcateId = str;
	}

	public String getmDoctorProductName() {
		return mDoctorProductName;
	}

	public void setmDoctorProductName(String str) {
		this.mDoctorProductName = str;
	}

	public String getmDoctorInCty() {
		return mDoctorInCty;
	}

	public void setmDoctorInCty(String str) {
		this.mDoctorInCty = str;
	}

	public String getmDoctorInSurplus() {
		return mDoctorInSurplus;
	}

	public void setmDoctorInSurplus(String str) {
		this.mDoctorInSurplus = str;
	}

	public String getmDoctorPcateName() {
		return mDoctorPcateName;
	}

	public void setmDoctorPcateName(String str) {
		this.mDoctorPcateName = str;
	}

	public String getmDoctorProductDesc() {
		return mDoctorProductDesc;
	}

	public void setmDoctorProductDesc(String str) {
		this.mDoctorProductDesc = str;
	}

	public String getmDoctorProductPrice() {
		return mDoctorProductPrice;
	}

	public void setmDoctorProductPrice(String str) {
		this.mDoctorProductPrice = str;
	}

	public String getmDoctorProductExt() {
		return mDoctorProductExt;
	}

	public void setmDoctorProductExt(String str) {
		this.mDoctorProductExt = str;
	}

	public String getmDoctorProductTime() {
		return mDoctorProductTime;
	}

	public void setmDoctorProductTime(String str) {
		this.mDoctorProductTime = str;
	}

	public String getmDoctorProductPeriod() {
		return mDoctorProductPeriod;
	}

	public void setmDoctorProductPeriod(String str) {
		this.mDoctorProductPeriod = str;
	}

}
