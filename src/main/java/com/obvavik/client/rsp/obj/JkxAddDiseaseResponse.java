/*
 * Adds an ID string and a RESULT string to the shared fields of JkxResponseBase, with plain
 * accessors and no checks.
 */
package com.obvavik.client.rsp.obj;

public class JkxAddDiseaseResponse extends JkxResponseBase {
	private String ID;
	private String RESULT;
	public String getRESULT() {
		return RESULT;
	}
	public void setRESULT(String rESULT) {
		RESULT = rESULT;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	
	
}
