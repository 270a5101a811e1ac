/*
 * Extends JkxResponseBase with a single private RESULT String and its getter and setter.
 */
package com.obvavik.client.rsp.obj;

public class JkxEvaluateResponse extends JkxResponseBase{

	private String RESULT;

	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String rESULT) {
		RESULT = rESULT;
	}

}
