/*
 * Holds the same five child fields as JkxBabyBindResponse plus CHILD_IMMUNENO, ID and
 * CHILD_RELATION_ID. Unlike that class it is Serializable rather than a JkxResponseBase reply, so
 * an instance can be written out and read back whole. Every accessor stores or returns its field
 * unchanged.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

public class JkxBabyInfoResponse implements Serializable {

	/**
	 * 适应序列化
	 */
	private static final long serialVersionUID = 2669231371894492101L;

	private String CHILD_IMMUNENO;
	private String CHILD_GENDER;
	private String CHILD_NAME;
	private String CHILD_BIRTHDAY;
	private String CHILD_IMG;
	private String CHILD_AGE;
	/**
	 * ID and CHILD_RELATION_ID are separate strings with separate accessors; neither is ever
	 * filled from the other.
	 */
	private String ID ;//当宝宝关系表ID
	private String CHILD_RELATION_ID;//宝宝ID
	
	/**
	 * Returns CHILD_RELATION_ID as stored, or null if it was never set.
	 */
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
	 * Returns ID as stored; it is unaffected by setCHILD_RELATION_ID.
	 */
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	
	
}
