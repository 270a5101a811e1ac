/*
 * Holds a single RESULT string through a plain getter and setter, null until set.
 */
package com.obvavik.client.rsp.obj;

public class JkxPublicStatusReponse {
	private String RESULT;

	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String rESULT) {
		RESULT = rESULT;
	}
	
	
}
