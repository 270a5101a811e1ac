/*
 * Holds five string fields, four FAT_ ones and MINFAT_FATRATE, with plain accessors and no base
 * class. Values stay as text with no parsing or range checks, and a field never set reads back as
 * null. FAT_WEIGHTADJUST also appears in SHAPEResponse, but the two classes share no code.
 */
package com.obvavik.client.rsp.obj;

public class OBESITYResponse {
	private String FAT_WATER;
	private String FAT_WEIGHTADJUST;
	private String FAT_MUSCLE;
	private String FAT_FAT;
	private String MINFAT_FATRATE;

	public String getFAT_WATER() {
		return FAT_WATER;
	}

	public void setFAT_WATER(String fAT_WATER) {
		FAT_WATER = fAT_WATER;
	}

	public String getFAT_WEIGHTADJUST() {
		return FAT_WEIGHTADJUST;
	}

	public void setFAT_WEIGHTADJUST(String fAT_WEIGHTADJUST) {
		FAT_WEIGHTADJUST = fAT_WEIGHTADJUST;
	}

	public String getFAT_MUSCLE() {
		return FAT_MUSCLE;
	}

	public void setFAT_MUSCLE(String fAT_MUSCLE) {
		FAT_MUSCLE = fAT_MUSCLE;
	}

	public String getFAT_FAT() {
		return FAT_FAT;
	}

	public void setFAT_FAT(String fAT_FAT) {
		FAT_FAT = fAT_FAT;
	}

	public String getMINFAT_FATRATE() {
		return MINFAT_FATRATE;
	}

	public void setMINFAT_FATRATE(String mINFAT_FATRATE) {
		MINFAT_FATRATE = mINFAT_FATRATE;
	}

}
