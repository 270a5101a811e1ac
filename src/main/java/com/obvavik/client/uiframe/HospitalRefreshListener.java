/*
 * Pages the followed-hospital list the same way as the doctor listener, under code 2. A refresh
 * sets the owner's refreshing flag, sends its defaultType as page and resets the local counter.
 * Each load-more clears that flag so rows append, and increments the counter, so the first
 * load-more after any refresh asks for page 1.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.view.DragListView;

class HospitalRefreshListener implements DragListView.OnRefreshLoadingMoreListener{

	final AttentionView owner;
	
	String pageNo,pageSize;
	
	HospitalRefreshListener(AttentionView owner){
		this.owner = owner;
		pageNo = "0";
		pageSize = "20"; 
	}
	
	@Override
	public void onRefresh() {
		owner.hospitalRefreshing = true;
		pageNo = "0"; 
		owner.hospitalRequest.setPAGE_NO(owner.defaultType);
		owner.callback.onPageResult(2, owner.hospitalRequest);
	}

	@Override
	public void onLoadMore() {
		owner.hospitalRefreshing = false;
		
		pageNo = String.valueOf(Integer.parseInt(pageNo) + 1);
		owner.hospitalRequest.setPAGE_NO(pageNo);
		owner.callback.onPageResult(2, owner.hospitalRequest);
	}
}
