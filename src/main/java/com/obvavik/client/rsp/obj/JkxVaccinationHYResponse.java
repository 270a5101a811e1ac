/*
 * Combines a flag string, one JkxVaccinationHosResponse object and a list of
 * JkxVaccinationPRODUCTSResponse objects.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxVaccinationHYResponse extends JkxResponseBase{

	
	/**
	 * IS_EXIST is a raw string with no check, so callers decide how to read it.
	 */
	private String IS_EXIST;
	private JkxVaccinationHosResponse HOS;
	private ArrayList<JkxVaccinationPRODUCTSResponse> PRODUCTS;
	
	public JkxVaccinationHosResponse getHOS() {
		return HOS;
	}
	public void setHOS(JkxVaccinationHosResponse hOS) {
		HOS = hOS;
	}
	public String getIS_EXIST() {
		return IS_EXIST;
	}
	public void setIS_EXIST(String iS_EXIST) {
		IS_EXIST = iS_EXIST;
	}
	public ArrayList<JkxVaccinationPRODUCTSResponse> getPRODUCTS() {
		return PRODUCTS;
	}
	/**
	 * setPRODUCTS stores the given list reference in place of the old one, and getPRODUCTS returns
	 * null until it is set.
	 */
	public void setPRODUCTS(ArrayList<JkxVaccinationPRODUCTSResponse> pRODUCTS) {
		PRODUCTS = pRODUCTS;
	}
	
	
}
