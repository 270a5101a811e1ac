/*
 * Holds five String values and an int totalItems, each with plain accessors. totalItems is the
 * only primitive field, so it reads 0 rather than null when never set.
 */
package com.obvavik.client.rsp.obj;

public class JkxExerciseRecordResponse {
	private String IMG;
	private String KILOCALORIE;
	private String NAME;
	/**
	 * TIME_LENGTH and KILOCALORIE stay as text, and no units are stored with them here.
	 */
	private String TIME_LENGTH;
	private String ID;
	private int totalItems;

	public String getTIME_LENGTH() {
		return TIME_LENGTH;
	}

	public void setTIME_LENGTH(String tIME_LENGTH) {
		TIME_LENGTH = tIME_LENGTH;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getKILOCALORIE() {
		return KILOCALORIE;
	}

	public void setKILOCALORIE(String kILOCALORIE) {
		KILOCALORIE = kILOCALORIE;
	}

	public int getTotalItems() {
		return totalItems;
	}

	public void setTotalItems(int totalItems) {
		this.totalItems = totalItems;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getIMG() {
		return IMG;
	}

	public void setIMG(String iMG) {
		IMG = iMG;
	}

}
