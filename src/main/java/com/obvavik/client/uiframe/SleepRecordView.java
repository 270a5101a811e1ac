/*
 * Shows a member's sleep records in a DragListView with pull-to-refresh and load-more. Requests
 * are handed to the host through callback.onPageResult(2, request), and the host is expected to
 * call updateList and then finishRefresh. The refreshing flag, set by onRefresh or onLoadMore,
 * chooses replace versus append and which indicator to close. Each row shows a quality icon picked
 * from a code, the duration formatted as hours and minutes, and the sleep and get-up times. A row
 * tap asks the host for detail under code 3.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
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
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.SleepListItem;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lists sleep records 20 per page. Consecutive rows sharing the same month are grouped under one
 * header.
 */
public class SleepRecordView extends BaseFrameView implements View.OnClickListener,AdapterView.OnItemClickListener,DragListView.OnRefreshLoadingMoreListener{

	/**
	 * Created lazily by updateList. The adapter and the group helpers read it directly.
	 */
	private List<SleepListItem> sleepList;
	
	private String memberId;
	
	private DragListView listView;
	
	private SleepAdapter adapter;
	private boolean refreshing = true;
	/**
	 * Shared by requestData and onLoadMore; each call overwrites its member id and page fields.
	 */
	private com.obvavik.client.request.obj.SleepListRequest request = new com.obvavik.client.request.obj.SleepListRequest();

	public SleepRecordView(Context context, BaseFrameParams p) {
		super(context, p);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_health_sleep_list_view, null);
	}

	public void bindTitleHandler(Handler h) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), h);
	}
	
	/**
	 * Must run before any updateList call, since updateList notifies the adapter created here.
	 */
	public void initListView(){
		listView=(DragListView) view.findViewById(R.id.rh_vaccination_list);
		listView.setOnItemClickListener(this);
		adapter=new SleepAdapter();
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
	}
	
	public void finishRefresh(){
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}
	
	/**
	 * Uses defaultType as the page number, so onRefresh sets it to "0" before calling this.
	 */
	public void requestData(){
		request.setMemberId(memberId);
		request.setPAGE_NO(defaultType);
		request.setPAGE_SIZE("20");
		callback.onPageResult(2, request);
	}
	
	private void initTitleBar(){
		Button btn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(this);
		TextView t = (TextView) view.findViewById(R.id.jkx_title_center);
		t.setText("睡眠记录");
	}
	
	
	/**
	 * Same paging rule as the disease list. A null refresh result leaves the list cleared and
	 * notifies the adapter.
	 */
	public void updateList(ArrayList<SleepListItem> list){
		// In load-more mode the reply's items are appended from its start until number of them are
		// added. Example: 40 rows shown, page 2 returns 20, so number = 2*20+20-40 = 20 and all 20
		// are appended. If number <= 0, nothing is appended.
		if (sleepList == null) {
			sleepList = new ArrayList<SleepListItem>();
		}
		/**
		 * 当为下刷新的时候调用
		 */
		if (refreshing) {
			sleepList.clear();
			if (list != null) {
				sleepList.addAll(list);
			}
		} else {
			if(list == null){
				return;
			}
			int number = Integer.parseInt(defaultType)
					* 20 + list.size()
					- adapter.getCount();
			if (number > 0) {
				int c = 0;
				for (int i = 0; i < list.size(); i++) {
					sleepList.add(list.get(i));
					c++;
					if (c == number) {
						break;
					}
				}
			}
		}
		// Notifies in both modes, but not after a null load-more reply, which returns early.
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Only the back button is handled; it sends code 1 with no data.
	 */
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

	@Override
	protected void initData() {
		initTitleBar();
		initListView();
	}
	
	/**
	 * Matches digits only, with no sign or decimal point. Because the pattern uses *, an empty
	 * string also counts as numeric.
	 */
	public boolean isNumeric(String str){
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if( !isNum.matches() ){
			return false;
		}
		return true;
	}
	
	/**
	 * Returns 0 for an empty or non-digit value, so such rows show 00小时00分钟. Example: "495" gives
	 * 495.
	 */
	private int parseMinutes(String v) {
		if ("".equals(v) || !isNumeric(v)) {
			return 0;
		}
		return Integer.valueOf(v);
	}
	
	/**
	 * Reports 0 rows until updateList has created sleepList.
	 */
	class SleepAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return sleepList==null?0:sleepList.size();
		}

		@Override
		public Object getItem(int posi) {
			return sleepList==null?null:sleepList.get(posi);
		}

		@Override
		public long getItemId(int posi) {
			return posi;
		}

		@Override
		public View getView(int posi, View v, ViewGroup parent) {
			SleepViewHolder holder  = null;
			if (v == null) {
				v = LayoutInflater.from(context).inflate(R.layout.jkx_health_sleep_list_item, null);
				holder = new SleepViewHolder();
				holder.titleLayout=(LinearLayout) v.findViewById(R.id.title);
				holder.monthView = (TextView)v.findViewById(R.id.sleep_month);
				holder.dayWeekView = (TextView)v.findViewById(R.id.sleep_day_week);
				holder.fromToView = (TextView)v.findViewById(R.id.sleep_from_to);
				holder.durationView = (TextView)v.findViewById(R.id.sleep_during);
				holder.statusIcon = (ImageView)v.findViewById(R.id.slee_img);
				v.setTag(holder);
			} else {
				holder = (SleepViewHolder)v.getTag();
			}
			// The header is shown only on the first row carrying this month. A blank month gives
			// -1 and never a header. Each call scans the whole list.
			if(posi == indexOfGroup(groupTitle(posi))) {
				holder.titleLayout.setVisibility(View.VISIBLE);
			}else {
				holder.titleLayout.setVisibility(View.GONE);
			}
			SleepListItem sleep = (SleepListItem)getItem(posi);
			//根据后台返回字段显示对应状态图片
			if ("1".equals(sleep.getQuality())) {
				holder.statusIcon.setBackgroundResource(R.drawable.sleep_group);
			} else if ("2".equals(sleep.getQuality())) {
				holder.statusIcon.setBackgroundResource(R.drawable.sleep_normal);
			} else {
				holder.statusIcon.setBackgroundResource(R.drawable.sleep_bad);
			}
			holder.monthView.setText(sleep.getMonth());
			holder.dayWeekView.setText(sleep.getDayWeek());
			//时长（分钟）显示为“xx小时xx分钟”
			int minutes = parseMinutes(sleep.getDuration());
			int hour = minutes / 60;
			int minute = minutes % 60;
			StringBuilder timeBuilder = new StringBuilder();
			timeBuilder.append(hour < 10 ? "0" : "").append(hour).append("小时")
				.append(minute < 10 ? "0" : "").append(minute).append("分钟");
			holder.durationView.setText(timeBuilder.toString());
			
			// The sleep time is shown before the get-up time, separated by a dash.
			holder.fromToView.setText(sleep.getSleepTime() + " — " + sleep.getGetUpTime());
			return v;
		}
		
		class SleepViewHolder {
			ImageView statusIcon;
			TextView monthView;
			TextView dayWeekView;
			TextView fromToView;
			TextView durationView;
			LinearLayout titleLayout;
		}
		
		/**
		 * 根据分组的position返回标题
		 */
		public String groupTitle(int position) {
			// A month of only whitespace becomes "". Any other month is returned as is, untrimmed.
			String date = sleepList.get(position).getMonth();
			if (date.trim().equals("")) {
				return "";
			} else {
				return date;
			}
		}
		
		/**
		 * 检查传入的字符串是不是title的第一个
		 * @param title 标题
		 * @return 存在就返回title的第一次出现的位置，否则返回-1
		 */
		public int indexOfGroup(String title) {
			// Scans rows from 0 with an exact string match, skipping empty months. Example: months
			// March, March, April give 0 for March and 2 for April.
			int i;
			if (!title.equals("")) {
				for (i = 0; i < getCount(); i++) {
					String time = sleepList.get(i).getMonth();
					if (!time.equals("")) {
						if (time.equals(title)) {
							return i;
						}
					}
				}
				return -1;
			}
			return -1;
		}
	}



	
	/**
	 * Resets to page 0, and requestData also sets the page size to 20. updateList then clears the
	 * list before adding the reply.
	 */
	@Override
	public void onRefresh() {
		refreshing=true;
		defaultType = "0";
		requestData();
	}

	/**
	 * The next page is the number of full pages held. Example: 40 rows requests page "2". If
	 * adapter is null, defaultType is left unchanged.
	 */
	@Override
	public void onLoadMore() {
		refreshing=false;
		if(adapter==null){
			request.setPAGE_NO("0");
		}else{
			defaultType = String.valueOf(adapter.getCount() / 20);
			request.setPAGE_NO(defaultType);
		}
		request.setPAGE_SIZE("20");
		callback.onPageResult(2, request);
	}

	/**
	 * requestData copies this into the request, so it must be set before the first refresh.
	 */
	public void setMemberId(String memberId){
		this.memberId=memberId;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int posi, long id) {
		// Looks up adapter row posi - 1 and opens its detail (code 3), passing its id under "ID".
		SleepListItem data=(SleepListItem)adapter.getItem(posi-1);
		Bundle b = new Bundle();
		b.putString("ID", data.getId());
		callback.onPageResult(3, b);
	}

	
}
