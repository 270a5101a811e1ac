/*
 * Holds one sleep record as time, value and status strings.
 */
package com.obvavik.client.rsp.obj;

public class JkxSleepRecordResponse {

	/**
	 * StATUS keeps its mixed-case spelling, and getStATUS and setStATUS follow it exactly.
	 */
	private String TIME, VALUE, StATUS;

	public String getTIME() {
		return TIME;
	}

	public void setTIME(String tIME) {
		TIME = tIME;
	}

	public String getVALUE() {
		return VALUE;
	}

	public void setVALUE(String vALUE) {
		VALUE = vALUE;
	}

	public String getStATUS() {
		return StATUS;
	}

	public void setStATUS(String sTATUS) {
		StATUS = sTATUS;
	}
}
