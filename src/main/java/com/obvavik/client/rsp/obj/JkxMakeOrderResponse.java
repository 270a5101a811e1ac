/*
 * Holds the details of one placed order as seven independent strings, each with a getter and
 * setter that pass the value through unchanged. Unlike several sibling classes it does not extend
 * JkxResponseBase, so it carries nothing beyond these fields.
 */
package com.obvavik.client.rsp.obj;

public class JkxMakeOrderResponse {

	private String ORDER_ID;   		//订单ID
	private String RECEIVE_NAME;   		//预约人姓名
	private String RECEIVE_TIME;		//预约时间
	/**
	 * TIME_POINT is separate from RECEIVE_TIME, so a full appointment moment needs both; neither
	 * is parsed or checked here.
	 */
	private String TIME_POINT;			//预约时间点
	private String HOS_NAME;			//预约医院
	private String PCATE_NAME;			//预约疫苗
	private String NS_NAME;   			//儿童姓名
	public String getORDER_ID() {
		return ORDER_ID;
	}
	public void setORDER_ID(String oRDER_ID) {
		ORDER_ID = oRDER_ID;
	}
	public String getRECEIVE_NAME() {
		return RECEIVE_NAME;
	}
	public void setRECEIVE_NAME(String rECEIVE_NAME) {
		RECEIVE_NAME = rECEIVE_NAME;
	}
	public String getRECEIVE_TIME() {
		return RECEIVE_TIME;
	}
	public void setRECEIVE_TIME(String rECEIVE_TIME) {
		RECEIVE_TIME = rECEIVE_TIME;
	}
	public String getTIME_POINT() {
		return TIME_POINT;
	}
	public void setTIME_POINT(String tIME_POINT) {
		TIME_POINT = tIME_POINT;
	}
	public String getHOS_NAME() {
		return HOS_NAME;
	}
	public void setHOS_NAME(String hOS_NAME) {
		HOS_NAME = hOS_NAME;
	}
	public String getPCATE_NAME() {
		return PCATE_NAME;
	}
	public void setPCATE_NAME(String pCATE_NAME) {
		PCATE_NAME = pCATE_NAME;
	}
	public String getNS_NAME() {
		return NS_NAME;
	}
	public void setNS_NAME(String nS_NAME) {
		NS_NAME = nS_NAME;
	}
	
	
	
}
