/*
 * Holds eight String values: comment text, scores, date, paging numbers, a diagnosis flag and a
 * mobile number. Instances sit in the PAGE list of JkxDoctorEvaluateResponseList. PAGE_NO and
 * PAGE_SIZE are stored as text like the rest, so callers must parse them before any arithmetic.
 */
package com.obvavik.client.rsp.obj;

public class JkxDoctorEvaluateResponse {
	private String COMMENT_COTENT;
	/**
	 * SYNTHETICAL_SCORE and RATE are separate fields, and no relation between them is enforced.
	 */
	private String SYNTHETICAL_SCORE;
	private String COMMENT_DATE;
	private String ISDIAGNOSIS;
	private String PAGE_NO;
	private String PAGE_SIZE;
	private String RESIDENT_MOBILE;
	private String RATE;


	public String getPAGE_NO() {
		return PAGE_NO;
	}


	public void setPAGE_NO(String pAGE_NO) {
		PAGE_NO = pAGE_NO;
	}


	public String getPAGE_SIZE() {
		return PAGE_SIZE;
	}


	public void setPAGE_SIZE(String pAGE_SIZE) {
		PAGE_SIZE = pAGE_SIZE;
	}


	public String getRESIDENT_MOBILE() {
		return RESIDENT_MOBILE;
	}


	public void setRESIDENT_MOBILE(String rESIDENT_MOBILE) {
		RESIDENT_MOBILE = rESIDENT_MOBILE;
	}


	public String getISDIAGNOSIS() {
		return ISDIAGNOSIS;
	}


	public void setISDIAGNOSIS(String iSDIAGNOSIS) {
		ISDIAGNOSIS = iSDIAGNOSIS;
	}


	public String getRATE() {
		return RATE;
	}


	public void setRATE(String rATE) {
		RATE = rATE;
	}


	public String getSYNTHETICAL_SCORE() {
		return SYNTHETICAL_SCORE;
	}


	public void setSYNTHETICAL_SCORE(String sYNTHETICAL_SCORE) {
		SYNTHETICAL_SCORE = sYNTHETICAL_SCORE;
	}


	public String getCOMMENT_DATE() {
		return COMMENT_DATE;
	}


	public void setCOMMENT_DATE(String cOMMENT_DATE) {
		COMMENT_DATE = cOMMENT_DATE;
	}


	public String getCOMMENT_COTENT() {
		return COMMENT_COTENT;
	}


	public void setCOMMENT_COTENT(String cOMMENT_COTENT) {
		COMMENT_COTENT = cOMMENT_COTENT;
	}



}
