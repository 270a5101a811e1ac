/*
 * Works the same way as JkxFamilyMemberListResponse for JkxFamilyMemberResponses items but does
 * not extend JkxResponseBase. Null items are skipped, the list is built lazily, and each call adds
 * exactly one element.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxFamilyMemberResponseLists {

	private ArrayList<JkxFamilyMemberResponses> mList;

	public ArrayList<JkxFamilyMemberResponses> getmList() {
		return mList;
	}

	public void setmList(JkxFamilyMemberResponses mList) {
		
		if(mList == null){
			return;
		}
		
		if(this.mList == null){
			this.mList = new ArrayList<JkxFamilyMemberResponses>();
		}
		
		this.mList.add(mList);
	}
	
	
}
