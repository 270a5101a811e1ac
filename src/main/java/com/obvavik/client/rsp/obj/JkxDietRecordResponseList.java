/*
 * Subclass of JkxResponseBase that adds one PAGE list of JkxDietRecordResponse; the setter keeps
 * the given reference, which may be null.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxDietRecordResponseList extends JkxResponseBase{
	private ArrayList<JkxDietRecordResponse> PAGE;

	public ArrayList<JkxDietRecordResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxDietRecordResponse> pAGE) {
		PAGE = pAGE;
	}

	
	
	
}
