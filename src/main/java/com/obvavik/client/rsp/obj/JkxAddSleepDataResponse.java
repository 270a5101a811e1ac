/*
 * Adds a RESULT string and an ID string to JkxResponseBase, both stored and returned unchanged by
 * plain accessors.
 */
package com.obvavik.client.rsp.obj;

public class JkxAddSleepDataResponse extends JkxResponseBase {

	private String RESULT;
	private String ID;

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
