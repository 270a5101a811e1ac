/*
 * Carries a page of JkxAddMedicineResponse entries in PAGE on a JkxResponseBase reply; PAGE stays
 * null until setPAGE is called.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxAddMedicineResponseList extends JkxResponseBase {

	private ArrayList<JkxAddMedicineResponse> PAGE;

	public ArrayList<JkxAddMedicineResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxAddMedicineResponse> pAGE) {
		PAGE = pAGE;
	}
	
	
}
