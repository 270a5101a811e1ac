/*
 * Holds one record of eight string fields, each stored and returned unchanged through plain
 * accessors; JkxVaccinationApRecordResponseList keeps these records in its PAGE list.
 */
package com.obvavik.client.rsp.obj;

import com.obvavik.client.request.obj.RequestBase;

/**
 * Extends RequestBase from the request package, while its list holder extends JkxResponseBase, so
 * this record inherits RequestBase's members instead.
 */
public class JkxVaccinationApRecordResponse extends RequestBase{

	/**
	 * All eight fields are Strings with no parsing, so order status, times and queue numbers reach
	 * callers as raw text, or as null if never set.
	 */
	private String ORDER_ID; //订单号
	private String ORDER_STATUS; //订单状态
	private String HOS_ID; //医院编号
	private String RECEIVE_NAME;//预约儿童姓名
	private String ORDER_CTIME;//预约时间
	private String HOS_ADDRESS;//医院地址
	private String HOS_NAME ; //医院名称
	private String ORDER_FLOW; //排队单号
	
	/**
	 * Each setter assigns the upper-case field directly, which works because the parameter name
	 * differs in case from the field.
	 */
	public String getORDER_ID() {
		return ORDER_ID;
	}
	public void setORDER_ID(String oRDER_ID) {
		ORDER_ID = oRDER_ID;
	}
	public String getORDER_STATUS() {
		return ORDER_STATUS;
	}
	public void setORDER_STATUS(String oRDER_STATUS) {
		ORDER_STATUS = oRDER_STATUS;
	}
	public String getHOS_ID() {
		return HOS_ID;
	}
	public void setHOS_ID(String hOS_ID) {
		HOS_ID = hOS_ID;
	}
	public String getRECEIVE_NAME() {
		return RECEIVE_NAME;
	}
	public void setRECEIVE_NAME(String rECEIVE_NAME) {
		RECEIVE_NAME = rECEIVE_NAME;
	}
	public String getORDER_CTIME() {
		return ORDER_CTIME;
	}
	public void setORDER_CTIME(String oRDER_CTIME) {
		ORDER_CTIME = oRDER_CTIME;
	}
	public String getHOS_ADDRESS() {
		return HOS_ADDRESS;
	}
	public void setHOS_ADDRESS(String hOS_ADDRESS) {
		HOS_ADDRESS = hOS_ADDRESS;
	}
	public String getHOS_NAME() {
		return HOS_NAME;
	}
	public void setHOS_NAME(String hOS_NAME) {
		HOS_NAME = hOS_NAME;
	}
	public String getORDER_FLOW() {
		return ORDER_FLOW;
	}
	public void setORDER_FLOW(String oRDER_FLOW) {
		ORDER_FLOW = oRDER_FLOW;
	}



	
	
}
