/*
 * Groups JkxMedicalCardResponse entries under PAGE; the field is typed ArrayList, so a plain List
 * cannot be set.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxMedicalCardResponseList {

	private ArrayList<JkxMedicalCardResponse> PAGE;

	public ArrayList<JkxMedicalCardResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxMedicalCardResponse> pAGE) {
		PAGE = pAGE;
	}
	
}
