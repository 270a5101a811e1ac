/*
 * Wraps a list of JkxVaccinationAreaSelectResponse entries under PAGE. The setter replaces the
 * list reference rather than appending, and the getter returns null until it is set.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxVaccinationAreaSelectResponseList extends JkxResponseBase{

	private ArrayList<JkxVaccinationAreaSelectResponse> PAGE;
	
	public ArrayList<JkxVaccinationAreaSelectResponse> getPAGE() {
		return PAGE;
	}
	public void setPAGE(ArrayList<JkxVaccinationAreaSelectResponse> pAGE) {
		PAGE = pAGE;
	}

	
}
