/*
 * Holds six PCATE_ string fields with plain getters and setters, without extending
 * JkxResponseBase; JkxmentResponseList.setmList gathers instances into its list.
 */
package com.obvavik.client.rsp.obj;

public class JkxmenResponse {

	private String PCATE_ID;
	private String PCATE_NAME;
	private String PCATE_PID;
	private String PCATE_STATUS;
	private String PCATE_DESC;
	private String PCATE_SUB;

	public String getPCATE_ID() {
		return PCATE_ID;
	}

	/**
	 * The setters assign through this. because each parameter name matches its field exactly;
	 * without this. the parameter would be assigned to itself and the field would stay unchanged.
	 */
	public void setPCATE_ID(String PCATE_ID) {
		this.PCATE_ID = PCATE_ID;
	}

	public String getPCATE_NAME() {
		return PCATE_NAME;
	}

	public void setPCATE_NAME(String PCATE_NAME) {
		this.PCATE_NAME = PCATE_NAME;
	}

	public String getPCATE_PID() {
		return PCATE_PID;
	}

	public void setPCATE_PID(String PCATE_PID) {
		this.PCATE_PID = PCATE_PID;
	}

	public String getPCATE_STATUS() {
		return PCATE_STATUS;
	}

	public void setPCATE_STATUS(String PCATE_STATUS) {
		this.PCATE_STATUS = PCATE_STATUS;
	}

	public String getPCATE_DESC() {
		return PCATE_DESC;
	}

	public void setPCATE_DESC(String PCATE_DESC) {
		this.PCATE_DESC = PCATE_DESC;
	}

	public String getPCATE_SUB() {
		return PCATE_SUB;
	}

	public void setPCATE_SUB(String PCATE_SUB) {
		this.PCATE_SUB = PCATE_SUB;
	}

}
