/*
 * Pages the followed-doctor list. A pull refresh puts the owner in refresh mode, resets the local
 * counter to "0" and resends the shared request with the owner's defaultType as page. Each
 * load-more switches to append mode and counts up from there ("0" to "1" to "2"), sending that
 * page under code 4.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.view.DragListView;

class DoctorRefreshListener implements DragListView.OnRefreshLoadingMoreListener{

	final AttentionView owner;
	
	String pageNo,pageSize;
	
	DoctorRefreshListener(AttentionView owner){
		this.owner = owner;
		pageNo = "0";
		pageSize = "20"; 
	}
	
	@Override
	public void onRefresh() {
		owner.doctorRefreshing = true;
		pageNo = "0";
		owner.doctorRequest.setPAGE_NO(owner.defaultType);
		owner.callback.onPageResult(4, owner.doctorRequest);
	}

	@Override
	public void onLoadMore() {
		owner.doctorRefreshing = false;

		pageNo = String.valueOf(Integer.parseInt(pageNo) + 1);
		owner.doctorRequest.setPAGE_NO(pageNo);
		owner.callback.onPageResult(4, owner.doctorRequest);
	}
}
