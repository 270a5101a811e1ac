/*
 * Lists medical cards in pages of 20 so the user can pick one, and talks to the host only through
 * the page callback: code 1 for back, 2 with the chosen card, and 3 with the query request
 * whenever a page is needed. onRefresh and onLoadMore set firstPage and store the page number in
 * defaultType. The host then passes the page to setCards, which either replaces the list or
 * appends only the unseen cards. completeLoading uses the same flag to end the matching list
 * animation.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.MedicalCardQueryRequest;
import com.obvavik.client.rsp.obj.JkxMedicalCardResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;
import com.obvavik.client.view.DragListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicalCardListView extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener,DragListView.OnRefreshLoadingMoreListener {
	private MedicalCardAdapter adapter;
	private DragListViewForScrollView listView;
	private ArrayList<JkxMedicalCardResponse> cardList;
	private boolean firstPage=true;
	/**
	 * One request object is reused for every page, so the name and number set by setQuery stay in
	 * place across refreshes and load-more calls.
	 */
	private MedicalCardQueryRequest request = new MedicalCardQueryRequest();
	
	public MedicalCardListView(Context context, PageCallback cb) {
		super(context, cb);
	}
	
	class MedicalCardAdapter extends BaseAdapter {
		private int selectedPosition = -1;// 选中的位置
		
		public void setSelectedPosition(int position) {
			selectedPosition = position;
			notifyDataSetChanged();
		}
		
		class CardViewHolder {
			TextView nameText;
			TextView cardNoText;
		}
		@Override
		public int getCount() {
			return cardList == null ? 0 : cardList.size();
		}

		@Override
		public Object getItem(int position) {
			return cardList == null ? null : cardList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CardViewHolder holder;
			// Rows are recycled: a new row is inflated and its two text views cached in the tag
			// only when the list offers no old row to reuse.
			if (convertView == null) {
				holder = new CardViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.jkx_medical_card_item, null);
				holder.nameText = (TextView) convertView.findViewById(R.id.resident_name);
				holder.cardNoText = (TextView) convertView.findViewById(R.id.card_NO);
				convertView.setTag(holder);
			} else {
				holder = (CardViewHolder) convertView.getTag();
			}
			JkxMedicalCardResponse card = (JkxMedicalCardResponse) getItem(position);
			holder.nameText.setText(card.getPATIENT_NAME());
			holder.cardNoText.setText(card.getPATIENT_CARD());
			return convertView;
		}
	}
	
	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_medical_card_list, null);
	}
	
	@Override
	protected void initData() {
		setupTitleBar();
		initList();
	}
	
	public void bindTitleHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_left_btn), handler);
	}
	
	public void setCards(List<JkxMedicalCardResponse> cards) {
		// Needs initList to have created the adapter and needs cards to be non-null; firstPage is
		// whatever the last onRefresh or onLoadMore left.
		if (cardList == null) {
			cardList = new ArrayList<JkxMedicalCardResponse>();
		}
		if(firstPage){
			cardList.clear();
			cardList.addAll(cards);
		}else{
			int loadCount = cards.size();
			// limit is the number of new cards: the page's start index plus the returned count,
			// minus the cards already shown. Example: with 25 shown, onLoadMore asks for page 1
			// and the server returns 20, so limit = 1*20+20-25 = 15, the loop starts at index 5
			// and adds the last 15. With exactly 40 shown and an empty page, limit is 0 and
			// nothing is added.
			int limit = Integer.parseInt(defaultType)*20+loadCount-adapter.getCount();
			if (limit > 0) {
				int j=0;
				// Walks the page forward from the first item not yet shown, so items keep their order.
				// At most limit items are taken from the end.
				for(int i=Math.max(0, cards.size()-limit);i<cards.size();i++) {
					cardList.add(cards.get(i));
					j++;
					if(j==limit){
						break;
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Subtracts one from the list position to get the card's index; the chosen card goes to
		// the host under "medical_card_info".
		JkxMedicalCardResponse card = (JkxMedicalCardResponse) adapter.getItem(position - 1);
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("medical_card_info", card);
		callback.onPageResult(2, param);
	}
	
	public void initList() {
		listView = (DragListViewForScrollView)view.findViewById(R.id.mFamilyMemberList);
		TextView emptyView = (TextView) view.findViewById(R.id.search_empty);
		listView.setEmptyView(emptyView);
		adapter=new MedicalCardAdapter();
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}
	
	public void setupTitleBar() {
		Button back = (Button) view.findViewById(R.id.jkx_title_left_btn);
		back.setVisibility(View.VISIBLE);
		back.setBackgroundResource(R.drawable.bt_back);
		back.setOnClickListener(this);
		
		TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
		title.setText("选择就诊卡");
	}
	
	public void setQuery(String queryName, String queryNo) {
		request.setCardNo(queryNo);
		request.setPatientName(queryName);
	}

	@Override
	public void onRefresh() {
		firstPage=true;
		defaultType="0";
		
		request.setPAGE_SIZE("20");
		request.setPAGE_NO(defaultType);
		callback.onPageResult(3, request);
	}

	@Override
	public void onLoadMore() {
		firstPage=false;
		// The next page number is the count of full pages already shown; 45 cards give page 2. A
		// partly filled last page is asked for again, and setCards drops the cards it repeats.
		int count = adapter.getCount()/20;
		defaultType = String.valueOf(count);
		
		request.setPAGE_NO(defaultType);
		request.setPAGE_SIZE("20");
		callback.onPageResult(3, request);
	}
	
	public void completeLoading(){
		// Ends the refresh animation after a first-page request and the load-more animation
		// otherwise, so it belongs after the host has answered the last request.
		if(firstPage){
			listView.onRefreshComplete(true);
		}else{
			listView.onLoadMoreComplete(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		default:
			break;
		}
	}
}
