/*
 * Holds the details of one medicine as thirteen strings on top of JkxResponseBase, each with a
 * plain getter and setter. Nothing is parsed or checked. Values such as the validity period stay
 * as the text received, and any field not filled in stays null.
 */
package com.obvavik.client.rsp.obj;

public class JkxAddMedicineDetailResponse extends JkxResponseBase {

	/**
	 * 通用名
	 */
	private String COMMON_NAME;
	/**
	 * 生产厂家
	 */
	private String MANUFACTURER_NAME;
	/**
	 * 商品名
	 */
	private String TRADE_NAME;
	/**
	 * 禁忌
	 */
	private String CONTRAINDICATION;
	/**
	 * 性状
	 */
	private String PROPERTIES;
	/**
	 * 不良反映
	 */
	private String ADVERSE_REACTION;
	/**
	 * 有效期
	 */
	private String VALIDITY_PERIOD;
	/**
	 * 注意事项
	 */
	private String NOTE;
	/**
	 * 功能主治
	 */
	private String TREATMENT;
	/**
	 * 出处ID
	 */
	private String ID;
	/**
	 * 化学名
	 */
	private String CHEMICAL_NAME;
	/**
	 * 规格名
	 */
	private String PACK;
	/**、
	 * 服用说明，剂型
	 */
	private String DOSAGE;
	/**
	 * Each getter returns its field as stored, and each setter overwrites it without checks, so
	 * null or empty text passes straight through.
	 */
	public String getCOMMON_NAME() {
		return COMMON_NAME;
	}
	public void setCOMMON_NAME(String cOMMON_NAME) {
		COMMON_NAME = cOMMON_NAME;
	}
	public String getMANUFACTURER_NAME() {
		return MANUFACTURER_NAME;
	}
	public void setMANUFACTURER_NAME(String mANUFACTURER_NAME) {
		MANUFACTURER_NAME = mANUFACTURER_NAME;
	}
	public String getTRADE_NAME() {
		return TRADE_NAME;
	}
	public void setTRADE_NAME(String tRADE_NAME) {
		TRADE_NAME = tRADE_NAME;
	}
	public String getCONTRAINDICATION() {
		return CONTRAINDICATION;
	}
	public void setCONTRAINDICATION(String cONTRAINDICATION) {
		CONTRAINDICATION = cONTRAINDICATION;
	}
	public String getPROPERTIES() {
		return PROPERTIES;
	}
	public void setPROPERTIES(String pROPERTIES) {
		PROPERTIES = pROPERTIES;
	}
	public String getADVERSE_REACTION() {
		return ADVERSE_REACTION;
	}
	public void setADVERSE_REACTION(String aDVERSE_REACTION) {
		ADVERSE_REACTION = aDVERSE_REACTION;
	}
	public String getVALIDITY_PERIOD() {
		return VALIDITY_PERIOD;
	}
	public void setVALIDITY_PERIOD(String vALIDITY_PERIOD) {
		VALIDITY_PERIOD = vALIDITY_PERIOD;
	}
	public String getNOTE() {
		return NOTE;
	}
	public void setNOTE(String nOTE) {
		NOTE = nOTE;
	}
	public String getTREATMENT() {
		return TREATMENT;
	}
	public void setTREATMENT(String tREATMENT) {
		TREATMENT = tREATMENT;
	}
	/**
	 * ID is text like every other field here, so compare it with equals rather than ==.
	 */
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getCHEMICAL_NAME() {
		return CHEMICAL_NAME;
	}
	public void setCHEMICAL_NAME(String cHEMICAL_NAME) {
		CHEMICAL_NAME = cHEMICAL_NAME;
	}
	public String getPACK() {
		return PACK;
	}
	public void setPACK(String pACK) {
		PACK = pACK;
	}
	public String getDOSAGE() {
		return DOSAGE;
	}
	/**
	 * Setting DOSAGE replaces the whole text; nothing here splits it into separate parts.
	 */
	public void setDOSAGE(String dOSAGE) {
		DOSAGE = dOSAGE;
	}
	
	
	
	
}
