/*
 * Holds one vaccination card as twelve strings covering the card, the child it belongs to and
 * health notes, with a plain getter and setter for each. It neither extends JkxResponseBase nor
 * implements Serializable. No value is parsed, so dates, weight and sex stay as received text, and
 * any unset field is null. Field names use the lower-case chil_ form, so a mapper that matches
 * keys by field name needs keys spelled exactly so.
 */
package com.obvavik.client.rsp.obj;

public class JkxAlreadyVaccinationCardResponse {

	/**
	 * 卡号
	 */
	private String chil_cardno;
	/**
	 * 出生体重
	 */
	private String chil_birthweight;
	/**
	 * 性别
	 */
	private String chil_sex;
	/**
	 * 证件号码
	 */
	private String chil_code;
	/**
	 * 居住地址
	 */
	private String chil_residence;
	/**
	 * 当前接种单位
	 */
	private String chil_curdepartment;
	/**
	 * 出生日期
	 */
	private String chil_birthday;
	/**
	 * 姓名
	 */
	private String chil_name;
	/**
	 * 发卡日期
	 */
	private String chil_createdate;

	/**
	 * 过敏史
	 */
	private String chil_sensitivity;
	/**
	 * 出生证日期
	 */
	private String chil_carddate;

	/**
	 * 禁忌
	 */
	private String chil_tabu;

	/**
	 * Accessors follow the field order except the chil_residence pair, which sits last; each
	 * stores or returns the value unchanged.
	 */
	public String getChil_cardno() {
		return chil_cardno;
	}

	public void setChil_cardno(String chil_cardno) {
		this.chil_cardno = chil_cardno;
	}

	/**
	 * Birth weight is text, so its unit and number format are whatever was received; convert it
	 * before comparing.
	 */
	public String getChil_birthweight() {
		return chil_birthweight;
	}

	public void setChil_birthweight(String chil_birthweight) {
		this.chil_birthweight = chil_birthweight;
	}

	public String getChil_sex() {
		return chil_sex;
	}

	public void setChil_sex(String chil_sex) {
		this.chil_sex = chil_sex;
	}

	public String getChil_code() {
		return chil_code;
	}

	public void setChil_code(String chil_code) {
		this.chil_code = chil_code;
	}

	public String getChil_curdepartment() {
		return chil_curdepartment;
	}

	public void setChil_curdepartment(String chil_curdepartment) {
		this.chil_curdepartment = chil_curdepartment;
	}

	/**
	 * Dates here are text; sorting them as strings gives the right order only when all share one
	 * zero-padded year-first layout.
	 */
	public String getChil_birthday() {
		return chil_birthday;
	}

	public void setChil_birthday(String chil_birthday) {
		this.chil_birthday = chil_birthday;
	}

	public String getChil_name() {
		return chil_name;
	}

	public void setChil_name(String chil_name) {
		this.chil_name = chil_name;
	}

	public String getChil_createdate() {
		return chil_createdate;
	}

	public void setChil_createdate(String chil_createdate) {
		this.chil_createdate = chil_createdate;
	}

	public String getChil_sensitivity() {
		return chil_sensitivity;
	}

	public void setChil_sensitivity(String chil_sensitivity) {
		this.chil_sensitivity = chil_sensitivity;
	}

	public String getChil_carddate() {
		return chil_carddate;
	}

	public void setChil_carddate(String chil_carddate) {
		this.chil_carddate = chil_carddate;
	}

	public String getChil_tabu() {
		return chil_tabu;
	}

	public void setChil_tabu(String chil_tabu) {
		this.chil_tabu = chil_tabu;
	}

	public String getChil_residence() {
		return chil_residence;
	}

	public void setChil_residence(String chil_residence) {
		this.chil_residence = chil_residence;
	}

}
