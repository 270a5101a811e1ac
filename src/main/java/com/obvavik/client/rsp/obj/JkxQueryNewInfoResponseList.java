/*
 * Collects article entries one per setmList call, along with paging figures. The paging values are
 * kept as strings, unlike the int fields in JkxQueryHeartDetectResponseList, so arithmetic on them
 * needs parsing first.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxQueryNewInfoResponseList extends JkxResponseBase{

	private ArrayList<JkxQueryNewInfoResponse> mList;
	private String COUNT;
	private String PAGE_NO;
	private String PAGE_SIZE;
	private String TOTAL_PAGE;
	public String getCOUNT() {
		return COUNT;
	}
	public void setCOUNT(String cOUNT) {
		COUNT = cOUNT;
	}
	public String getPAGE_NO() {
		return PAGE_NO;
	}
	public void setPAGE_NO(String pAGE_NO) {
		PAGE_NO = pAGE_NO;
	}
	public String getPAGE_SIZE() {
		return PAGE_SIZE;
	}
	public void setPAGE_SIZE(String pAGE_SIZE) {
		PAGE_SIZE = pAGE_SIZE;
	}
	public String getTOTAL_PAGE() {
		return TOTAL_PAGE;
	}
	public void setTOTAL_PAGE(String tOTAL_PAGE) {
		TOTAL_PAGE = tOTAL_PAGE;
	}
	public ArrayList<JkxQueryNewInfoResponse> getmList() {
		return mList;
	}
	/**
	 * Appends rather than replaces. Null input is skipped, and the list exists only after the
	 * first non-null entry.
	 */
	public void setmList(JkxQueryNewInfoResponse mList) {
		if (mList != null) {
			if (this.mList == null) {
				this.mList = new ArrayList<JkxQueryNewInfoResponse>();
			}
			this.mList.add(mList);
		}
	}
	
}
