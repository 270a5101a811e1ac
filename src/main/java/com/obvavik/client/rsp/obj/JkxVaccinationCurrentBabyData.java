/*
 * Holds ten string fields for one receiver and that receiver's mother, each stored and returned
 * unchanged through plain accessors.
 */
package com.obvavik.client.rsp.obj;

/**
 * It neither extends a base class nor implements Serializable, so unlike
 * JkxVaccinationCardItemResponse it cannot go through Java serialization unless Serializable is
 * added.
 */
public class JkxVaccinationCurrentBabyData{

	/**
	 * The field and its accessors are spelled RECEIVE_BABAY_ID, and callers must use
	 * getRECEIVE_BABAY_ID and setRECEIVE_BABAY_ID as written.
	 */
	private String RECEIVE_BABAY_ID; 
	private String RECEIVE_NAME; //受种者姓名
	private String RECEIVE_SFCODE; //身份证号码
	private String RECEIVE_MOBILE; //手机号码
	private String RECEIVE_GENDER;//性别
	private String RECEIVE_AGE;//年龄
	/**
	 * The three mother fields are independent of the receiver's own mobile and identity fields, so
	 * setting one never fills in the other.
	 */
	private String RECEIVE_MOTHER_MOBILE ;//母亲电话号码
	private String RECEIVE_MOTHER_SFCODE ;//母亲身份证号码
	private String RECEIVE_MOTHER_NAME ; //母亲姓名
	private String RECEIVE_ADDR; //住址
	
	/**
	 * Accessor order differs from field order; each accessor reads or writes only its own field.
	 */
	public String getRECEIVE_BABAY_ID() {
		return RECEIVE_BABAY_ID;
	}
	public void setRECEIVE_BABAY_ID(String rECEIVE_BABAY_ID) {
		RECEIVE_BABAY_ID = rECEIVE_BABAY_ID;
	}
	public String getRECEIVE_MOTHER_NAME() {
		return RECEIVE_MOTHER_NAME;
	}
	public void setRECEIVE_MOTHER_NAME(String rECEIVE_MOTHER_NAME) {
		RECEIVE_MOTHER_NAME = rECEIVE_MOTHER_NAME;
	}
	public String getRECEIVE_MOTHER_MOBILE() {
		return RECEIVE_MOTHER_MOBILE;
	}
	public void setRECEIVE_MOTHER_MOBILE(String rECEIVE_MOTHER_MOBILE) {
		RECEIVE_MOTHER_MOBILE = rECEIVE_MOTHER_MOBILE;
	}
	public String getRECEIVE_MOTHER_SFCODE() {
		return RECEIVE_MOTHER_SFCODE;
	}
	public void setRECEIVE_MOTHER_SFCODE(String rECEIVE_MOTHER_SFCODE) {
		RECEIVE_MOTHER_SFCODE = rECEIVE_MOTHER_SFCODE;
	}
	public String getRECEIVE_NAME() {
		return RECEIVE_NAME;
	}
	public void setRECEIVE_NAME(String rECEIVE_NAME) {
		RECEIVE_NAME = rECEIVE_NAME;
	}
	public String getRECEIVE_SFCODE() {
		return RECEIVE_SFCODE;
	}
	public void setRECEIVE_SFCODE(String rECEIVE_SFCODE) {
		RECEIVE_SFCODE = rECEIVE_SFCODE;
	}
	public String getRECEIVE_MOBILE() {
		return RECEIVE_MOBILE;
	}
	public void setRECEIVE_MOBILE(String rECEIVE_MOBILE) {
		RECEIVE_MOBILE = rECEIVE_MOBILE;
	}
	public String getRECEIVE_GENDER() {
		return RECEIVE_GENDER;
	}
	public void setRECEIVE_GENDER(String rECEIVE_GENDER) {
		RECEIVE_GENDER = rECEIVE_GENDER;
	}
	public String getRECEIVE_AGE() {
		return RECEIVE_AGE;
	}
	public void setRECEIVE_AGE(String rECEIVE_AGE) {
		RECEIVE_AGE = rECEIVE_AGE;
	}
	public String getRECEIVE_ADDR() {
		return RECEIVE_ADDR;
	}
	public void setRECEIVE_ADDR(String rECEIVE_ADDR) {
		RECEIVE_ADDR = rECEIVE_ADDR;
	}
	
}
