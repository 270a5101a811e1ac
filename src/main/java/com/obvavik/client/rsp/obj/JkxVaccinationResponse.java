/*
 * Holds eight string fields on top of JkxResponseBase with plain accessors, and is the element
 * type that JkxVaccinationPageResponse.setmList collects. Every field, IS_INOCULATION, NUM, AGE
 * and TIME included, is typed String; the class does no parsing or checking, and unset fields read
 * back as null.
 */
package com.obvavik.client.rsp.obj;

public class JkxVaccinationResponse extends JkxResponseBase {
	private String URL;
	private String DISEASE;
	private String NAME;
	private String DESC;
	private String TIME;
	private String IS_INOCULATION;
	private String NUM;
	private String AGE;

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public String getDISEASE() {
		return DISEASE;
	}

	public void setDISEASE(String dISEASE) {
		DISEASE = dISEASE;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getDESC() {
		return DESC;
	}

	public void setDESC(String dESC) {
		DESC = dESC;
	}

	public String getTIME() {
		return TIME;
	}

	public void setTIME(String tIME) {
		TIME = tIME;
	}

	public String getIS_INOCULATION() {
		return IS_INOCULATION;
	}

	public void setIS_INOCULATION(String iS_INOCULATION) {
		IS_INOCULATION = iS_INOCULATION;
	}

	public String getNUM() {
		return NUM;
	}

	public void setNUM(String nUM) {
		NUM = nUM;
	}

	public String getAGE() {
		return AGE;
	}

	public void setAGE(String aGE) {
		AGE = aGE;
	}

}
