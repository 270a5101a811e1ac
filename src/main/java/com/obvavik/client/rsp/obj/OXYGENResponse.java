/*
 * Groups three string values from the BO_, ECG_ and TEMPERATURE_ prefixes in one object, each with
 * a plain getter and setter that does no parsing or checking.
 */
package com.obvavik.client.rsp.obj;

public class OXYGENResponse {

	// 血氧
	private String BO_OXYGEN;
	// 心率
	private String ECG_HR;
	// 体温
	private String TEMPERATURE_TEMPERATURE;

	public String getECG_HR() {
		return ECG_HR;
	}

	public void setECG_HR(String eCG_HR) {
		ECG_HR = eCG_HR;
	}

	public String getBO_OXYGEN() {
		return BO_OXYGEN;
	}

	public void setBO_OXYGEN(String bO_OXYGEN) {
		BO_OXYGEN = bO_OXYGEN;
	}

	public String getTEMPERATURE_TEMPERATURE() {
		return TEMPERATURE_TEMPERATURE;
	}

	public void setTEMPERATURE_TEMPERATURE(String tEMPERATURE_TEMPERATURE) {
		TEMPERATURE_TEMPERATURE = tEMPERATURE_TEMPERATURE;
	}

}
