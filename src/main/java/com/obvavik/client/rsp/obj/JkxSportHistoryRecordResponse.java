/*
 * Represents one entry in exercise history: exercise image, name, calorie values, IDs, record
 * date, weekday and duration, all as strings. It also carries kcalTotal, which no code in this
 * class fills. Every accessor is plain, so values come back exactly as set and read as null when
 * unset.
 */
package com.obvavik.client.rsp.obj;

public class JkxSportHistoryRecordResponse {

	/**
	 * KILOCALORIE and EXERCISE_KILOCALORIE are kept separately, and neither is computed from the
	 * other here.
	 */
	private String EXERCISE_IMG, EXERCISE_NAME, KILOCALORIE, EXERCISE_ID, ID, EXERCISE_KILOCALORIE, RECORD_DATE, DATE_WEEK, TIME_LENGTH;
	/**
	 * This field stays null until a caller sets it, and nothing ties it to the calorie fields.
	 */
	private String kcalTotal;//这个字段是自己添加的，不是返回的

	public String getKcalTotal() {
		return kcalTotal;
	}

	public void setKcalTotal(String kcalTotal) {
		this.kcalTotal = kcalTotal;
	}

	public String getEXERCISE_IMG() {
		return EXERCISE_IMG;
	}

	public void setEXERCISE_IMG(String eXERCISE_IMG) {
		EXERCISE_IMG = eXERCISE_IMG;
	}

	public String getEXERCISE_NAME() {
		return EXERCISE_NAME;
	}

	public void setEXERCISE_NAME(String eXERCISE_NAME) {
		EXERCISE_NAME = eXERCISE_NAME;
	}

	public String getKILOCALORIE() {
		return KILOCALORIE;
	}

	public void setKILOCALORIE(String kILOCALORIE) {
		KILOCALORIE = kILOCALORIE;
	}

	public String getEXERCISE_ID() {
		return EXERCISE_ID;
	}

	public void setEXERCISE_ID(String eXERCISE_ID) {
		EXERCISE_ID = eXERCISE_ID;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getEXERCISE_KILOCALORIE() {
		return EXERCISE_KILOCALORIE;
	}

	public void setEXERCISE_KILOCALORIE(String eXERCISE_KILOCALORIE) {
		EXERCISE_KILOCALORIE = eXERCISE_KILOCALORIE;
	}

	public String getRECORD_DATE() {
		return RECORD_DATE;
	}

	public void setRECORD_DATE(String rECORD_DATE) {
		RECORD_DATE = rECORD_DATE;
	}

	public String getDATE_WEEK() {
		return DATE_WEEK;
	}

	public void setDATE_WEEK(String dATE_WEEK) {
		DATE_WEEK = dATE_WEEK;
	}

	public String getTIME_LENGTH() {
		return TIME_LENGTH;
	}

	public void setTIME_LENGTH(String tIME_LENGTH) {
		TIME_LENGTH = tIME_LENGTH;
	}

}
