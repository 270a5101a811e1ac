/*
 * Extends JkxResponseBase and appends one JkxFamilyMemberResponses item per setmList call. Null
 * items are skipped, and getmList returns null before the first add.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxFamilyMemberListResponse extends JkxResponseBase {

	private ArrayList<JkxFamilyMemberResponses> mList;

	public ArrayList<JkxFamilyMemberResponses> getmList() {
		return mList;
	}

	public void setmList(JkxFamilyMemberResponses mList) {
		
		if(mList == null){
			return;
		}
		
		// Using this.mList here reaches the field rather than the same-named parameter.
		if(this.mList == null){
			this.mList = new ArrayList<JkxFamilyMemberResponses>();
		}
		
		this.mList.add(mList);
	}
	
	
}
