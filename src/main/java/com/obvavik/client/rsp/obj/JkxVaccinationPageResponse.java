/*
 * Describes one CHILD_ record: eight string fields with plain accessors, plus a list of
 * JkxVaccinationResponse entries, on top of JkxResponseBase. The list is filled one element at a
 * time through setmList and read back whole through getmList.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxVaccinationPageResponse extends JkxResponseBase {

	private String CHILD_RELATION_ID;
	private String CHILD_IMMUNENO;
	private String CHILD_ID;
	private String CHILD_GENDER;
	private String CHILD_NAME;
	private String CHILD_BIRTHDAY;
	private String CHILD_IMG;
	private String CHILD_AGE;
	/**
	 * Stays null until the first non-null entry reaches setmList, which creates it there.
	 */
	private ArrayList<JkxVaccinationResponse> mList;

	public String getCHILD_RELATION_ID() {
		return CHILD_RELATION_ID;
	}

	public void setCHILD_RELATION_ID(String cHILD_RELATION_ID) {
		CHILD_RELATION_ID = cHILD_RELATION_ID;
	}

	public String getCHILD_IMMUNENO() {
		return CHILD_IMMUNENO;
	}

	public void setCHILD_IMMUNENO(String cHILD_IMMUNENO) {
		CHILD_IMMUNENO = cHILD_IMMUNENO;
	}

	public String getCHILD_ID() {
		return CHILD_ID;
	}

	public void setCHILD_ID(String cHILD_ID) {
		CHILD_ID = cHILD_ID;
	}

	public String getCHILD_GENDER() {
		return CHILD_GENDER;
	}

	public void setCHILD_GENDER(String cHILD_GENDER) {
		CHILD_GENDER = cHILD_GENDER;
	}

	public String getCHILD_NAME() {
		return CHILD_NAME;
	}

	public void setCHILD_NAME(String cHILD_NAME) {
		CHILD_NAME = cHILD_NAME;
	}

	public String getCHILD_BIRTHDAY() {
		return CHILD_BIRTHDAY;
	}

	public void setCHILD_BIRTHDAY(String cHILD_BIRTHDAY) {
		CHILD_BIRTHDAY = cHILD_BIRTHDAY;
	}

	public String getCHILD_IMG() {
		return CHILD_IMG;
	}

	public void setCHILD_IMG(String cHILD_IMG) {
		CHILD_IMG = cHILD_IMG;
	}

	public String getCHILD_AGE() {
		return CHILD_AGE;
	}

	public void setCHILD_AGE(String cHILD_AGE) {
		CHILD_AGE = cHILD_AGE;
	}

	/**
	 * Returns the field itself, so the result is null while nothing has been added, and changes
	 * made through it show up in this object.
	 */
	public ArrayList<JkxVaccinationResponse> getmList() {
		return mList;
	}

	/**
	 * Appends rather than replaces: calls with entries a then b leave a list of size 2, [a, b]; a
	 * null argument is ignored and does not create the list.
	 */
	public void setmList(JkxVaccinationResponse JkxImmunePlanPageResponse) {
		if (null != JkxImmunePlanPageResponse) {
			if (null == mList) {
				mList = new ArrayList<JkxVaccinationResponse>();
			}
			this.mList.add(JkxImmunePlanPageResponse);
		}
	}

}
