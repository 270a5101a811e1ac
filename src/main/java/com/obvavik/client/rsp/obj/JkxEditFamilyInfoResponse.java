/*
 * Extends JkxResponseBase with one RESULT String. The field is package-private, so classes in this
 * package can reach it without the accessors.
 */
package com.obvavik.client.rsp.obj;

public class JkxEditFamilyInfoResponse extends JkxResponseBase {
	String RESULT;

	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String rESULT) {
		RESULT = rESULT;
	}

}
