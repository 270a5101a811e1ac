/*
 * Holds twelve string fields describing one place in a selectable list, each stored and returned
 * unchanged; JkxVaccinationAreaSelectResponseList keeps these entries in PAGE.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

/**
 * The class implements Serializable without declaring serialVersionUID, so Java computes one from
 * the class shape, and adding or removing fields changes it for data written earlier.
 */
public class JkxVaccinationAreaSelectResponse implements Serializable{

	/**
	 * ID has no inline note, unlike the fields after it; like every field here it is a plain
	 * String.
	 */
	private String ID;
	private String NAME; //医院名称
	private String TEL; //电话
	private String ADDRESS;//地址
	private String TOTAL; //合计
	private String LEVEL;//等级
	private String DIRECTLY_UNDER; //直属
	private String TYPE; //医院类型
	private String PIC;//图片
	/**
	 * SCORE, LONGITUDE and LATITUDE are kept as text. A caller that needs numbers, for example to
	 * place a map marker, must parse them and handle null or bad text.
	 */
	private String SCORE; //评分
	private String LONGITUDE; //经度
	private String LATITUDE; //纬度
	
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
	public String getTEL() {
		return TEL;
	}
	public void setTEL(String tEL) {
		TEL = tEL;
	}
	public String getADDRESS() {
		return ADDRESS;
	}
	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}
	public String getTOTAL() {
		return TOTAL;
	}
	public void setTOTAL(String tOTAL) {
		TOTAL = tOTAL;
	}
	public String getLEVEL() {
		return LEVEL;
	}
	public void setLEVEL(String lEVEL) {
		LEVEL = lEVEL;
	}
	public String getDIRECTLY_UNDER() {
		return DIRECTLY_UNDER;
	}
	public void setDIRECTLY_UNDER(String dIRECTLY_UNDER) {
		DIRECTLY_UNDER = dIRECTLY_UNDER;
	}
	public String getTYPE() {
		return TYPE;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	public String getPIC() {
		return PIC;
	}
	public void setPIC(String pIC) {
		PIC = pIC;
	}
	public String getSCORE() {
		return SCORE;
	}
	public void setSCORE(String sCORE) {
		SCORE = sCORE;
	}
	public String getLONGITUDE() {
		return LONGITUDE;
	}
	public void setLONGITUDE(String lONGITUDE) {
		LONGITUDE = lONGITUDE;
	}
	public String getLATITUDE() {
		return LATITUDE;
	}
	public void setLATITUDE(String lATITUDE) {
		LATITUDE = lATITUDE;
	}

	
	
	
}
