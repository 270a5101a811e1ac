/*
 * Holds one area node: parent ID, ID, name, level, alias and a marker used when walking the area
 * tree. It also holds a separate set of values for the level and default area picked for the home
 * page. All fields are strings and nothing links the two sets, so updating one leaves the other
 * unchanged.
 */
package com.obvavik.client.rsp.obj;

public class JkxSelectAreaResponse {

	/**
	 * No check ties mAREA_PARENT_ID to any other object's mAREA_ID; both are plain strings stored
	 * as passed.
	 */
	private String mIdentification;// 递归所用标识符
	private String mAREA_PARENT_ID;// 地区父级ID
	private String mAREA_ID;// 地区ID
	private String mAREA_NAME;// 地区名称
	private String mAREA_LEVEL;// 地区层级
	private String mAREA_NAME_ALIAS;// 地区别名

	/**
	 * These four fields are set independently of the area fields above; for example, setting
	 * mAREA_ID_DEFAULT does not change mAREA_ID.
	 */
	private String mAREA_LEVEL_JSON; // 首页层级
	private String mAREA_LEVEL_DEFAULT; // 首页拿到的层级
	private String mAREA_NAME_DEFAULT;
	private String mAREA_ID_DEFAULT;

	public String getmAREA_ID_DEFAULT() {
		return mAREA_ID_DEFAULT;
	}

	public void setmAREA_ID_DEFAULT(String mAREA_ID_DEFAULT) {
		this.mAREA_ID_DEFAULT = mAREA_ID_DEFAULT;
	}

	public String getmAREA_NAME_DEFAULT() {
		return mAREA_NAME_DEFAULT;
	}

	public void setmAREA_NAME_DEFAULT(String mAREA_NAME_DEFAULT) {
		this.mAREA_NAME_DEFAULT = mAREA_NAME_DEFAULT;
	}

	public String getmAREA_LEVEL_DEFAULT() {
		return mAREA_LEVEL_DEFAULT;
	}

	public void setmAREA_LEVEL_DEFAULT(String mAREA_LEVEL_DEFAULT) {
		this.mAREA_LEVEL_DEFAULT = mAREA_LEVEL_DEFAULT;
	}

	public String getmAREA_LEVEL_JSON() {
		return mAREA_LEVEL_JSON;
	}

	public void setmAREA_LEVEL_JSON(String mAREA_LEVEL_JSON) {
		this.mAREA_LEVEL_JSON = mAREA_LEVEL_JSON;
	}

	public String getmAREA_NAME_ALIAS() {
		return mAREA_NAME_ALIAS;
	}

	public void setmAREA_NAME_ALIAS(String mAREA_NAME_ALIAS) {
		this.mAREA_NAME_ALIAS = mAREA_NAME_ALIAS;
	}

	public String getmIdentification() {
		return mIdentification;
	}

	public void setmIdentification(String mIdentification) {
		this.mIdentification = mIdentification;
	}

	public String getmAREA_PARENT_ID() {
		return mAREA_PARENT_ID;
	}

	public void setmAREA_PARENT_ID(String mAREA_PARENT_ID) {
		this.mAREA_PARENT_ID = mAREA_PARENT_ID;
	}

	public String getmAREA_ID() {
		return mAREA_ID;
	}

	public void setmAREA_ID(String mAREA_ID) {
		this.mAREA_ID = mAREA_ID;
	}

	public String getmAREA_NAME() {
		return mAREA_NAME;
	}

	public void setmAREA_NAME(String mAREA_NAME) {
		this.mAREA_NAME = mAREA_NAME;
	}

	public String getmAREA_LEVEL() {
		return mAREA_LEVEL;
	}

	public void setmAREA_LEVEL(String mAREA_LEVEL) {
		this.mAREA_LEVEL = mAREA_LEVEL;
	}

}
