/*
 * Holds six string counters and a RECOMMENDATION string for one evaluation summary. Each pair of
 * accessors stores and returns its value unchanged, with no parsing.
 */
package com.obvavik.client.rsp.obj;

public class JkxUserEvaluationNumberResponse extends JkxResponseBase{

	/**
	 * The counts are kept as text, so adding them up or comparing them needs parsing by the
	 * caller, and any of them may be null if never set.
	 */
	private String TOTAL_ITME;
	private String DIAGNOSIS_ITEM;
	private String GOOD_COMMENT_ITEMS;
	private String MIDDLE_COMMENT_ITEM;
	private String BAD_COMMENT_ITEM;
	private String RECOMMENDATION;

	
	/**
	 * Accessor order differs from field order. Each getter reads only its own field, so reordering
	 * them changes nothing.
	 */
	public String getRECOMMENDATION() {
		return RECOMMENDATION;
	}
	public void setRECOMMENDATION(String rECOMMENDATION) {
		RECOMMENDATION = rECOMMENDATION;
	}
	public String getTOTAL_ITME() {
		return TOTAL_ITME;
	}
	public void setTOTAL_ITME(String tOTAL_ITME) {
		TOTAL_ITME = tOTAL_ITME;
	}
	public String getDIAGNOSIS_ITEM() {
		return DIAGNOSIS_ITEM;
	}
	public void setDIAGNOSIS_ITEM(String dIAGNOSIS_ITEM) {
		DIAGNOSIS_ITEM = dIAGNOSIS_ITEM;
	}
	/**
	 * GOOD_COMMENT_ITEMS ends in ITEMS while the middle and bad counters end in ITEM, and the
	 * accessor names follow each field exactly.
	 */
	public String getGOOD_COMMENT_ITEMS() {
		return GOOD_COMMENT_ITEMS;
	}
	public void setGOOD_COMMENT_ITEMS(String gOOD_COMMENT_ITEMS) {
		GOOD_COMMENT_ITEMS = gOOD_COMMENT_ITEMS;
	}
	public String getMIDDLE_COMMENT_ITEM() {
		return MIDDLE_COMMENT_ITEM;
	}
	public void setMIDDLE_COMMENT_ITEM(String mIDDLE_COMMENT_ITEM) {
		MIDDLE_COMMENT_ITEM = mIDDLE_COMMENT_ITEM;
	}
	public String getBAD_COMMENT_ITEM() {
		return BAD_COMMENT_ITEM;
	}
	public void setBAD_COMMENT_ITEM(String bAD_COMMENT_ITEM) {
		BAD_COMMENT_ITEM = bAD_COMMENT_ITEM;
	}
	
	
}
