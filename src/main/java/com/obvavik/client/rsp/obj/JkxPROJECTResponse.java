/*
 * Holds one project as strings plus a nested list of JkxPLANResponse entries under PLAN, all with
 * pass-through accessors.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxPROJECTResponse {

	/**
	 * PLAN is an ArrayList reference stored as given and null until setPLAN is called, so callers
	 * iterating it need a null check.
	 */
	private ArrayList<JkxPLANResponse> PLAN;
    private String NAME;	//项目名称
    private String ID;
    private String NUM;
    private String PRICE;//价格
    /**
     * STRETCH_STATUS is a String, so a selected state must be read by comparing text.
     */
    private String STRETCH_STATUS;//是否选中状态
	private String FREQUENCY;//频次
	
	public String getSTRETCH_STATUS() {
		return STRETCH_STATUS;
	}
	public void setSTRETCH_STATUS(String sTRETCH_STATUS) {
		STRETCH_STATUS = sTRETCH_STATUS;
	}
	public String getFREQUENCY() {
		return FREQUENCY;
	}
	public void setFREQUENCY(String fREQUENCY) {
		FREQUENCY = fREQUENCY;
	}
	public String getPRICE() {
		return PRICE;
	}
	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public ArrayList<JkxPLANResponse> getPLAN() {
		return PLAN;
	}
	public void setPLAN(ArrayList<JkxPLANResponse> pLAN) {
		PLAN = pLAN;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getNUM() {
		return NUM;
	}
	public void setNUM(String nUM) {
		NUM = nUM;
	}
	
    
    
    
	
}
