/*
 * Holds one growth entry as plain strings (title, id, content, number and type) together with a
 * total count, each reached through a plain getter and setter.
 */
package com.obvavik.client.rsp.obj;

public class JkxPersonResponse {
	private String GROWTH_TITLE;
	private String GROWTH_ID;
	private String GROWTH_CONTENT;
	/**
	 * The number is kept as text, so any arithmetic on it needs parsing by the caller.
	 */
	private String GROWTH_NUM;
	private String GROWTH_TYPE;
	/**
	 * The total item count also arrives as a String and is stored on each entry, not on a list
	 * wrapper.
	 */
	private String totalItems;

	public String getGROWTH_TITLE() {
		return GROWTH_TITLE;
	}

	public void setGROWTH_TITLE(String gROWTH_TITLE) {
		GROWTH_TITLE = gROWTH_TITLE;
	}

	public String getGROWTH_ID() {
		return GROWTH_ID;
	}

	public void setGROWTH_ID(String gROWTH_ID) {
		GROWTH_ID = gROWTH_ID;
	}

	public String getGROWTH_CONTENT() {
		return GROWTH_CONTENT;
	}

	public void setGROWTH_CONTENT(String gROWTH_CONTENT) {
		GROWTH_CONTENT = gROWTH_CONTENT;
	}

	public String getTotalItems() {
		return totalItems;
	}

	public void setTotalItems(String totalItems) {
		this.totalItems = totalItems;
	}

	public String getGROWTH_TYPE() {
		return GROWTH_TYPE;
	}

	public void setGROWTH_TYPE(String gROWTH_TYPE) {
		GROWTH_TYPE = gROWTH_TYPE;
	}

	public String getGROWTH_NUM() {
		return GROWTH_NUM;
	}

	public void setGROWTH_NUM(String gROWTH_NUM) {
		GROWTH_NUM = gROWTH_NUM;
	}

}
