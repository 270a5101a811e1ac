/*
 * Wraps a PAGE list of JkxFamilyMemberResponse and does not extend JkxResponseBase. setPAGE keeps
 * the caller's list reference.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxFamilyMemberResponseList {
	private ArrayList<JkxFamilyMemberResponse> PAGE;

	public ArrayList<JkxFamilyMemberResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxFamilyMemberResponse> pAGE) {
		PAGE = pAGE;
	}
	
	
}
