/*
 * Shows a member's mood entries as a paged timeline, grouping rows under month headers and
 * colouring each row by mood type. Data is requested through callback code 2 with a MoodRequest
 * for 20 entries per page: loadFirstPage and onRefresh ask for page 0, while onLoadMore asks for
 * the page holding the next entries. Replies arrive through updateMoods, and finishLoading closes
 * the loading indicator. isRefresh, set by the last request, decides both whether a reply replaces
 * or extends moodList and which indicator is closed. Tapping an entry sends code 3 with the member
 * and entry ids.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.MoodRequest;
import com.obvavik.client.rsp.obj.JkxMoodResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class MoodListPage extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

	private List<JkxMoodResponse> moodList;
	private DragListView listView;
	private MoodAdapter adapter;
	private String memberId;
	/**
	 * Starts true, so the first reply, requested by loadFirstPage, replaces the list.
	 */
	private boolean isRefresh = true;
	private MoodRequest request = new MoodRequest();

	public MoodListPage(Context context, BaseFrameParams params) {
		super(context, params);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_mood_list, null);
	}

	@Override
	protected void initData() {
		setupTitle();
		setupList();
	}

	public void bindHandler(Handler handler) {
		View tv = view.findViewById(R.id.jkx_title_center);
		ViewUtils.bindHandler(tv, handler);
	}

	public void setupTitle() {
		Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		TextView tv = (TextView) view.findViewById(R.id.jkx_title_center);
		tv.setText("情绪");
	}

	private void setupList() {
		listView = (DragListView) view.findViewById(R.id.mood_list);
		
		if (adapter == null) {
			adapter = new MoodAdapter();
		}
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}
	public void updateMoods(List<JkxMoodResponse> list) {
		if (list != null) {
			if (moodList == null) {
				moodList = new ArrayList<JkxMoodResponse>();
			}
			
			// Refresh replies replace the list; load-more replies are merged.
			if (isRefresh) {
				moodList.clear();
				moodList.addAll(list);
			} else {
				// count is how many entries of this page are new; pages hold 20 entries, are
				// zero-based, and defaultType is the page number chosen in onLoadMore. Example:
				// with 25 entries held, page 1 is requested; a full reply gives 1*20 + 20 - 25 =
				// 15, so its last 15 are appended and the five already shown are skipped. With 40
				// held and a reply of 7, count is 7 and all are appended.
				int count = Integer.parseInt(defaultType) * 20 + list.size() - adapter.getCount();
				if (count > 0) {
					int e = list.size();
					int num = 0;
					// The new items sit at the end of the page, so the walk starts count items
					// before the end and keeps the page order.
					for(int i = Math.max(0, e - count); i < e; i++) {
						moodList.add(list.get(i));
						num ++;
						if (num == count) {
							break;
						}
					}
				}
			}
			// Only runs when a list came back; a null reply leaves the rows untouched.
			adapter.notifyDataSetChanged();
		}
	}



	@Override
	public void onRefresh() {
		// Marks the coming reply as a replacement and the refresh indicator as the one to close.
		isRefresh = true;
		defaultType = "0";
		request.setPAGE_NO(defaultType);
		request.setPAGE_SIZE("20");
		request.setMemberId(memberId);
		callback.onPageResult(2, request);
	}

	@Override
	public void onLoadMore() {
		isRefresh = false;
		if (adapter == null) {
			request.setPAGE_NO("0");
		} else {
			int num = adapter.getCount();
			// Integer division gives the page containing the next entry: 25 held gives page 1, 40
			// gives page 2. A partly filled page is fetched again, and updateMoods drops the part
			// already held.
			defaultType = String.valueOf(num/20);
			request.setPAGE_NO(defaultType);
		}
		request.setPAGE_SIZE("20");
		request.setMemberId(memberId);
		callback.onPageResult(2, request);
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void loadFirstPage() {
		request.setMemberId(memberId);
		request.setPAGE_NO("0");
		request.setPAGE_SIZE("20");
		callback.onPageResult(2, request);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putString("member_id", memberId);
		// Position is shifted down by one before indexing moodList, so list position 1 opens the
		// first entry.
		bundle.putString("id", moodList.get(position-1).getID());
		callback.onPageResult(3, bundle);
	}

	public void finishLoading() {
		// loadFirstPage does not touch isRefresh, so after a load-more its reply is merged and
		// this closes the load-more indicator.
		if (isRefresh) {
			listView.onRefreshComplete(true);
		} else {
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

	class MoodAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return moodList == null ? 0 : moodList.size();
		}

		@Override
		public Object getItem(int position) {
			return moodList == null ? null : moodList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MoodItemHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.jkx_mood_list_item, null);
				holder = new MoodItemHolder();
				holder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.first_item_title);
				holder.background = (LinearLayout) convertView.findViewById(R.id.ll_mood_bac);
				holder.yearText = (TextView) convertView.findViewById(R.id.first_item_title_year);
				holder.dateText = (TextView) convertView.findViewById(R.id.date);
				holder.weekText = (TextView) convertView.findViewById(R.id.time);
				holder.moodText = (TextView) convertView.findViewById(R.id.mood_text);
				holder.moodImage = (ImageView) convertView.findViewById(R.id.mood_img);
				holder.lineAbove = convertView.findViewById(R.id.v_c);
				holder.lineBelow = convertView.findViewById(R.id.v_i);
				convertView.setTag(holder);
			} else {
				holder = (MoodItemHolder) convertView.getTag();
			}
			JkxMoodResponse mood = null;
			// Rows sharing a month value show the header only on the first of them; example:
			// months A, A, B give headers at positions 0 and 2. A blank month gives -1, which no
			// position equals, so that row has no header.
			String key = getMonth(position);
			// The upper connector line is hidden on the first row, and the lower one is shown only
			// there.
			if (position == 0) {
				holder.lineAbove.setVisibility(View.GONE);
				holder.lineBelow.setVisibility(View.VISIBLE);
			} else {
				holder.lineAbove.setVisibility(View.VISIBLE);
				holder.lineBelow.setVisibility(View.GONE);
			}
			// 获取当前月份第一次出现的位置
			int TitlePosition = indexOfMonth(key);
			//判断是否是其实位置
			if (position == TitlePosition) {
				// 相等说明需要显示月份title
				holder.titleLayout.setVisibility(View.VISIBLE);
			} else {
				// 不相等说明不是第一次出现，隐藏title
				holder.titleLayout.setVisibility(View.GONE);
			}
			
			mood = (JkxMoodResponse) getItem(position);
			holder.yearText.setText(mood.getDATE_MONTH());
			holder.dateText.setText(mood.getDATE_DAY());
			holder.weekText.setText(mood.getDATE_WEEK());
			// Types 1 to 5 set the icon, background colour and the same phrase the edit page uses
			// for that type; any other value matches no case, so a recycled row keeps the previous
			// row's look.
			switch (mood.getTYPE()) {
			case "1":
				holder.moodImage.setBackgroundResource(R.drawable.xqjl_jh);
				holder.background.setBackgroundColor(Color.parseColor("#C7B6FF"));
				holder.moodText.setText("心情超级棒耶~");
				break;
			case "2":
				holder.moodImage.setBackgroundResource(R.drawable.xqjl_c);
				holder.background.setBackgroundColor(Color.parseColor("#8EA1CD"));
				holder.moodText.setText("心情不爽哦~");
				break;

			case "3":
				holder.moodImage.setBackgroundResource(R.drawable.xqjl_jc);
				holder.background.setBackgroundColor(Color.parseColor("#7C91C2"));
				holder.moodText.setText("心情超级烂好嘛~");
				break;

			case "4":
				holder.moodImage.setBackgroundResource(R.drawable.qx_bq_yb_xzh);
				holder.background.setBackgroundColor(Color.parseColor("#FFD595"));
				holder.moodText.setText("心情一般般啦~");
				break;

			case "5":
				holder.moodImage.setBackgroundResource(R.drawable.qx_bq_h_xzh);
				holder.background.setBackgroundColor(Color.parseColor("#D5C9F9"));
				holder.moodText.setText("心情美美哒~");
				break;
			}
			return convertView;
		}
		
	    /**
	     * 获得该位置条目的月份，空白时返回空字符串
	     * @param position
	     * @return
	     */
	    public String getMonth(int position){
	    	// Only an all-blank month is turned into an empty string; other values are returned
	    	// untrimmed, so values that differ only in spaces count as different months.
	    	String th = moodList.get(position).getDATE_MONTH();
	    	if (th.trim().equals("")) {
				th = "";
			}
	        return th;
	    }
	    
	    /**
	     * 获得该月份第一次出现的位置，没有时返回-1
	     * @param th
	     * @return
	     */
	    public int indexOfMonth(String th){
			if (!th.equals("")) {
				// Linear scan from the top, so each row bind costs up to the list length.
				for (int i = 0; i < getCount(); i++) {
					String item = moodList.get(i).getDATE_MONTH();
					if (!item.equals("") && item.equals(th))
						return i;
				}
			}
	        return -1;
	    }

		class MoodItemHolder {
			RelativeLayout titleLayout;
			LinearLayout background;
			TextView yearText;
			TextView dateText;
			TextView weekText;
			TextView moodText;
			ImageView moodImage;
			View lineAbove;
			View lineBelow;
		}

	}

}
