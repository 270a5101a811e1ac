/*
 * Describes one order as flat strings: the order and its status, the hospital and product, the
 * person served and a guardian, the stay period, quantity and price, the ordering agent and a
 * position. Every accessor stores or returns its field unchanged, so nothing is parsed, checked or
 * derived, and unset fields are null. JkxAllOrderResponseList collects these into a list. Being
 * Serializable, all fields travel together when an instance is written out and read back.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

public class JkxAllOrderResponse implements Serializable  {
    /**
     * Fixed at 1L so serialized forms stay readable after compatible changes such as an added
     * field, which then reads back as null; changing this value makes earlier serialized instances
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String mDOCTOR_NAME;
    private String mProductTime;//产品服务时间
	private String mInDate;//订单时间
	private String mOrderId;//订单id
	/**
	 * mOrderStatus holds the status value, and the two fields after it hold status text; all three
	 * are set independently, so they agree only if the code filling them keeps them in step.
	 */
	private String mOrderStatus;	//订单状态值
    private String mOrderStatusFlow;	//订单状态中文
	private String mOrderFlow;	//订单状态中文
	private String mHospitalId;		//医院Id
	private String mHospitalName;	//医院名字
	private String mPcateName;	//产品种类名
	private String mProductId;		//产品Id
	private String mProductName;	//产品种名字
	private String mProductType;	//产品种类

	/**
	 * Receiver and guardian fields are independent; nothing here requires a guardian or links one
	 * to a receiver.
	 */
	private String mReceiveName;	//申请人名字	
	private String mReceiveSfcode;	//申请人身份证 身份证

	private String mReceiveMobile;
	private String mReceiveGender;//性别
	private String mReceiveCradNum;
	private String mReceiveAge;
	private String mReceiveAddr;
	private String mGuardianName;
	private String mGuardianMobile;
	private String mGuardianSfcode;
	/**
	 * Stay start and end are text, with no check that the start comes first.
	 */
	private String mInStime;//入院开始时间
	private String mInEtime;//入院结束时间
	/**
	 * Quantity and unit price are text, so a total needs parsing first: "2" and "150.00" give
	 * 300.00 only after both are converted to numbers.
	 */
	private String mPiNum;//购买数量
	private String mProductPrice;//产品单价
	private String mAgentName;//下单代理人名字
	/**
	 * Position is two strings with no range check; a caller parsing them must allow for null or
	 * non-numeric text.
	 */
	private String mOrderLat;//维度
	private String mOrderLng;//经度

	/**
	 * Accessor names keep the m prefix, so bean tools that derive property names from getters see
	 * mDOCTOR_NAME, mOrderId and so on, not unprefixed names.
	 */
	public String getmDOCTOR_NAME() {
		return mDOCTOR_NAME;
	}

	public void setmDOCTOR_NAME(String mDOCTOR_NAME) {
		this.mDOCTOR_NAME = mDOCTOR_NAME;
	}

	public String getmProductTime() {
		return mProductTime;
	}

	public void setmProductTime(String mProductTime) {
		this.mProductTime = mProductTime;
	}

	public String getmInDate() {
		return mInDate;
	}

	public void setmInDate(String mInDate) {
		this.mInDate = mInDate;
	}

	public String getmOrderId() {
		return mOrderId;
	}

	public void setmOrderId(String mOrderId) {
		this.mOrderId = mOrderId;
	}

	public String getmOrderStatus() {
		return mOrderStatus;
	}

	public void setmOrderStatus(String mOrderStatus) {
		this.mOrderStatus = mOrderStatus;
	}

	public String getmOrderFlow() {
		return mOrderFlow;
	}

	public void setmOrderFlow(String mOrderFlow) {
		this.mOrderFlow = mOrderFlow;
	}

	public String getmHospitalId() {
		return mHospitalId;
	}

	public void setmHospitalId(String mHospitalId) {
		this.mHospitalId = mHospitalId;
	}

	public String getmHospitalName() {
		return mHospitalName;
	}

	public void setmHospitalName(String mHospitalName) {
		this.mHospitalName = mHospitalName;
	}

	public String getmPcateName() {
		return mPcateName;
	}

	public void setmPcateName(String mPcateName) {
		this.mPcateName = mPcateName;
	}

	public String getmProductId() {
		return mProductId;
	}

	public void setmProductId(String mProductId) {
		this.mProductId = mProductId;
	}

	public String getmProductName() {
		return mProductName;
	}

	public void setmProductName(String mProductName) {
		this.mProductName = mProductName;
	}

	public String getmProductType() {
		return mProductType;
	}

	public void setmProductType(String mProductType) {
		this.mProductType = mProductType;
	}

	public String getmAgentName() {
		return mAgentName;
	}

	public void setmAgentName(String mAgentName) {
		this.mAgentName = mAgentName;
	}

	public String getmReceiveName() {
		return mReceiveName;
	}

	public void setmReceiveName(String mReceiveName) {
		this.mReceiveName = mReceiveName;
	}

	public String getmReceiveSfcode() {
		return mReceiveSfcode;
	}

	public void setmReceiveSfcode(String mReceiveSfcode) {
		this.mReceiveSfcode = mReceiveSfcode;
	}

	public String getmReceiveMobile() {
		return mReceiveMobile;
	}

	public void setmReceiveMobile(String mReceiveMobile) {
		this.mReceiveMobile = mReceiveMobile;
	}

	public String getmReceiveGender() {
		return mReceiveGender;
	}

	public void setmReceiveGender(String mReceiveGender) {
		this.mReceiveGender = mReceiveGender;
	}

	/**
	 * The setter for this field comes after the mOrderStatusFlow pair; both still read and write
	 * the same field.
	 */
	public String getmReceiveCradNum() {
		return mReceiveCradNum;
	}

	public String getmOrderStatusFlow() {
		return mOrderStatusFlow;
	}

	public void setmOrderStatusFlow(String mOrderStatusFlow) {
		this.mOrderStatusFlow = mOrderStatusFlow;
	}

	public void setmReceiveCradNum(String mReceiveCradNum) {
		this.mReceiveCradNum = mReceiveCradNum;
	}

	public String getmReceiveAge() {
		return mReceiveAge;
	}

	public void setmReceiveAge(String mReceiveAge) {
		this.mReceiveAge = mReceiveAge;
	}

	public String getmReceiveAddr() {
		return mReceiveAddr;
	}

	public void setmReceiveAddr(String mReceiveAddr) {
		this.mReceiveAddr = mReceiveAddr;
	}

	public String getmGuardianName()
	{
		return mGuardianName;
	}

	public void setmGuardianName(String mGuardianName)
	{
		this.mGuardianName = mGuardianName;
	}

	public String getmGuardianMobile()
	{
		return mGuardianMobile;
	}

	public void setmGuardianMobile(String mGuardianMobile)
	{
		this.mGuardianMobile = mGuardianMobile;
	}

	public String getmGuardianSfcode()
	{
		return mGuardianSfcode;
	}

	public void setmGuardianSfcode(String mGuardianSfcode)
	{
		this.mGuardianSfcode = mGuardianSfcode;
	}

	public String getmInStime()
	{
		return mInStime;
	}

	public void setmInStime(String mInStime)
	{
		this.mInStime = mInStime;
	}

	public String getmInEtime()
	{
		return mInEtime;
	}

	public void setmInEtime(String mInEtime)
	{
		this.mInEtime = mInEtime;
	}

	public String getmPiNum()
	{
		return mPiNum;
	}

	public void setmPiNum(String mPiNum)
	{
		this.mPiNum = mPiNum;
	}

	public String getmProductPrice()
	{
		return mProductPrice;
	}

	public void setmProductPrice(String mProductPrice)
	{
		this.mProductPrice = mProductPrice;
	}

	/**
	 * Longitude and latitude have separate accessor pairs, so setting one coordinate leaves the
	 * other as it was.
	 */
	public String getmOrderLng() {
		return mOrderLng;
	}

	public void setmOrderLng(String mOrderLng) {
		this.mOrderLng = mOrderLng;
	}

	public String getmOrderLat() {
		return mOrderLat;
	}

	public void setmOrderLat(String mOrderLat) {
		this.mOrderLat = mOrderLat;
	}

}
