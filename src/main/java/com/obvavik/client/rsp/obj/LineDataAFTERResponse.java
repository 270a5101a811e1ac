/*
 * Pairs a TIME string with a VALUE string; same two fields as LineDataBeforeResponse, but a
 * distinct type.
 */
package com.obvavik.client.rsp.obj;

public class LineDataAFTERResponse {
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
