/*
 * Holds ten FAT_ string fields with plain getters and setters and no base class. The names form
 * five stems, YOUTUI, YOUBI, ZUOBI, ZUOTUI and QUGAN, and each stem has exactly one FAT and one
 * MUSCLE field. Every value stays as text and reads back null until set.
 */
package com.obvavik.client.rsp.obj;

public class PHYSICALEXAMINATIONResponse {
	/**
	 * Fields are declared with the stems mixed together; the accessors below follow this same
	 * order rather than grouping each FAT field with its MUSCLE partner.
	 */
	private String FAT_YOUTUIFAT;
	private String FAT_YOUBIFAT;
	private String FAT_QUGANMUSCLE;
	private String FAT_ZUOBIFAT;
	private String FAT_ZUOBIMUSCLE;
	private String FAT_QUGANFAT;
	private String FAT_YOUBIMUSCLE;
	private String FAT_YOUTUIMUSCLE;
	private String FAT_ZUOTUIMUSCLE;
	private String FAT_ZUOTUIFAT;

	public String getFAT_YOUTUIFAT() {
		return FAT_YOUTUIFAT;
	}

	/**
	 * Each setter writes only its own field: setting a stem's FAT value leaves its MUSCLE value as
	 * it was, so an object can hold one half of a pair with the other still null.
	 */
	public void setFAT_YOUTUIFAT(String fAT_YOUTUIFAT) {
		FAT_YOUTUIFAT = fAT_YOUTUIFAT;
	}

	public String getFAT_YOUBIFAT() {
		return FAT_YOUBIFAT;
	}

	public void setFAT_YOUBIFAT(String fAT_YOUBIFAT) {
		FAT_YOUBIFAT = fAT_YOUBIFAT;
	}

	public String getFAT_QUGANMUSCLE() {
		return FAT_QUGANMUSCLE;
	}

	public void setFAT_QUGANMUSCLE(String fAT_QUGANMUSCLE) {
		FAT_QUGANMUSCLE = fAT_QUGANMUSCLE;
	}

	public String getFAT_ZUOBIFAT() {
		return FAT_ZUOBIFAT;
	}

	public void setFAT_ZUOBIFAT(String fAT_ZUOBIFAT) {
		FAT_ZUOBIFAT = fAT_ZUOBIFAT;
	}

	public String getFAT_ZUOBIMUSCLE() {
		return FAT_ZUOBIMUSCLE;
	}

	public void setFAT_ZUOBIMUSCLE(String fAT_ZUOBIMUSCLE) {
		FAT_ZUOBIMUSCLE = fAT_ZUOBIMUSCLE;
	}

	public String getFAT_QUGANFAT() {
		return FAT_QUGANFAT;
	}

	public void setFAT_QUGANFAT(String fAT_QUGANFAT) {
		FAT_QUGANFAT = fAT_QUGANFAT;
	}

	public String getFAT_YOUBIMUSCLE() {
		return FAT_YOUBIMUSCLE;
	}

	public void setFAT_YOUBIMUSCLE(String fAT_YOUBIMUSCLE) {
		FAT_YOUBIMUSCLE = fAT_YOUBIMUSCLE;
	}

	public String getFAT_YOUTUIMUSCLE() {
		return FAT_YOUTUIMUSCLE;
	}

	public void setFAT_YOUTUIMUSCLE(String fAT_YOUTUIMUSCLE) {
		FAT_YOUTUIMUSCLE = fAT_YOUTUIMUSCLE;
	}

	public String getFAT_ZUOTUIMUSCLE() {
		return FAT_ZUOTUIMUSCLE;
	}

	public void setFAT_ZUOTUIMUSCLE(String fAT_ZUOTUIMUSCLE) {
		FAT_ZUOTUIMUSCLE = fAT_ZUOTUIMUSCLE;
	}

	public String getFAT_ZUOTUIFAT() {
		return FAT_ZUOTUIFAT;
	}

	public void setFAT_ZUOTUIFAT(String fAT_ZUOTUIFAT) {
		FAT_ZUOTUIFAT = fAT_ZUOTUIFAT;
	}

}
