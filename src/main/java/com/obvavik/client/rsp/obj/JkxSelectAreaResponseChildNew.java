/*
 * Holds one child area's ID, name, level and type as strings. It is the element type that
 * JkxSelectAreaResponseNew appends to its child list.
 */
package com.obvavik.client.rsp.obj;

public class JkxSelectAreaResponseChildNew {
	
	private String mChild_AREA_ID;//地区子类id
	private String mChild_REA_NAME;//地区子类名称
	private String mChild_AREA_LEVEL ;//地区子类层级
	private String mChild_AREA_TYPE ;//地区子类类型
	public String getmChild_AREA_ID() {
		return mChild_AREA_ID;
	}
	public void setmChild_AREA_ID(String mChild_AREA_ID) {
		this.mChild_AREA_ID = mChild_AREA_ID;
	}
	public String getmChild_REA_NAME() {
		return mChild_REA_NAME;
	}
	public void setmChild_REA_NAME(String mChild_REA_NAME) {
		this.mChild_REA_NAME = mChild_REA_NAME;
	}
	public String getmChild_AREA_LEVEL() {
		return mChild_AREA_LEVEL;
	}
	public void setmChild_AREA_LEVEL(String mChild_AREA_LEVEL) {
		this.mChild_AREA_LEVEL = mChild_AREA_LEVEL;
	}
	public String getmChild_AREA_TYPE() {
		return mChild_AREA_TYPE;
	}
	/**
	 * Stores the value as passed, null included; no getter or setter in this class checks the
	 * format.
	 */
	public void setmChild_AREA_TYPE(String tmChild_AREA_TYPE) {
		this.mChild_AREA_TYPE = tmChild_AREA_TYPE;
	}
	
	
}
