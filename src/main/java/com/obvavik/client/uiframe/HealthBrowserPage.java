/*
 * Shows a paged, pull-to-refresh timeline of health diary records, and passes each user action to
 * the host through callback.onPageResult as an integer code plus a payload. The host calls
 * requestFirstPage, fetches the page and hands the result to setRecords, then calls
 * completeRefresh. onRefresh and onLoadMore repeat that cycle, reusing one HealthRecordRequest,
 * while the refreshing flag decides whether setRecords replaces the list or appends to it. The
 * records list is shared with the inner adapter, which groups rows by date and wires a delete
 * button on each row. A delete goes from the row button (code 8) to showDeleteDialog, then to the
 * dialog callback, then to removeDeletedRecord.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvavik.client.AppState;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.HealthRecordRequest;
import com.obvavik.client.rsp.obj.JkxQueryBrChildResponse;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CustomAlertDialog;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 健康日记
 */
public class HealthBrowserPage extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {


	private DragListView listView;

	private HealthRecordAdapter recordAdapter;

	/**
	 * Backing list that HealthRecordAdapter reads straight from this field; it stays null until
	 * the first setRecords call, and while it is null the adapter reports zero rows.
	 */
	private List<JkxQueryBrChildResponse> records;

	/**
	 * Starts true so the first setRecords after requestFirstPage replaces rather than appends;
	 * onRefresh sets it true, onLoadMore sets it false, and completeRefresh and setRecords branch
	 * on it.
	 */
	private boolean refreshing = true;

	private boolean loadEnabled = true;
	
	/**请求的参数*/
	private HealthRecordRequest requestParams;

	/**删除的对象*/
	JkxQueryBrChildResponse selectedRecord;

	private TextView noDataView;

	TextView titleText;
	
	public HealthBrowserPage(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {

		view = LayoutInflater.from(context).inflate(R.layout.jkx_health_browser_view, null);
	}
	
	public void bindHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}

	@Override
	protected void initData() {
		
		initTitleBar();
		// initTitleBar has to run first because it looks up listView, which initListView then
		// uses.
		initListView();
	}

	
	public void  initTitleBar()
    {  	
    	TextView centerView = (TextView) view.findViewById(R.id.jkx_title_center);
    	centerView.setText("健康日记");
    	
    	Button leftBtn =  (Button)view.findViewById(R.id.jkx_title_left_btn);
	    leftBtn.setVisibility(View.VISIBLE);
	    leftBtn.setOnClickListener(this);
	    
	    //DragListView
	    listView = (DragListView) view.findViewById(R.id.helth_browser_list);
	    
	    Button rigntBtn =  (Button)view.findViewById(R.id.jkx_title_right_btn);
	    rigntBtn.setVisibility(View.VISIBLE);
	    rigntBtn.setBackgroundResource(R.drawable.ic_health_add);
	    rigntBtn.setOnClickListener(this);
	    
	    listView.setOnRefreshListener(this);
    }
	
	public void initListView() {
				
		noDataView = (TextView) view.findViewById(R.id.no_data_des);
		listView.setOnItemClickListener(this);
		
		recordAdapter = new HealthRecordAdapter();
		listView.setAdapter(recordAdapter);
		
	}
	
	public void setLoadEnabled(boolean loadEnabled)
	{
		this.loadEnabled = loadEnabled;
	
	}
	
	@Override
	public void onClick(View v) {
		
		// Dispatches title-bar taps by view id: the left button reports code 3 and the right (add)
		// button reports code 6, both with a null payload.
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(3, null);
			break;
		case R.id.jkx_title_right_btn:
			// 添加新日记
			if (AppState.settings == null) {
				// A settings map that already exists is left as it is; only a freshly created map
				// is seeded with IsRef set to "1".
				AppState.settings = new HashMap<String, String>();
				AppState.settings.put("IsRef", "1");
			}
			callback.onPageResult(6,null);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 删除后清除界面上的数据
	 */
	public void removeDeletedRecord(){
		
		// Requires showDeleteDialog to have stored selectedRecord; matching is by WCH_ID, so the
		// list entry does not have to be the same object.
		String wch_id = selectedRecord.getWCH_ID();
		
		// Only the first record with that id is removed, and the loop stops there; if none
		// matches, the list is left as it is but the adapter is still notified.
		for (int i = 0; i < records.size(); i++) {
			
			if(wch_id.equals(records.get(i).getWCH_ID())){
				records.remove(i);
				break;
			}
			
		}
		
		recordAdapter.notifyDataSetChanged();
		
	}

	/**
	 * Builds a fresh request at page "0" with 20 rows; onRefresh and onLoadMore later change this
	 * same object, so they depend on this running first, and defaultType keeps the page number as
	 * text for setRecords.
	 */
	public void requestFirstPage() {
		defaultType = "0";			
		requestParams = new HealthRecordRequest();
		requestParams.setPAGE_NO(defaultType);
		requestParams.setPAGE_SIZE("20");
		callback.onPageResult(1, requestParams);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
		// The position is shifted down by one before indexing records, so list position 1 maps to
		// records[0]; the tapped record itself is sent with code 2.
		JkxQueryBrChildResponse record = records.get(position - 1);
		callback.onPageResult(2, record);
	}

	@Override
	public void onRefresh() {
		
		// Resets to page "0" so the response replaces the list; unlike requestFirstPage, it also
		// sets the refresh-or-load-more flag on the request.
		refreshing = true;
		defaultType = "0";
		requestParams.setPAGE_NO(defaultType);
		requestParams.setPAGE_SIZE("20");
		requestParams.setmRefreshOrLoadMore(true);
		callback.onPageResult(1, requestParams);
		
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		
		if(recordAdapter==null){
			requestParams.setPAGE_NO("0");
		}else{
			// The next page index is the number of rows shown divided by 20, rounded down: 40 rows
			// ask for page "2", and 25 rows ask for page "1" again, after which setRecords appends
			// only the part of that page not yet shown.
			defaultType = recordAdapter.getCount()/20+"";
			requestParams.setPAGE_NO(defaultType);
		}
		
		requestParams.setPAGE_SIZE("20");
		requestParams.setmRefreshOrLoadMore(true);
		callback.onPageResult(1, requestParams);	
		
		
	}
	
	/**
	 * Stops whichever indicator the last request started, chosen by the refreshing flag that
	 * onRefresh or onLoadMore set.
	 */
	public void completeRefresh() {
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}
	
	public void setRecords(List<JkxQueryBrChildResponse> records) {
		
		// Every call first switches back to showing the list; only the empty-refresh branch below
		// shows the no-data text again.
		noDataView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		
		// Created lazily; after that the same list instance is kept and cleared or extended in
		// place, because the adapter reads it through the field.
		if(this.records==null){
			this.records = new ArrayList<JkxQueryBrChildResponse>();
		}
		if (refreshing) {
			
			// Cleared before the null check, so an empty refresh also empties the visible list.
			this.records.clear();
			//无数据
			if(records==null){
				noDataView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				recordAdapter.notifyDataSetChanged();
				return;
			}
			
			this.records.addAll(records);
			
		} else {
			//无数据  记录已经全部加载完毕
			if(records==null){
				recordAdapter.notifyDataSetChanged();
				return;
			}
			// Counts the rows on the returned page that are not shown yet: page start (page number
			// × 20) plus page length minus rows already shown. With 25 rows shown and page "1"
			// holding 20 records, 20 + 20 − 25 = 15, so indexes 5 to 19 are appended; a result of
			// zero or less appends nothing.
			int addCount = Integer.parseInt(defaultType)*20+records.size()-recordAdapter.getCount();
			
			if (addCount > 0) {
				int temp = 0;
				// Appends the last addCount items of the page in their original order.
				for (int i = Math.max(0, records.size() - addCount); i < records.size(); i++) {
					this.records.add(records.get(i));
					temp++;
					if (temp == addCount) {
						break;
					}
				}
			}
			
		}
		recordAdapter.notifyDataSetChanged();
		
		
		
	}
	
	public void showDeleteDialog(ArrayList<Object> values) {
		
		
		
		// The casts assume the list order that DeleteClickListener builds; a list of any other
		// shape fails with a ClassCastException or an IndexOutOfBoundsException.
		HealthRecordAdapter.RecordItemHolder holder = (HealthRecordAdapter.RecordItemHolder) values.get(0);
		// HealthRecordDeleteCallback and removeDeletedRecord both read this after the dialog closes.
		selectedRecord = (JkxQueryBrChildResponse) values.get(1);
		
		titleText = holder.deleteButton;
		
		String[] btnTitle = { "确定", "取消" };
		
		// Shows a confirm/cancel dialog; the answer is handled by HealthRecordDeleteCallback,
		// which receives this page.
		CustomAlertDialog.show(context, 1, "确定要删除吗？", "提示", btnTitle, new HealthRecordDeleteCallback(this));
		
		
	}
	
	/**
	 * Renders records as a date-grouped timeline with two row styles chosen by ARCHIVES_TYPE; it
	 * keeps no list of its own and reads the page's records field on every call.
	 */
	class HealthRecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return records == null ? 0 : records.size();
		}

		@Override
		public Object getItem(int position) {
			return records == null ? null : records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RecordItemHolder holder;
			// A new row is inflated only when no recycled view is offered; the holder is stored as
			// the view's tag so later calls skip the findViewById lookups.
			if (convertView == null) {
				
				holder = new RecordItemHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.jkx_item, null);

				holder.dateHeader = (TextView) convertView.findViewById(R.id.tv_Date);
				holder.lineDown2 = convertView.findViewById(R.id.tv_line_down2);
				holder.lineDown3 = convertView.findViewById(R.id.tv_line_down3);
				holder.lineImage = (ImageView) convertView.findViewById(R.id.tv_line);
				holder.background = (RelativeLayout) convertView.findViewById(R.id.re_bg);
				holder.topLabel = (TextView) convertView.findViewById(R.id.tv_top);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
				// Saves the layout's original name text, so non-report rows can restore it after a
				// recycled report row has overwritten it with its own title.
				holder.nameText.setTag(holder.nameText.getText());
				holder.ivDate = (TextView) convertView.findViewById(R.id.iv_date);
				
				holder.hospitalLabel = (TextView) convertView.findViewById(R.id.tv_hosp);
				holder.hospitalValue = (TextView) convertView.findViewById(R.id.tv_hosp_name_val);
				holder.departmentLabel = (TextView) convertView.findViewById(R.id.tv_keshi);
				holder.departmentValue = (TextView) convertView.findViewById(R.id.tv_dep_name);
				holder.datesLabel = (TextView) convertView.findViewById(R.id.tv_dates);
				holder.dateValue = (TextView) convertView.findViewById(R.id.tv_date_val);
				holder.stateLabel = (TextView) convertView.findViewById(R.id.tv_sate_name);
				holder.stateValue = (TextView) convertView.findViewById(R.id.sate_name);
				holder.objectLabel = (TextView) convertView.findViewById(R.id.tv_object);
				holder.objectValue = (TextView) convertView.findViewById(R.id.obj_name);
				holder.hospitalNameText = (TextView) convertView.findViewById(R.id.tv_hosp_name);
				holder.image0 = (ImageView) convertView.findViewById(R.id.iv_health_bg0);
				holder.image1 = (ImageView) convertView.findViewById(R.id.iv_health_bg1);
				holder.image2 = (ImageView) convertView.findViewById(R.id.iv_health_bg2);
				
				holder.deleteButton = (TextView) convertView.findViewById(R.id.btn_delete);
				
				convertView.setTag(holder);
			} else {
				holder = (RecordItemHolder) convertView.getTag();
			}

			JkxQueryBrChildResponse record = (JkxQueryBrChildResponse) getItem(position);
			
			holder.ivDate.setText(DateUtils2.formatItemDate(record.getARCHIVES_DATE()));		
			holder.dateHeader.setText(DateUtils2.formatGroupDate(record.getARCHIVES_DATE()));
			
		
			//第一条显示顶部标签
			if (position == 0) {
				
				holder.dateHeader.setVisibility(View.VISIBLE);
				holder.topLabel.setVisibility(View.VISIBLE);
			}
			
			
			// When the group date matches the previous record, the second row gets the lineDown2
			// connector instead of lineDown3; the top label shows only on the first row.
			if(position!=0){
				//如果上一条记录显示的dateHeader和当前记录显示的一样就不显示当前记录的了
				JkxQueryBrChildResponse preRecord = (JkxQueryBrChildResponse) getItem(position - 1);
				
				if(DateUtils2.formatGroupDate(record.getARCHIVES_DATE()).equals(DateUtils2.formatGroupDate(preRecord.getARCHIVES_DATE()))){
					holder.dateHeader.setVisibility(View.GONE);
					holder.lineDown2.setVisibility(View.VISIBLE);
					holder.lineDown3.setVisibility(View.GONE);
				}else{
					holder.dateHeader.setVisibility(View.VISIBLE);
					holder.lineDown3.setVisibility(View.VISIBLE);
					holder.lineDown2.setVisibility(View.GONE);
				}
				holder.topLabel.setVisibility(View.GONE);
			}
		
			//医院检查报告，黄色标记
			if (record.getARCHIVES_TYPE().equals("1")) {
				holder.lineImage.setBackgroundResource(R.drawable.ic_yellow);
				holder.background.setBackgroundResource(R.drawable.ic_cp);
				holder.nameText.setText("医院检查报告");
				holder.hospitalValue.setText(record.getHospital());
				holder.departmentValue.setText(record.getDepartment());
				holder.dateValue.setText(record.getARCHIVES_DATE());
				holder.hospitalLabel.setVisibility(View.VISIBLE);
				holder.hospitalValue.setVisibility(View.VISIBLE);
				holder.departmentLabel.setVisibility(View.VISIBLE);
				holder.departmentValue.setVisibility(View.VISIBLE);
				holder.datesLabel.setVisibility(View.VISIBLE);
				holder.dateValue.setVisibility(View.VISIBLE);
				holder.stateLabel.setVisibility(View.GONE);
				holder.stateValue.setVisibility(View.GONE);
				holder.objectLabel.setVisibility(View.GONE);
				holder.objectValue.setVisibility(View.GONE);
				holder.hospitalNameText.setVisibility(View.GONE);
				holder.image0.setVisibility(View.GONE);
				holder.image1.setVisibility(View.GONE);
				holder.image2.setVisibility(View.GONE);
				
				holder.deleteButton.setVisibility(View.GONE);
			} 
			//显示的背景是绿色的
			if (!record.getARCHIVES_TYPE().equals("1")) {
				holder.lineImage.setBackgroundResource(R.drawable.ic_green);
				holder.background.setBackgroundResource(R.drawable.bg_green);
				holder.nameText.setText((CharSequence) holder.nameText.getTag());
				holder.hospitalNameText.setText(record.getARCHIVES_NAME());
				
				// ARCHIVES_IMG holds image addresses joined by '#'; for example, "a#b" shows
				// image0 and image1. An empty string or an empty first segment leaves all three
				// images hidden.
				String imgSrcChain = record.getARCHIVES_IMG();
				
				//先隐藏复用视图中的图片
				holder.image0.setVisibility(View.GONE);
				holder.image1.setVisibility(View.GONE);
				holder.image2.setVisibility(View.GONE);
				
				// Images are cached in memory and on disk, and the default hospital icon is shown
				// while loading and for an empty address.
				com.nostra13.universalimageloader.core.DisplayImageOptions.Builder imgOp = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
				imgOp.cacheInMemory().cacheOnDisc().showImageForEmptyUri(R.drawable.ic_hospital_default).showStubImage(R.drawable.ic_hospital_default);
				if(!imgSrcChain.equals("")){
					String[] imgSrcList = imgSrcChain.split("#");
					if(!imgSrcList[0].equals("")){
						
						if(imgSrcList.length ==1){
							holder.image0.setVisibility(View.VISIBLE);
							imgOp.cacheInMemory().cacheOnDisc().showImageForEmptyUri(R.drawable.ic_hospital_default).showStubImage(R.drawable.ic_hospital_default);
							com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgSrcList[0], holder.image0, imgOp.build());
						}
						if(imgSrcList.length >1){
							holder.image0.setVisibility(View.VISIBLE);
							holder.image1.setVisibility(View.VISIBLE);
							imgOp.cacheInMemory().cacheOnDisc().showImageForEmptyUri(R.drawable.ic_hospital_default).showStubImage(R.drawable.ic_hospital_default);
							com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgSrcList[0], holder.image0, imgOp.build());
				     		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgSrcList[1], holder.image1, imgOp.build());
						}
						// With three or more segments, both the length > 1 block above and this
						// block run; segments past the third are ignored.
						if(imgSrcList.length >2){
				     		holder.image0.setVisibility(View.VISIBLE);
				     		holder.image1.setVisibility(View.VISIBLE);
				     		holder.image2.setVisibility(View.VISIBLE);
				     		imgOp.cacheInMemory().cacheOnDisc().showImageForEmptyUri(R.drawable.ic_hospital_default).showStubImage(R.drawable.ic_hospital_default);
				     		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgSrcList[0], holder.image0, imgOp.build());
				     		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgSrcList[1], holder.image1, imgOp.build());
				     		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgSrcList[2], holder.image2, imgOp.build());
						}
					}
					
				}
				
				holder.hospitalLabel.setVisibility(View.GONE);
				holder.hospitalValue.setVisibility(View.GONE);
				holder.departmentLabel.setVisibility(View.GONE);
				holder.departmentValue.setVisibility(View.GONE);
				holder.datesLabel.setVisibility(View.GONE);
				holder.dateValue.setVisibility(View.GONE);
				holder.stateLabel.setVisibility(View.GONE);
				holder.stateValue.setVisibility(View.GONE);
				holder.objectLabel.setVisibility(View.GONE);
				holder.objectValue.setVisibility(View.GONE);
				holder.hospitalNameText.setVisibility(View.VISIBLE);
				
				// Only non-report rows can be deleted. A new listener is built on every bind
				// because a recycled view gets a different record at each position.
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.deleteButton.setTag(position);
				holder.deleteButton.setOnClickListener(new DeleteClickListener(position, holder, record));				
			}
					
			
			return convertView;
		}
		
		/**
		 * View references for one row, stored as that row view's tag.
		 */
		public class RecordItemHolder {
			//条目日期
			TextView ivDate;
			
			//分组标题日期
			TextView dateHeader;
			View lineDown3;
			View lineDown2;
			ImageView lineImage;
			//背景图片
			RelativeLayout background;
			TextView topLabel;
			TextView nameText;
			TextView hospitalLabel;
			TextView hospitalValue;
			TextView departmentLabel;
			TextView departmentValue;
			TextView datesLabel;
			TextView dateValue;
			TextView stateLabel;
			TextView stateValue;
			TextView objectLabel;
			TextView objectValue;
			TextView hospitalNameText;
			ImageView image0;
			ImageView image1;
			ImageView image2;
			TextView deleteButton;
		}
		
		/**
		 * Hands the row's holder and record to the host with code 8.
		 */
		private class DeleteClickListener implements View.OnClickListener {
			
			TextView deleteButton;
			List<Object> args = new ArrayList<Object>();
			JkxQueryBrChildResponse record;
			RecordItemHolder holder;
			public DeleteClickListener(int index, RecordItemHolder holder, JkxQueryBrChildResponse record) {
				this.deleteButton = holder.deleteButton;
				this.holder = holder;
				this.record = record;
			}

			@Override
			public void onClick(View v) {
				// Only taps on the btn_delete view act; any other id is ignored.
				switch (v.getId()) {
				case R.id.btn_delete:
					// Index 0 holds the holder and index 1 the record, matching the casts in
					// showDeleteDialog.
					args.add(0, holder);
					args.add(1, record);
					callback.onPageResult(8, args);
					break;
				default:
					break;
				}
			}
		}
	}
}
