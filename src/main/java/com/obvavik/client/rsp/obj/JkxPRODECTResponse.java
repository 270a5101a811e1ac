/*
 * Holds one item as four strings with pass-through accessors; PRICE and NUM are text, so computing
 * a total needs parsing by the caller and must handle null.
 */
package com.obvavik.client.rsp.obj;

public class JkxPRODECTResponse {

	private String NAME;	//项目名称
    private String FREQUENCY;//项目频次
    private String PRICE;//价格
    private String NUM;//数量
	public String getPRICE() {
		return PRICE;
	}
	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}
	public String getNUM() {
		return NUM;
	}
	public void setNUM(String nUM) {
		NUM = nUM;
	}
	public String getFREQUENCY() {
		return FREQUENCY;
	}
	public void setFREQUENCY(String fREQUENCY) {
		FREQUENCY = fREQUENCY;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
}
