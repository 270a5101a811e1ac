/*
 * Extends JkxResponseBase with seven String values describing a team and a doctor, from TEAM_ID
 * and TEAM_NAME to DOCTOR_JOBTITLE, each with a plain getter and setter.
 * JkxDoctorTeamResponseList.setmList gathers these instances one by one.
 */
package com.obvavik.client.rsp.obj;

public class JkxDoctorTeamResponse extends JkxResponseBase {

	private String TEAM_NAME;
	/**
	 * SIGNED_NUM is kept as a String, so a count of 12 is stored as "12" and must be parsed before
	 * any arithmetic.
	 */
	private String SIGNED_NUM;
	private String AC_CODE;
	private String DOCTOR_NAME;
	private String DOCTOR_IMG;
	private String DOCTOR_JOBTITLE;
	private String TEAM_ID;
	public String getTEAM_NAME() {
		return TEAM_NAME;
	}
	public void setTEAM_NAME(String tEAM_NAME) {
		TEAM_NAME = tEAM_NAME;
	}
	public String getSIGNED_NUM() {
		return SIGNED_NUM;
	}
	public void setSIGNED_NUM(String sIGNED_NUM) {
		SIGNED_NUM = sIGNED_NUM;
	}
	public String getAC_CODE() {
		return AC_CODE;
	}
	public void setAC_CODE(String aC_CODE) {
		AC_CODE = aC_CODE;
	}
	public String getDOCTOR_NAME() {
		return DOCTOR_NAME;
	}
	public void setDOCTOR_NAME(String dOCTOR_NAME) {
		DOCTOR_NAME = dOCTOR_NAME;
	}
	public String getDOCTOR_IMG() {
		return DOCTOR_IMG;
	}
	public void setDOCTOR_IMG(String dOCTOR_IMG) {
		DOCTOR_IMG = dOCTOR_IMG;
	}
	public String getDOCTOR_JOBTITLE() {
		return DOCTOR_JOBTITLE;
	}
	public void setDOCTOR_JOBTITLE(String dOCTOR_JOBTITLE) {
		DOCTOR_JOBTITLE = dOCTOR_JOBTITLE;
	}
	public String getTEAM_ID() {
		return TEAM_ID;
	}
	public void setTEAM_ID(String tEAM_ID) {
		TEAM_ID = tEAM_ID;
	}
	
	
}
