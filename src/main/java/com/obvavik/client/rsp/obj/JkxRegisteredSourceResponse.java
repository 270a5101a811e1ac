/*
 * Describes one bookable slot: schedule ID, doctor, department, remaining tickets, price, timing
 * and booking status, all kept as strings exactly as received. It extends JkxResponseBase. It is
 * also the element type that JkxRegisteredSourceResponseTimeList collects one entry at a time.
 */
package com.obvavik.client.rsp.obj;

public class JkxRegisteredSourceResponse extends JkxResponseBase {

	private String PRODUCT_ID;// 排班号或取消预约所用ID
	private String PRODUCT_NAME;// 出诊医生的姓名
	private String IN_CTY;// 预约科室的编号
	/**
	 * The remaining count is text, so a caller must parse it before comparing it with zero;
	 * nothing here guarantees it is numeric.
	 */
	private String IN_SURPLUS;// 该时段医生内真实票数
	private String PCATE_NAME;
	private String PRODUCT_DESC;// 科室名称
	/**
	 * Also text, so it must be parsed before any arithmetic or numeric formatting.
	 */
	private String PRODUCT_PRICE;// 医生票价（挂号费）
	private String PRODUCT_EXT;
	private String PRODUCT_TIME;
	private String PRODUCT_PERIOD;
	/**
	 * The start time is not parsed here, so its format is whatever the response supplied; sorting
	 * or comparing slots by it needs parsing first.
	 */
	private String S_DATE;// 开始时间
	private String IN_STATUS;// 预约状态
	
	public String getPRODUCT_ID() {
		return PRODUCT_ID;
	}
	public void setPRODUCT_ID(String pRODUCT_ID) {
		PRODUCT_ID = pRODUCT_ID;
	}
	public String getPRODUCT_NAME() {
		return PRODUCT_NAME;
	}
	public void setPRODUCT_NAME(String pRODUCT_NAME) {
		PRODUCT_NAME = pRODUCT_NAME;
	}
	public String getIN_CTY() {
		return IN_CTY;
	}
	public void setIN_CTY(String iN_CTY) {
		IN_CTY = iN_CTY;
	}
	public String getIN_SURPLUS() {
		return IN_SURPLUS;
	}
	public void setIN_SURPLUS(String iN_SURPLUS) {
		IN_SURPLUS = iN_SURPLUS;
	}
	public String getPCATE_NAME() {
		return PCATE_NAME;
	}
	public void setPCATE_NAME(String pCATE_NAME) {
		PCATE_NAME = pCATE_NAME;
	}

	public String getPRODUCT_DESC() {
		return PRODUCT_DESC;
	}
	public void setPRODUCT_DESC(String pRODUCT_DESC) {
		PRODUCT_DESC = pRODUCT_DESC;
	}
	public String getPRODUCT_PRICE() {
		return PRODUCT_PRICE;
	}
	public void setPRODUCT_PRICE(String pRODUCT_PRICE) {
		PRODUCT_PRICE = pRODUCT_PRICE;
	}
	public String getPRODUCT_EXT() {
		return PRODUCT_EXT;
	}
	public void setPRODUCT_EXT(String pRODUCT_EXT) {
		PRODUCT_EXT = pRODUCT_EXT;
	}
	public String getPRODUCT_TIME() {
		return PRODUCT_TIME;
	}
	public void setPRODUCT_TIME(String pRODUCT_TIME) {
		PRODUCT_TIME = pRODUCT_TIME;
	}
	public String getPRODUCT_PERIOD() {
		return PRODUCT_PERIOD;
	}
	public void setPRODUCT_PERIOD(String pRODUCT_PERIOD) {
		PRODUCT_PERIOD = pRODUCT_PERIOD;
	}
	public String getS_DATE() {
		return S_DATE;
	}
	public void setS_DATE(String s_DATE) {
		S_DATE = s_DATE;
	}
	public String getIN_STATUS() {
		return IN_STATUS;
	}
	public void setIN_STATUS(String iN_STATUS) {
		IN_STATUS = iN_STATUS;
	}
	
	
}
