/*
 * Carries one medicine record as plain strings: date, weekday and day values, dosage, and drug id
 * and name. Each value is read and written through a matching getter and setter with no checks or
 * conversion.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

/**
 * Because it implements Serializable and every field is a String, a whole record can go through
 * Java serialization as is.
 */
public class JkxPeopleMedicineResponse implements Serializable {

	/**
	 * Dates and dosage stay as text exactly as received, and every field is null until its setter
	 * runs.
	 */
	private String DATE_TIME;
	private String DOSAGE;
	private String ID;
	private String DATE_WEEK;
	private String DRUG_ID;
	private String DRUG_NAME;
	private String DATE_DAY;

	public String getDATE_TIME() {
		return DATE_TIME;
	}

	public void setDATE_TIME(String dATE_TIME) {
		DATE_TIME = dATE_TIME;
	}

	public String getDOSAGE() {
		return DOSAGE;
	}

	public void setDOSAGE(String dOSAGE) {
		DOSAGE = dOSAGE;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getDATE_WEEK() {
		return DATE_WEEK;
	}

	public void setDATE_WEEK(String dATE_WEEK) {
		DATE_WEEK = dATE_WEEK;
	}

	public String getDRUG_ID() {
		return DRUG_ID;
	}

	public void setDRUG_ID(String dRUG_ID) {
		DRUG_ID = dRUG_ID;
	}

	public String getDRUG_NAME() {
		return DRUG_NAME;
	}

	public void setDRUG_NAME(String dRUG_NAME) {
		DRUG_NAME = dRUG_NAME;
	}

	public String getDATE_DAY() {
		return DATE_DAY;
	}

	public void setDATE_DAY(String dATE_DAY) {
		DATE_DAY = dATE_DAY;
	}

	

}
