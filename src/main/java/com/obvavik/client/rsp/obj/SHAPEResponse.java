/*
 * Holds five string fields, three FAT_ ones plus HEIGHT_IDEALWEIGHT and MINFAT_SHAPE, with plain
 * accessors and no base class. FAT_WEIGHTADJUST shares its name with a field in OBESITYResponse,
 * but the types are independent, so a value set on one is not seen by the other.
 */
package com.obvavik.client.rsp.obj;

public class SHAPEResponse {

	private String FAT_WEIGHTADJUST;
	private String HEIGHT_IDEALWEIGHT;
	private String FAT_FATADJUST;
	private String MINFAT_SHAPE;
	private String FAT_MUSCLEADJUST;

	public String getFAT_WEIGHTADJUST() {
		return FAT_WEIGHTADJUST;
	}

	public void setFAT_WEIGHTADJUST(String fAT_WEIGHTADJUST) {
		FAT_WEIGHTADJUST = fAT_WEIGHTADJUST;
	}

	public String getHEIGHT_IDEALWEIGHT() {
		return HEIGHT_IDEALWEIGHT;
	}

	public void setHEIGHT_IDEALWEIGHT(String hEIGHT_IDEALWEIGHT) {
		HEIGHT_IDEALWEIGHT = hEIGHT_IDEALWEIGHT;
	}

	public String getFAT_FATADJUST() {
		return FAT_FATADJUST;
	}

	public void setFAT_FATADJUST(String fAT_FATADJUST) {
		FAT_FATADJUST = fAT_FATADJUST;
	}

	public String getMINFAT_SHAPE() {
		return MINFAT_SHAPE;
	}

	public void setMINFAT_SHAPE(String mINFAT_SHAPE) {
		MINFAT_SHAPE = mINFAT_SHAPE;
	}

	public String getFAT_MUSCLEADJUST() {
		return FAT_MUSCLEADJUST;
	}

	public void setFAT_MUSCLEADJUST(String fAT_MUSCLEADJUST) {
		FAT_MUSCLEADJUST = fAT_MUSCLEADJUST;
	}

}
