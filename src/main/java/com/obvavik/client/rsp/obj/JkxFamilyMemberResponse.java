/*
 * Holds sixteen String values for one family member, ranging from NAME, MOBILE and BIRTHDAY to the
 * G_-prefixed trio and IS_ADULT, each with a getter and setter and no checks. Nothing derives AGE
 * from BIRTHDAY or IS_ADULT from AGE, so callers must keep them consistent. Instances fill the
 * PAGE list of JkxFamilyMemberResponseList.
 */
package com.obvavik.client.rsp.obj;

public class JkxFamilyMemberResponse {
	private String NAME;
	/**
	 * This field is package-private, like MEMBER_NAME, so classes in this package can write it
	 * directly without calling setSALUATION_NAME.
	 */
	String SALUATION_NAME;
	private String ID;
	private String SFCODE;
	private String MOBILE;
	private String GENDER;
	/**
	 * AGE is a String, so an age of 30 is stored as "30". Compared as text, "9" sorts after "30".
	 */
	private String AGE;
	private String BIRTHDAY;
	private String ADDRESS;
	private String CARD_NUM;
	private String G_NAME;
	private String G_MOBILE;
	private String G_SFCODE;
	private String IS_ADULT;
	private String TYPE;

	/**
	 * This field is package-private like SALUATION_NAME. NAME and MEMBER_NAME are separate fields,
	 * and nothing here keeps them equal.
	 */
	String MEMBER_NAME;


	public String getSALUATION_NAME() {
		return SALUATION_NAME;
	}

	public void setSALUATION_NAME(String sALUATION_NAME) {
		SALUATION_NAME = sALUATION_NAME;
	}

	public String getMEMBER_NAME() {
		return MEMBER_NAME;
	}

	public void setMEMBER_NAME(String mEMBER_NAME) {
		MEMBER_NAME = mEMBER_NAME;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getSFCODE() {
		return SFCODE;
	}

	public void setSFCODE(String sFCODE) {
		SFCODE = sFCODE;
	}

	public String getMOBILE() {
		return MOBILE;
	}

	public void setMOBILE(String mOBILE) {
		MOBILE = mOBILE;
	}

	public String getGENDER() {
		return GENDER;
	}

	public void setGENDER(String gENDER) {
		GENDER = gENDER;
	}

	public String getAGE() {
		return AGE;
	}

	public void setAGE(String aGE) {
		AGE = aGE;
	}

	public String getBIRTHDAY() {
		return BIRTHDAY;
	}

	public void setBIRTHDAY(String bIRTHDAY) {
		BIRTHDAY = bIRTHDAY;
	}


	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}



	public String getCARD_NUM() {
		return CARD_NUM;
	}

	public void setCARD_NUM(String cARD_NUM) {
		CARD_NUM = cARD_NUM;
	}

	public String getG_NAME() {
		return G_NAME;
	}

	public void setG_NAME(String g_NAME) {
		G_NAME = g_NAME;
	}

	public String getG_MOBILE() {
		return G_MOBILE;
	}

	public void setG_MOBILE(String g_MOBILE) {
		G_MOBILE = g_MOBILE;
	}

	public String getG_SFCODE() {
		return G_SFCODE;
	}

	public void setG_SFCODE(String g_SFCODE) {
		G_SFCODE = g_SFCODE;
	}	

	public String getIS_ADULT() {
		return IS_ADULT;
	}

	public void setIS_ADULT(String iS_ADULT) {
		IS_ADULT = iS_ADULT;
	}




	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

}
