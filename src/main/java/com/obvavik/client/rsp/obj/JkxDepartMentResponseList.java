/*
 * Collects JkxDepartMenResponse items one at a time: setmList appends to the list rather than
 * replacing it, and getmList returns that same list object.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxDepartMentResponseList extends JkxResponseBase{
	private ArrayList<JkxDepartMenResponse> mList;
	
	public ArrayList<JkxDepartMenResponse> getmList() {
		return mList;
	}

	public void setmList(JkxDepartMenResponse jkxDepartMentList) {

		// Null items are dropped, so getmList stays null until the first non-null item arrives.
		if(jkxDepartMentList == null){
			return;
		}
		
		if(mList == null){
			mList = new ArrayList<JkxDepartMenResponse>();
		}
		
		mList.add(jkxDepartMentList);
	}
	

}
