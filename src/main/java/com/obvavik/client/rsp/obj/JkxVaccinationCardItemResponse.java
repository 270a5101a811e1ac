/*
 * Holds seventeen lower-case string fields for one card item, each stored and returned unchanged
 * through its own getter and setter. It implements Serializable, so an instance can go through
 * Java serialization as long as its fields stay Strings.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed id changes whenever fields are added, removed
 * or retyped, and data serialized before such a change then fails to read back.
 */
public class JkxVaccinationCardItemResponse  implements Serializable{

	/**
	 * Three codes have a matching _name field (bact, corp and vcn_kind). Each of the six is set on
	 * its own, so changing a code never updates its name, and callers must set both to keep them
	 * in step.
	 */
	private String inoc_bact_code;  //疫苗编码
	private String inoc_bact_code_name;
	private String inoc_corp_code;  //所属企业
	private String inoc_corp_code_name;
	private String inoc_union_code;
	private String inoc_vcn_kind;
	private String inoc_vcn_kind_name;
	private String inoc_property;
	/**
	 * inoc_date and inoc_datetime are separate strings with no parsing or comparison here, so a
	 * caller that compares them must parse both and handle null.
	 */
	private String inoc_date;  //接种日期
	private String inoc_age;
	private String inoc_time;  //接种第几针
	/**
	 * inoc_price, inoc_time and inoc_age stay text, so any arithmetic on them needs parsing by the
	 * caller.
	 */
	private String inoc_price;
	private String inoc_datetime;  //应该接种日期
	private String inoc_state;  //状态
	private String inoc_free;
	private String inoc_depa_code;
	private String inoc_batchno;

	/**
	 * Accessors use the field name after get or set with its first letter capitalised, for example
	 * getInoc_bact_code_name, and they appear in a different order from the fields.
	 */
	public String getInoc_bact_code_name() {
		return inoc_bact_code_name;
	}

	public void setInoc_bact_code_name(String inoc_bact_code_name) {
		this.inoc_bact_code_name = inoc_bact_code_name;
	}

	public String getInoc_corp_code_name() {
		return inoc_corp_code_name;
	}

	public void setInoc_corp_code_name(String inoc_corp_code_name) {
		this.inoc_corp_code_name = inoc_corp_code_name;
	}

	public String getInoc_age() {
		return inoc_age;
	}

	public void setInoc_age(String inoc_age) {
		this.inoc_age = inoc_age;
	}

	public String getInoc_vcn_kind_name() {
		return inoc_vcn_kind_name;
	}

	public void setInoc_vcn_kind_name(String inoc_vcn_kind_name) {
		this.inoc_vcn_kind_name = inoc_vcn_kind_name;
	}

	public String getInoc_batchno() {
		return inoc_batchno;
	}

	public void setInoc_batchno(String inoc_batchno) {
		this.inoc_batchno = inoc_batchno;
	}

	public String getInoc_depa_code() {
		return inoc_depa_code;
	}

	public void setInoc_depa_code(String inoc_depa_code) {
		this.inoc_depa_code = inoc_depa_code;
	}

	public String getInoc_price() {
		return inoc_price;
	}

	public void setInoc_price(String inoc_price) {
		this.inoc_price = inoc_price;
	}

	public String getInoc_vcn_kind() {
		return inoc_vcn_kind;
	}

	public void setInoc_vcn_kind(String inoc_vcn_kind) {
		this.inoc_vcn_kind = inoc_vcn_kind;
	}

	public String getInoc_date() {
		return inoc_date;
	}

	public void setInoc_date(String inoc_date) {
		this.inoc_date = inoc_date;
	}

	public String getInoc_property() {
		return inoc_property;
	}

	public void setInoc_property(String inoc_property) {
		this.inoc_property = inoc_property;
	}

	public String getInoc_bact_code() {
		return inoc_bact_code;
	}

	public void setInoc_bact_code(String inoc_bact_code) {
		this.inoc_bact_code = inoc_bact_code;
	}

	public String getInoc_state() {
		return inoc_state;
	}

	public void setInoc_state(String inoc_state) {
		this.inoc_state = inoc_state;
	}

	public String getInoc_time() {
		return inoc_time;
	}

	public void setInoc_time(String inoc_time) {
		this.inoc_time = inoc_time;
	}

	public String getInoc_free() {
		return inoc_free;
	}

	public void setInoc_free(String inoc_free) {
		this.inoc_free = inoc_free;
	}

	public String getInoc_union_code() {
		return inoc_union_code;
	}

	public void setInoc_union_code(String inoc_union_code) {
		this.inoc_union_code = inoc_union_code;
	}

	public String getInoc_corp_code() {
		return inoc_corp_code;
	}

	public void setInoc_corp_code(String inoc_corp_code) {
		this.inoc_corp_code = inoc_corp_code;
	}

	public String getInoc_datetime() {
		return inoc_datetime;
	}

	public void setInoc_datetime(String inoc_datetime) {
		this.inoc_datetime = inoc_datetime;
	}
}
