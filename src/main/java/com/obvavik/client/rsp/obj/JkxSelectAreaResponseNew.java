/*
 * Holds one area with ID, name, level and type, and collects its child areas one at a time.
 * Children arrive through setmAreaResponseChildNews, which appends. They are read back as the
 * whole list through getmAreaResponseChildNews.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxSelectAreaResponseNew{

	private String mAREA_ID;//地区ID
	private String mAREA_NAME;//地区名字
	private String mAREA_LEVEL;//地区层级
	private String mAREA_TYPE;
	private ArrayList<JkxSelectAreaResponseChildNew> mAreaResponseChildNewsList;//子类list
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
	public ArrayList<JkxSelectAreaResponseChildNew> getmAreaResponseChildNews() {
		return mAreaResponseChildNewsList;
	}
	/**
	 * Null is skipped and the list is created on the first non-null child, so the getter returns
	 * null, not an empty list, for an area with no children.
	 */
	public void setmAreaResponseChildNews(JkxSelectAreaResponseChildNew mAreaResponseChildNews) {
		if (mAreaResponseChildNews != null) {
			if (this.mAreaResponseChildNewsList == null) {
				this.mAreaResponseChildNewsList = new ArrayList<JkxSelectAreaResponseChildNew>();
			}
			this.mAreaResponseChildNewsList.add(mAreaResponseChildNews);
		}
	}
	public String getmAREA_TYPE() {
		return mAREA_TYPE;
	}
	public void setmAREA_TYPE(String mAREA_TYPE) {
		this.mAREA_TYPE = mAREA_TYPE;
	}
	
	
	
}
