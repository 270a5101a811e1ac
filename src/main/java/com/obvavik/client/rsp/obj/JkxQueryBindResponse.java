/*
 * Holds one bound-person or device record as plain strings: type, id, name, sex, age, picture URL,
 * code, device id, mobile, time and receiver name. Each value passes through a getter and setter
 * unchanged. The class is Serializable with a fixed version id, so records can be stored or passed
 * between components.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

public class JkxQueryBindResponse implements Serializable{
	
	/**
	 * Keeping this value fixed lets instances serialized earlier still deserialize after
	 * compatible changes, and changing it makes that stored data unreadable.
	 */
	private static final long serialVersionUID = -1084639761301777433L;
	private String TYPE;
	private String ID;
	private String NAME;
	private String SEX;
	/**
	 * Unlike the blood sugar record, this getter does no defaulting, so AGE may come back null or
	 * empty.
	 */
	private String AGE;
	private String URL;
	/**
	 * Upper-case SFCODE here differs from the lower-case sfcode in JkxQueryBrChildResponse, so
	 * code that maps by name must use the exact spelling.
	 */
	private String SFCODE;
	private String DEVICE_ID;
	private String MOBILE;
	/**
	 * The time is kept as raw text, and no format is enforced.
	 */
	private String TIME;
	private String RECEIVE_NAME;

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getSEX() {
		return SEX;
	}

	public void setSEX(String sEX) {
		SEX = sEX;
	}

	public String getAGE() {
		return AGE;
	}

	public void setAGE(String aGE) {
		AGE = aGE;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public String getSFCODE() {
		return SFCODE;
	}

	public void setSFCODE(String sFCODE) {
		SFCODE = sFCODE;
	}

	public String getDEVICE_ID() {
		return DEVICE_ID;
	}

	public void setDEVICE_ID(String dEVICE_ID) {
		DEVICE_ID = dEVICE_ID;
	}

	public String getMOBILE() {
		return MOBILE;
	}

	public void setMOBILE(String mOBILE) {
		MOBILE = mOBILE;
	}

	public String getTIME() {
		return TIME;
	}

	public void setTIME(String tIME) {
		TIME = tIME;
	}

	public String getRECEIVE_NAME() {
		return RECEIVE_NAME;
	}

	public void setRECEIVE_NAME(String rECEIVE_NAME) {
		RECEIVE_NAME = rECEIVE_NAME;
	}
	

}
