/*
 * Holds six String values (TYPE, KILOCALORIE, GRAMMAGE, ID, FOOD_ID and NAME), each with a plain
 * getter and setter and no validation, so numeric-looking values stay as text.
 */
package com.obvavik.client.rsp.obj;

public class JkxDietRecordResponse {

	/**
	 * No constructor is declared, so unlike JkxDietHomeResponse every instance starts with all
	 * fields null.
	 */
	private String TYPE;
	private String KILOCALORIE;
	private String GRAMMAGE;
	private String ID;
	private String FOOD_ID;
	private String NAME;

	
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

	public String getGRAMMAGE() {
		return GRAMMAGE;
	}

	public void setGRAMMAGE(String gRAMMAGE) {
		GRAMMAGE = gRAMMAGE;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

	public String getFOOD_ID() {
		return FOOD_ID;
	}

	public void setFOOD_ID(String fOOD_ID) {
		FOOD_ID = fOOD_ID;
	}
	
	

}
