/*
 * Holds WHR_WHR, WHR_WAISTLINE and WHR_HIPLINE as separate strings; nothing here computes or
 * checks WHR_WHR against the other two, so all three are stored as given.
 */
package com.obvavik.client.rsp.obj;

public class WHRResponse {
	private String WHR_WHR;
	private String WHR_WAISTLINE;
	private String WHR_HIPLINE;

	public String getWHR_WHR() {
		return WHR_WHR;
	}

	public void setWHR_WHR(String wHR_WHR) {
		WHR_WHR = wHR_WHR;
	}

	public String getWHR_WAISTLINE() {
		return WHR_WAISTLINE;
	}

	public void setWHR_WAISTLINE(String wHR_WAISTLINE) {
		WHR_WAISTLINE = wHR_WAISTLINE;
	}

	public String getWHR_HIPLINE() {
		return WHR_HIPLINE;
	}

	public void setWHR_HIPLINE(String wHR_HIPLINE) {
		WHR_HIPLINE = wHR_HIPLINE;
	}

}
