/*
 * Carries one monitoring record: member ID, the raw detection data string, device type, duration,
 * fetal-movement count, gestational weeks, three time fields, media paths, send status and a list
 * of advice entries. Every value except the advice list and totalItems stays a string, so callers
 * parse numbers and times themselves. It does not extend JkxResponseBase. It implements
 * Serializable so a record can be passed whole through Java serialization.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class JkxQueryHeartDetectResponse implements Serializable {
	/**
	 * Keeping this constant lets records serialized before a field is added or removed still
	 * deserialize, with missing fields left at their defaults; changing it makes older streams
	 * fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -3062970625587418363L;
	private String ID;//ID
	private String MEMBER_ID;//会员ID
	private String MONITORING_STR;//检测数据字符串
	private String TYPE;//检测设备类型
	private String MONITORING_DURATION;//监测时长
	private String FETALMOVEMENT_NUM;//胎动次数
	private String GESTATIONAL_WEEKS;//孕周
	private String MONITORING_TIME;//检测时间
	private String MONITORING_TIME1;//检测时间
	private String MONITORING_TIME2;//检测时间
	private String MP3;//音频路径
	private String IMG;//图片路径
	private String SEND_STATUS;//发送状态
	/**
	 * The list is stored and returned as the same reference, so changes a caller makes to it show
	 * in this record. Serializing the record also requires every ADVICESRes element to be
	 * serializable.
	 */
	private ArrayList<ADVICESRes> ADVICES;//建议
	/**
	 * A plain int, unlike the string fields, so it reads 0 until it is set.
	 */
	private int totalItems;

	public String getSEND_STATUS() {
		return SEND_STATUS;
	}

	public void setSEND_STATUS(String SEND_STATUS) {
		this.SEND_STATUS = SEND_STATUS;
	}

	public String getID() {
		return ID;
	}

	public void setID(String id) {
		ID = id;
	}

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String MEMBER_ID) {
		this.MEMBER_ID = MEMBER_ID;
	}

	public String getMONITORING_STR() {
		return MONITORING_STR;
	}

	public void setMONITORING_STR(String MONITORING_STR) {
		this.MONITORING_STR = MONITORING_STR;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String TYPE) {
		this.TYPE = TYPE;
	}

	public String getMONITORING_DURATION() {
		return MONITORING_DURATION;
	}

	public void setMONITORING_DURATION(String MONITORING_DURATION) {
		this.MONITORING_DURATION = MONITORING_DURATION;
	}

	public String getFETALMOVEMENT_NUM() {
		return FETALMOVEMENT_NUM;
	}

	public void setFETALMOVEMENT_NUM(String FETALMOVEMENT_NUM) {
		this.FETALMOVEMENT_NUM = FETALMOVEMENT_NUM;
	}

	public String getGESTATIONAL_WEEKS() {
		return GESTATIONAL_WEEKS;
	}

	public void setGESTATIONAL_WEEKS(String gESTATIONAL_WEEKS) {
		GESTATIONAL_WEEKS = gESTATIONAL_WEEKS;
	}

	public String getMONITORING_TIME() {
		return MONITORING_TIME;
	}

	public void setMONITORING_TIME(String MONITORING_TIME) {
		this.MONITORING_TIME = MONITORING_TIME;
	}

	public String getMONITORING_TIME1() {
		return MONITORING_TIME1;
	}

	public void setMONITORING_TIME1(String MONITORING_TIME1) {
		this.MONITORING_TIME1 = MONITORING_TIME1;
	}

	public String getMONITORING_TIME2() {
		return MONITORING_TIME2;
	}

	public void setMONITORING_TIME2(String MONITORING_TIME2) {
		this.MONITORING_TIME2 = MONITORING_TIME2;
	}

	public String getMP3() {
		return MP3;
	}

	public void setMP3(String MP3) {
		this.MP3 = MP3;
	}

	public String getIMG() {
		return IMG;
	}

	public void setIMG(String IMG) {
		this.IMG = IMG;
	}

	public ArrayList<ADVICESRes> getADVICES() {
		return ADVICES;
	}

	public void setADVICES(ArrayList<ADVICESRes> aDVICES) {
		ADVICES = aDVICES;
	}

	public int getTotalItems() {
		return totalItems;
	}

	public void setTotalItems(int totalItems) {
		this.totalItems = totalItems;
	}

}
