/*
 * Describes one medicine as string fields plus a boolean selection flag; each accessor passes its
 * value through, except getDRUG_STANDARD, which fills in a default.
 */
package com.obvavik.client.rsp.obj;

public class JkxMedicineResponse {

	private String ID;//	AI
	private String DRUG_NAME;//	VarChar	50
	private String PLACE;//	VarChar	100
	private String DRUG_IMG;//	VarChar	200
	private String TREATMNENT;
	private String BOPOMOFO;
	private String DRUG_STANDARD;//规格详细
	
	/**
	 * isChecked is the only non-String field and starts false; nothing here ties it to the other
	 * fields.
	 */
	private boolean isChecked;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getDRUG_NAME() {
		return DRUG_NAME;
	}
	public void setDRUG_NAME(String dRUG_NAME) {
		DRUG_NAME = dRUG_NAME;
	}
	public String getPLACE() {
		return PLACE;
	}
	public void setPLACE(String pLACE) {
		PLACE = pLACE;
	}
	public String getDRUG_IMG() {
		return DRUG_IMG;
	}
	public void setDRUG_IMG(String dRUG_IMG) {
		DRUG_IMG = dRUG_IMG;
	}
	public String getTREATMNENT() {
		return TREATMNENT;
	}
	public void setTREATMNENT(String tREATMNENT) {
		TREATMNENT = tREATMNENT;
	}
	public String getBOPOMOFO() {
		return BOPOMOFO;
	}
	public void setBOPOMOFO(String bOPOMOFO) {
		BOPOMOFO = bOPOMOFO;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public String getDRUG_STANDARD() {
		// A null value is replaced by 无 and stored, so the field is non-null after the first read.
		// An empty string is returned as is, and a later setDRUG_STANDARD(null) is undone on the
		// next read.
		if (DRUG_STANDARD == null)
			DRUG_STANDARD = "无";
		return DRUG_STANDARD;
	}
	public void setDRUG_STANDARD(String dRUG_STANDARD) {
		DRUG_STANDARD = dRUG_STANDARD;
	}
	
	
	
}
