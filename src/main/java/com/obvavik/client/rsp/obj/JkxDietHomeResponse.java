/*
 * Its only constructor takes TYPE and KILOCALORIE, so each instance starts with those two set and
 * the other seven String fields null until their setters run. Every value, including GRAMMAGE and
 * both kilocalorie fields, is kept as text with no parsing.
 */
package com.obvavik.client.rsp.obj;

public class JkxDietHomeResponse {

	private String ID;
	private String FOOD_TYPE;
	private String RECORD_DATE;
	private String FOOD_NAME;
	private String FOOD_ID;
	private String GRAMMAGE;
	private String TYPE;
	private String KILOCALORIE;
	/**
	 * KILOCALORIE is filled by the constructor and FOOD_KILOCALORIE only by its setter; nothing
	 * here keeps the two in step.
	 */
	private String FOOD_KILOCALORIE;
	
	/**
	 * Declaring this constructor removes Java's implicit no-argument one, so new
	 * JkxDietHomeResponse() does not compile.
	 */
	public JkxDietHomeResponse(String type, String kilocalorie){
		this.TYPE = type;
		this.KILOCALORIE = kilocalorie;
	}
	
	public String getFOOD_KILOCALORIE() {
		return FOOD_KILOCALORIE;
	}

	public void setFOOD_KILOCALORIE(String food_kilocalorie) {
		FOOD_KILOCALORIE = food_kilocalorie;
	}
	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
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


	public String getFOOD_TYPE() {
		return FOOD_TYPE;
	}


	public void setFOOD_TYPE(String fOOD_TYPE) {
		FOOD_TYPE = fOOD_TYPE;
	}


	public String getRECORD_DATE() {
		return RECORD_DATE;
	}

	public void setRECORD_DATE(String rECORD_DATE) {
		RECORD_DATE = rECORD_DATE;
	}

	public String getFOOD_ID() {
		return FOOD_ID;
	}

	public void setFOOD_ID(String fOOD_ID) {
		FOOD_ID = fOOD_ID;
	}

	public String getFOOD_NAME() {
		return FOOD_NAME;
	}

	public void setFOOD_NAME(String fOOD_NAME) {
		FOOD_NAME = fOOD_NAME;
	}

	
	
}
