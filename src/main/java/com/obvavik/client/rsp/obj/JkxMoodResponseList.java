/*
 * Collects JkxMoodResponse entries under PAGE as an ArrayList reference stored exactly as given
 * and null until set.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxMoodResponseList extends JkxResponseBase {

	 private ArrayList<JkxMoodResponse> PAGE;

	public ArrayList<JkxMoodResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxMoodResponse> pAGE) {
		PAGE = pAGE;
	}
	 
	
}
