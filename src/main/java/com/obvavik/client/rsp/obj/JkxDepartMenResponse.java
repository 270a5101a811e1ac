/*
 * Plain holder for four String values, PARENT_ID, ID, NAME and NS_TOATAL, each set and read
 * through its own getter and setter with no checks or conversion; unset fields stay null.
 */
package com.obvavik.client.rsp.obj;

public class JkxDepartMenResponse {
	private String PARENT_ID;
	private String ID;
	private String NAME;
	private String NS_TOATAL;
	public String getPARENT_ID() {
		return PARENT_ID;
	}
	public void setPARENT_ID(String pARENT_ID) {
		PARENT_ID = pARENT_ID;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getNS_TOATAL() {
		return NS_TOATAL;
	}
	public void setNS_TOATAL(String nS_TOATAL) {
		NS_TOATAL = nS_TOATAL;
	}
}
