/*
 * Represents one signing record: agency, team, doctor details, creation time, IDs, a description,
 * a status and an IS_ONESELF flag. It is Serializable so it can be passed around as a whole
 * object. Every field is a raw String with a plain accessor, with no defaults or code mapping, so
 * unset values read as null.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

public class JkxSignRecordResponse implements Serializable {

	/**
	 * A fixed version ID keeps serialized forms compatible while the fields stay compatible.
	 * Changing it makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 278975950140156028L;
	
	/**
	 * STATUS and IS_ONESELF hold codes as received. Any meaning is applied by callers, not by this
	 * class.
	 */
	private String BASEAGENCY_NAME, DOCTOR_TITLE, TEAM_NAME, DOCTOR_NAME, CTIME, SIGNED_ID, DOCTOR_ID, DOCTOR_IMG, DESCRIBE, TEAM_ID, STATUS, IS_ONESELF;

	public String getIS_ONESELF() {
		return IS_ONESELF;
	}

	public void setIS_ONESELF(String iS_ONESELF) {
		IS_ONESELF = iS_ONESELF;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public String getDOCTOR_TITLE() {
		return DOCTOR_TITLE;
	}

	public void setDOCTOR_TITLE(String dOCTOR_TITLE) {
		DOCTOR_TITLE = dOCTOR_TITLE;
	}

	public String getTEAM_NAME() {
		return TEAM_NAME;
	}

	public void setTEAM_NAME(String tEAM_NAME) {
		TEAM_NAME = tEAM_NAME;
	}

	public String getDOCTOR_NAME() {
		return DOCTOR_NAME;
	}

	public void setDOCTOR_NAME(String dOCTOR_NAME) {
		DOCTOR_NAME = dOCTOR_NAME;
	}

	public String getCTIME() {
		return CTIME;
	}

	public void setCTIME(String cTIME) {
		CTIME = cTIME;
	}

	public String getSIGNED_ID() {
		return SIGNED_ID;
	}

	public void setSIGNED_ID(String sIGNED_ID) {
		SIGNED_ID = sIGNED_ID;
	}

	public String getDOCTOR_ID() {
		return DOCTOR_ID;
	}

	public void setDOCTOR_ID(String dOCTOR_ID) {
		DOCTOR_ID = dOCTOR_ID;
	}

	public String getDOCTOR_IMG() {
		return DOCTOR_IMG;
	}

	public void setDOCTOR_IMG(String dOCTOR_IMG) {
		DOCTOR_IMG = dOCTOR_IMG;
	}

	public String getDESCRIBE() {
		return DESCRIBE;
	}

	public void setDESCRIBE(String dESCRIBE) {
		DESCRIBE = dESCRIBE;
	}

	public String getTEAM_ID() {
		return TEAM_ID;
	}

	public void setTEAM_ID(String tEAM_ID) {
		TEAM_ID = tEAM_ID;
	}

	public String getBASEAGENCY_NAME() {
		return BASEAGENCY_NAME;
	}

	public void setBASEAGENCY_NAME(String bASEAGENCY_NAME) {
		BASEAGENCY_NAME = bASEAGENCY_NAME;
	}

}
