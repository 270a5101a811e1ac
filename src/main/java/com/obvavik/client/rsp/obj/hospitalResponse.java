/*
 * Holds five string fields, DISTANCE and four BASEAGENCY_ ones, with plain accessors and no base
 * class; hospitalResponseList carries these in its PAGE list. DISTANCE is text, so comparing
 * entries by it needs parsing first: as strings, "10" sorts before "9".
 */
package com.obvavik.client.rsp.obj;

public class hospitalResponse {
	private String DISTANCE;
	private String BASEAGENCY_URL;
	private String BASEAGENCY_ID;
	private String BASEAGENCY_NAME;
	private String BASEAGENCY_ADDRESS;
	
	
	public String getBASEAGENCY_ADDRESS() {
		return BASEAGENCY_ADDRESS;
	}
	public void setBASEAGENCY_ADDRESS(String bASEAGENCY_ADDRESS) {
		BASEAGENCY_ADDRESS = bASEAGENCY_ADDRESS;
	}
	public String getDISTANCE() {
		return DISTANCE;
	}
	public void setDISTANCE(String dISTANCE) {
		DISTANCE = dISTANCE;
	}
	public String getBASEAGENCY_URL() {
		return BASEAGENCY_URL;
	}
	public void setBASEAGENCY_URL(String bASEAGENCY_URL) {
		BASEAGENCY_URL = bASEAGENCY_URL;
	}
	public String getBASEAGENCY_ID() {
		return BASEAGENCY_ID;
	}
	public void setBASEAGENCY_ID(String bASEAGENCY_ID) {
		BASEAGENCY_ID = bASEAGENCY_ID;
	}
	public String getBASEAGENCY_NAME() {
		return BASEAGENCY_NAME;
	}
	public void setBASEAGENCY_NAME(String bASEAGENCY_NAME) {
		BASEAGENCY_NAME = bASEAGENCY_NAME;
	}
	
	
}
