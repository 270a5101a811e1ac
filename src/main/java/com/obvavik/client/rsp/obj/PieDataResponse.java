/*
 * Pairs a NAME string with a PERCENT string; PERCENT is text, not a number, and is not checked
 * here.
 */
package com.obvavik.client.rsp.obj;

public class PieDataResponse {
	private String NAME;
	private String PERCENT;

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getPERCENT() {
		return PERCENT;
	}

	public void setPERCENT(String pERCENT) {
		PERCENT = pERCENT;
	}

}
