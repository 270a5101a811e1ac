/*
 * Wraps one page of exercise history entries. The list reference is stored and returned unchanged,
 * and is null until set.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxSportHistoryRecordResponseList {

	private ArrayList<JkxSportHistoryRecordResponse> PAGE;

	public ArrayList<JkxSportHistoryRecordResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxSportHistoryRecordResponse> pAGE) {
		PAGE = pAGE;
	}

}
