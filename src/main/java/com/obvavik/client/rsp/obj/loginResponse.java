/*
 * Holds SFCODE, RESIDENT_ID, NAME and SESSION_ID as strings plus a nested
 * JkxCardsInfoResponseList, each with plain accessors and no base class.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class loginResponse {

	private String SFCODE;
	private JkxCardsInfoResponseList responselist ; 
	private String RESIDENT_ID;
	private String NAME;
	private String SESSION_ID;
	
	/**
	 * This accessor pair is named Response while the field is responselist; both read and write
	 * that same field.
	 */
	public JkxCardsInfoResponseList getResponse() {
		return responselist;
	}
	public void setResponse(JkxCardsInfoResponseList response2) {
		this.responselist = response2;
	}

	public String getSFCODE() {
		return SFCODE;
	}
	public void setSFCODE(String sFCODE) {
		SFCODE = sFCODE;
	}
	public String getRESIDENT_ID() {
		return RESIDENT_ID;
	}
	public void setRESIDENT_ID(String rESIDENT_ID) {
		RESIDENT_ID = rESIDENT_ID;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getSESSION_ID() {
		return SESSION_ID;
	}
	public void setSESSION_ID(String sESSION_ID) {
		SESSION_ID = sESSION_ID;
	}
	/**
	 * As a non-static inner class it can only be created through a loginResponse instance, for
	 * example outer.new JkxCardsInfoResponseList(); setList stores the given list as is.
	 */
	public class JkxCardsInfoResponseList {

		private ArrayList<JkxCardsInfoResponse> list;

		public void setList(ArrayList<JkxCardsInfoResponse> list) {
			this.list = list;
		}

		public ArrayList<JkxCardsInfoResponse> getList() {
			return list;
		}

	}

}
