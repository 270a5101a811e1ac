/*
 * Carries one RESULT string returned when binding a device.
 */
package com.obvavik.client.rsp.obj;

public class JkxSubmitBindDeviceResponse extends JkxResponseBase {

	private String RESULT;

	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String rESULT) {
		RESULT = rESULT;
	}
}
