/*
 * Pairs a card value with a name as two plain strings; it does not extend JkxResponseBase, and
 * JkxMedicalCardResponseList groups these under PAGE.
 */
package com.obvavik.client.rsp.obj;

public class JkxMedicalCardResponse {
	 private String PATIENT_CARD;
	 private String PATIENT_NAME;
	public String getPATIENT_CARD() {
		return PATIENT_CARD;
	}
	public void setPATIENT_CARD(String pATIENT_CARD) {
		PATIENT_CARD = pATIENT_CARD;
	}
	public String getPATIENT_NAME() {
		return PATIENT_NAME;
	}
	public void setPATIENT_NAME(String pATIENT_NAME) {
		PATIENT_NAME = pATIENT_NAME;
	}
	 
	 
}
