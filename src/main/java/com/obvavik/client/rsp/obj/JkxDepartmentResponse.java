/*
 * Holds six String values that share the PCATE_ prefix, each stored and returned unchanged through
 * a paired getter and setter. Nothing here links PCATE_PID or PCATE_SUB to other instances, so
 * callers must build any parent-child structure themselves.
 */
package com.obvavik.client.rsp.obj;

public class JkxDepartmentResponse {
	/**
	 * No constructor or default values are declared, so every field is null until its setter is
	 * called.
	 */
	private String PCATE_PID;
	private String PCATE_SUB;
	private String PCATE_STATUS;
	private String PCATE_DESC;
	private String PCATE_NAME;
	private String PCATE_ID;
	public String getPCATE_PID() {
		return PCATE_PID;
	}
	public void setPCATE_PID(String pCATE_PID) {
		PCATE_PID = pCATE_PID;
	}
	public String getPCATE_SUB() {
		return PCATE_SUB;
	}
	public void setPCATE_SUB(String pCATE_SUB) {
		PCATE_SUB = pCATE_SUB;
	}
	public String getPCATE_STATUS() {
		return PCATE_STATUS;
	}
	public void setPCATE_STATUS(String pCATE_STATUS) {
		PCATE_STATUS = pCATE_STATUS;
	}
	public String getPCATE_DESC() {
		return PCATE_DESC;
	}
	public void setPCATE_DESC(String pCATE_DESC) {
		PCATE_DESC = pCATE_DESC;
	}
	public String getPCATE_NAME() {
		return PCATE_NAME;
	}
	public void setPCATE_NAME(String pCATE_NAME) {
		PCATE_NAME = pCATE_NAME;
	}
	public String getPCATE_ID() {
		return PCATE_ID;
	}
	public void setPCATE_ID(String pCATE_ID) {
		PCATE_ID = pCATE_ID;
	}
	
	
	
}
