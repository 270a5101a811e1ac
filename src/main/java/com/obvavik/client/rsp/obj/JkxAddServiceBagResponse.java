/*
 * Holds a single RESULT string and does not extend JkxResponseBase.
 */
package com.obvavik.client.rsp.obj;

public class JkxAddServiceBagResponse {

	private String RESULT;

	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String rESULT) {
		RESULT = rESULT;
	}
	
	
}
