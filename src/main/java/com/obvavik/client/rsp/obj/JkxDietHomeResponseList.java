/*
 * Wraps a PAGE list of JkxDietHomeResponse with an IS_EXIST String. setPAGE keeps the caller's
 * list reference, so later changes to that list show through getPAGE.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxDietHomeResponseList{
	
	private ArrayList<JkxDietHomeResponse> PAGE;
	private String IS_EXIST;
	
	public ArrayList<JkxDietHomeResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxDietHomeResponse> pAGE) {
		PAGE = pAGE;
	}

	public String getIS_EXIST() {
		return IS_EXIST;
	}

	public void setIS_EXIST(String iS_EXIST) {
		IS_EXIST = iS_EXIST;
	}

	
	
	
}
