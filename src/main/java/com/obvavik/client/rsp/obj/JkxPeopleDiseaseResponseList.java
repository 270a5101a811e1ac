/*
 * Holds a page of JkxPeopleDiseaseResponse items on top of the JkxResponseBase fields; PAGE is
 * null until setPAGE is called.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxPeopleDiseaseResponseList extends JkxResponseBase{
	/**
	 * The list passed in is stored as the same reference, so later changes made through it show
	 * here too.
	 */
	private ArrayList<JkxPeopleDiseaseResponse> PAGE;

	public ArrayList<JkxPeopleDiseaseResponse>  getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxPeopleDiseaseResponse> pAGE) {
		PAGE = pAGE;
	}
	
	
}
