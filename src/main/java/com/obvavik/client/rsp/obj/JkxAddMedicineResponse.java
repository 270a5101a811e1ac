/*
 * One ID and NAME pair, used as an entry of JkxAddMedicineResponseList, without any
 * JkxResponseBase fields.
 */
package com.obvavik.client.rsp.obj;

public class JkxAddMedicineResponse {
	private String ID;
	private String NAME;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	
	
}
