/*
 * Carries one RESULT string, stored and returned exactly as given.
 */
package com.obvavik.client.rsp.obj;

public class JkxUnbindResponse extends JkxResponseBase{

	/**
	 * This field has package access, so classes in this package can write it without going through
	 * setRESULT.
	 */
	String RESULT;

	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String rESULT) {
		RESULT = rESULT;
	}
}
