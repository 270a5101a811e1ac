/*
 * Pairs a String COUNT with a PAGE list of JkxDoctorEvaluateResponse. Nothing ties COUNT to
 * PAGE.size(), so the two may differ and each must be set on its own.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxDoctorEvaluateResponseList {
	private String COUNT;
	private ArrayList<JkxDoctorEvaluateResponse> PAGE;


	public String getCOUNT() {
		return COUNT;
	}


	public void setCOUNT(String cOUNT) {
		COUNT = cOUNT;
	}


	public ArrayList<JkxDoctorEvaluateResponse> getPAGE() {
		return PAGE;
	}


	public void setPAGE(ArrayList<JkxDoctorEvaluateResponse> pAGE) {
		PAGE = pAGE;
	}




}
