/*
 * Holds a page of JkxPeopleMedicineResponse records on top of the JkxResponseBase fields; PAGE is
 * null until it is set.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxPeopleMedicineResponseList extends JkxResponseBase{
	private ArrayList<JkxPeopleMedicineResponse> PAGE;

	public ArrayList<JkxPeopleMedicineResponse> getPAGE() {
		return PAGE;
	}

	/**
	 * Replaces the whole page with the given list, and a null argument is stored as null.
	 */
	public void setPAGE(ArrayList<JkxPeopleMedicineResponse> pAGE) {
		PAGE = pAGE;
	}

	
	
}
