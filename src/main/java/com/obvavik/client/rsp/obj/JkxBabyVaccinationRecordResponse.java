/*
 * Holds one record as five strings, BACT_FULLNAME, INOC_DEPA, INOC_TIME and a date split into
 * INOC_DATE_YEAR and INOC_DATE_DAY, used as entries of JkxBabyVaccinationRecordResponseList. The
 * two date parts are stored separately, so the caller must join them into a full date.
 */
package com.obvavik.client.rsp.obj;

public class JkxBabyVaccinationRecordResponse {

	private String BACT_FULLNAME;
	private String INOC_DEPA;
	private String INOC_TIME;
	private String INOC_DATE_YEAR;
	private String INOC_DATE_DAY;
	public String getBACT_FULLNAME() {
		return BACT_FULLNAME;
	}
	public void setBACT_FULLNAME(String bACT_FULLNAME) {
		BACT_FULLNAME = bACT_FULLNAME;
	}
	public String getINOC_DEPA() {
		return INOC_DEPA;
	}
	public void setINOC_DEPA(String iNOC_DEPA) {
		INOC_DEPA = iNOC_DEPA;
	}
	public String getINOC_TIME() {
		return INOC_TIME;
	}
	public void setINOC_TIME(String iNOC_TIME) {
		INOC_TIME = iNOC_TIME;
	}
	public String getINOC_DATE_YEAR() {
		return INOC_DATE_YEAR;
	}
	public void setINOC_DATE_YEAR(String iNOC_DATE_YEAR) {
		INOC_DATE_YEAR = iNOC_DATE_YEAR;
	}
	public String getINOC_DATE_DAY() {
		return INOC_DATE_DAY;
	}
	public void setINOC_DATE_DAY(String iNOC_DATE_DAY) {
		INOC_DATE_DAY = iNOC_DATE_DAY;
	}
	
	
}
