/*
 * Extends JkxResponseBase with three String values, NAME, ID and IMG, each stored and returned
 * unchanged; JkxDiseaseSortResponseList keeps these in its PAGE list.
 */
package com.obvavik.client.rsp.obj;

public class JkxDiseaseSortResponse extends JkxResponseBase{
	private String NAME;
	private String ID;
	private String IMG;
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getIMG() {
		return IMG;
	}
	public void setIMG(String iMG) {
		IMG = iMG;
	}
	
	
	
	
}
