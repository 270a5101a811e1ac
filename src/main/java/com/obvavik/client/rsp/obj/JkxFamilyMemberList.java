/*
 * Gathers JkxQueryFamilyMemberResponse items, one per setmList call. Null items are ignored and
 * the list is created lazily, so getmList stays null until something is added.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxFamilyMemberList extends JkxResponseBase{
	private ArrayList<JkxQueryFamilyMemberResponse> mList;

	public ArrayList<JkxQueryFamilyMemberResponse> getmList() {
		return mList;
	}

	public void setmList(JkxQueryFamilyMemberResponse mList) {
		
		if(mList == null){
			return;
		}
		
		// The parameter shadows the field, so this.mList is needed to test and grow the stored
		// list.
		if(this.mList == null){
			this.mList = new ArrayList<JkxQueryFamilyMemberResponse>();
		}
		
		this.mList.add(mList);
	}
	
	
}
