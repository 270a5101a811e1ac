/*
 * Wraps one page of monitoring records together with paging figures: total count, page number,
 * page size and page count, all held as ints.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxQueryHeartDetectResponseList extends JkxResponseBase {

	/**
	 * Replaced wholesale by setPAGE, unlike the list wrappers nearby that append one item per
	 * call; it stays null until set.
	 */
	private ArrayList<JkxQueryHeartDetectResponse> PAGE;
	private int COUNT;
	private int PAGE_NO;
	private int PAGE_SIZE;
	private int TOTAL_PAGE;

	public ArrayList<JkxQueryHeartDetectResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxQueryHeartDetectResponse> pAGE) {
		PAGE = pAGE;
	}

	public int getCOUNT() {
		return COUNT;
	}

	public void setCOUNT(int cOUNT) {
		COUNT = cOUNT;
	}

	public int getPAGE_NO() {
		return PAGE_NO;
	}

	public void setPAGE_NO(int pAGE_NO) {
		PAGE_NO = pAGE_NO;
	}

	public int getPAGE_SIZE() {
		return PAGE_SIZE;
	}

	public void setPAGE_SIZE(int pAGE_SIZE) {
		PAGE_SIZE = pAGE_SIZE;
	}

	public int getTOTAL_PAGE() {
		return TOTAL_PAGE;
	}

	public void setTOTAL_PAGE(int tOTAL_PAGE) {
		TOTAL_PAGE = tOTAL_PAGE;
	}

}
