/*
 * Pairs a TIME string with a VALUE string; shaped like LineDataAFTERResponse, yet not
 * interchangeable with it.
 */
package com.obvavik.client.rsp.obj;

public class LineDataBeforeResponse {

	private String TIME;
	private String VALUE;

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

}
