/*
 * Holds JkxDiseaseSortResponse items in PAGE. getPAGE returns null until setPAGE is called, and
 * callers share the same list object.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxDiseaseSortResponseList extends JkxResponseBase{
	private ArrayList<JkxDiseaseSortResponse> PAGE;

	public ArrayList<JkxDiseaseSortResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxDiseaseSortResponse> pAGE) {
		PAGE = pAGE;
	}
	
	
}
