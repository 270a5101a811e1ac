/*
 * Holds a PAGE list of hospitalResponse; setPAGE replaces the whole list with the one given.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class hospitalResponseList {

	private ArrayList<hospitalResponse> PAGE;

	public ArrayList<hospitalResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<hospitalResponse> pAGE) {
		PAGE = pAGE;
	}

}
