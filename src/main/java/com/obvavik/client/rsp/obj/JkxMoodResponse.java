/*
 * Holds one entry as eight string fields, each with a plain getter and setter, and extends
 * JkxResponseBase; JkxMoodResponseList collects these under PAGE.
 */
package com.obvavik.client.rsp.obj;

public class JkxMoodResponse extends JkxResponseBase {

	private String ID;//	AI		
	/**
	 * TYPE is a String, so the two cases noted beside it must be compared as text, with the empty
	 * case distinct from null.
	 */
	private String TYPE;//	int	1	empty:病症  1：病程
	private String RESULT;//	text		
	private String CONTENT;//	text		
	private String IS_EXIST;
	/**
	 * DATE_DAY, DATE_WEEK and DATE_MONTH are three separate strings; nothing here keeps them
	 * consistent with each other or parses them.
	 */
	private String DATE_DAY;
	private String DATE_WEEK;
	private String DATE_MONTH;
	
	public String getDATE_MONTH() {
		return DATE_MONTH;
	}
	public void setDATE_MONTH(String dATE_MONTH) {
		DATE_MONTH = dATE_MONTH;
	}
	public String getDATE_WEEK() {
		return DATE_WEEK;
	}
	public void setDATE_WEEK(String dATE_WEEK) {
		DATE_WEEK = dATE_WEEK;
	}
	public String getDATE_DAY() {
		return DATE_DAY;
	}
	public void setDATE_DAY(String dATE_DAY) {
		DATE_DAY = dATE_DAY;
	}
	public String getIS_EXIST() {
		return IS_EXIST;
	}
	public void setIS_EXIST(String iS_EXIST) {
		IS_EXIST = iS_EXIST;
	}
	public String getCONTENT() {
		return CONTENT;
	}
	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}
	public String getTYPE() {
		return TYPE;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	public String getRESULT() {
		return RESULT;
	}
	public void setRESULT(String rESULT) {
		RESULT = rESULT;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	
	
}
