/*
 * Holds only the RESULT string of a service confirmation reply and does not extend
 * JkxResponseBase.
 */
package com.obvavik.client.rsp.obj;

/**
 *
 *         此类用于返回确认评价情况
 */
public class JkxConfirmServiceResponse {
	private String RESULT;

	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String value) {
		this.RESULT = value;
	}

}
