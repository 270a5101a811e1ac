/*
 * Accumulates JkxDoctorTeamResponse items. Each setmList call appends one item, null arguments are
 * dropped, and the list is only created when the first non-null item arrives.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxDoctorTeamResponseList extends JkxResponseBase{
	private ArrayList<JkxDoctorTeamResponse> mList;
	
	public ArrayList<JkxDoctorTeamResponse> getmList() {
		return mList;
	}

	public void setmList(JkxDoctorTeamResponse jkxDoctorTeam) {

		if(jkxDoctorTeam == null){
			return;
		}
		
		if(mList == null){
			mList = new ArrayList<JkxDoctorTeamResponse>();
		}
		
		mList.add(jkxDoctorTeam);
	}
	
	
}
