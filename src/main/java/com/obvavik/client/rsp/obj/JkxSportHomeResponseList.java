/*
 * Holds a page of home-screen exercise entries together with an IS_EXIST flag string. Both are set
 * as a whole, read back unchanged and null until set.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxSportHomeResponseList {

	private String IS_EXIST;

	private ArrayList<JkxSportHomeResponse> PAGE;

	public String getIS_EXIST() {
		return IS_EXIST;
	}

	public void setIS_EXIST(String iS_EXIST) {
		IS_EXIST = iS_EXIST;
	}

	public ArrayList<JkxSportHomeResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxSportHomeResponse> pAGE) {
		PAGE = pAGE;
	}

}
