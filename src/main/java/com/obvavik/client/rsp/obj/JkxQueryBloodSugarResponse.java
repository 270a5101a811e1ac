/*
 * Holds one blood sugar reading as strings: member and record ids, name, sex, age, time, value,
 * description, statuses and test type. It also carries advice details (doctor id, name, image and
 * advice text) and a list of DoctorAdviceResponse items built up one at a time. Every getter
 * passes its field through unchanged except getAGE, which defaults a missing age.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class JkxQueryBloodSugarResponse implements Serializable{
	/**
	 * Apart from mList, the fields here have no access modifier, so classes in the same package
	 * can read and write them directly without the accessors, and getAGE's default is skipped that
	 * way.
	 */
	String SEND_STATUS;
	private static final long serialVersionUID = -8043869266223939771L;
	/**
	 * For an instance to serialize, every DoctorAdviceResponse placed here must itself be
	 * serializable, or writing the object fails with NotSerializableException.
	 */
	private ArrayList<DoctorAdviceResponse> mList;

	public ArrayList<DoctorAdviceResponse> getmList() {
		return mList;
	}

	/**
	 * Appends one advice item and ignores null, so getmList returns null until the first non-null
	 * item is added.
	 */
	public void setmList(DoctorAdviceResponse DoctorAdviceResponse) {
		if (DoctorAdviceResponse != null) {
			if (mList == null) {
				mList = new ArrayList<DoctorAdviceResponse>();
			}
			mList.add(DoctorAdviceResponse);
		}
	}
	public String getSEND_STATUS() {
		return SEND_STATUS;
	}

	public void setSEND_STATUS(String sEND_STATUS) {
		SEND_STATUS = sEND_STATUS;
	}
	String MEMBER_ID;
	public String getTEST_TYPE() {
		return TEST_TYPE;
	}

	public void setTEST_TYPE(String tEST_TYPE) {
		TEST_TYPE = tEST_TYPE;
	}

	String TEST_TYPE;

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}

	String ID;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	String NAME;

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	String TIME;

	public String getTIME() {
		return TIME;
	}

	public void setTIME(String tIME) {
		TIME = tIME;
	}

	String AGE;

	/**
	 * A null or empty AGE is replaced by "0" and written back into the field, so the getter
	 * changes state. For example, AGE null gives "0" and the field now holds "0", AGE "" does the
	 * same, and AGE "35" is returned unchanged.
	 */
	public String getAGE() {
		if (AGE == null || AGE.length() <= 0) {
			AGE = "0";
		}
		return AGE;
	}

	public void setAGE(String aGE) {
		AGE = aGE;
	}

	/**
	 * The reading is text, and converting it to a number is left to callers.
	 */
	String VALUE;

	public String getVALUE() {
		return VALUE;
	}

	public void setVALUE(String vALUE) {
		VALUE = vALUE;
	}

	String DESC;

	public String getDESC() {
		return DESC;
	}

	public void setDESC(String dESC) {
		DESC = dESC;
	}

	String STATUS;

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	String D_ID;

	public String getD_ID() {
		return D_ID;
	}

	public void setD_ID(String d_ID) {
		D_ID = d_ID;
	}
	String ADVICE;
	public String getADVICE() {
		return ADVICE;
	}

	public void setADVICE(String aDVICE) {
		ADVICE = aDVICE;
	}

	String E_STATUS;

	public String getE_STATUS() {
		return E_STATUS;
	}

	public void setE_STATUS(String e_STATUS) {
		E_STATUS = e_STATUS;
	}
	String D_NAME;

	public String getD_NAME() {
		return D_NAME;
	}

	public void setD_NAME(String d_NAME) {
		D_NAME = d_NAME;
	}
	String D_IMG;

	public String getD_IMG() {
		return D_IMG;
	}

	public void setD_IMG(String d_IMG) {
		D_IMG = d_IMG;
	}

	String SEX;

	public String getSEX() {
		return SEX;
	}

	public void setSEX(String sEX) {
		SEX = sEX;
	}

}
