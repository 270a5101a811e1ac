/*
 * Holds one plan entry as six strings with pass-through accessors; JkxPROJECTResponse keeps a list
 * of these under PLAN.
 */
package com.obvavik.client.rsp.obj;

public class JkxPLANResponse {

	private String ID;//AI	
	private String DOCTOR_ID;// int
    /**
     * TIME is free text, not a date type, so the forms listed beside it all reach callers
     * unparsed.
     */
    private String TIME;// datetime 1-5  周二 周四  每天  周21-5
    private String SCORE;  //分数
    /**
     * STATUS is a String, so the 0 and 1 cases must be compared as text.
     */
    private String STATUS; //0：待审核 1：审核通过
    private String CONTENT; //排班备注
    
	public String getSCORE() {
		return SCORE;
	}
	public void setSCORE(String sCORE) {
		SCORE = sCORE;
	}
	public String getDOCTOR_ID() {
		return DOCTOR_ID;
	}
	public void setDOCTOR_ID(String dOCTOR_ID) {
		DOCTOR_ID = dOCTOR_ID;
	}
	public String getTIME() {
		return TIME;
	}
	public void setTIME(String tIME) {
		TIME = tIME;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public String getCONTENT() {
		return CONTENT;
	}
	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}
    
    
	
}
