/*
 * Wraps a list of JkxVaccinationApRecordResponse records under PAGE. setPAGE replaces the whole
 * list reference, and getPAGE returns null until it is set.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxVaccinationApRecordResponseList  extends JkxResponseBase{

	private ArrayList<JkxVaccinationApRecordResponse> PAGE;

	public ArrayList<JkxVaccinationApRecordResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxVaccinationApRecordResponse> pAGE) {
		PAGE = pAGE;
	}
	
	
	
}
