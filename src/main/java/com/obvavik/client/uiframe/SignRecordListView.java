/*
 * Shows the user's sign records in a list that supports pull-to-refresh and load-more, in pages of
 * 20. requestPage, onRefresh and onLoadMore send the shared request to the callback as result 2.
 * The host is then expected to call setRecords and then finishLoading. isRefresh decides whether
 * setRecords replaces or appends rows. Tapping a row sends that record in a Bundle as result 7.
 * Each row's status picks which click listener its action button gets, with status "1" sending
 * result 5 through TerminateApplyClickListener.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.SignRecordListRequest;
import com.obvavik.client.rsp.obj.JkxSignRecordResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CircleImageView;
import com.obvavik.client.view.DragListView;
import com.obvavik.client.view.DragListView.OnRefreshLoadingMoreListener;

import java.util.ArrayList;

public class SignRecordListView extends BaseFrameView implements
		OnClickListener, OnItemClickListener, OnRefreshLoadingMoreListener {
	
	private RecordAdapter adapter;
	private DragListView listView;
	private TextView emptyView;
	
	/**
	 * 数据列表
	 */
	private ArrayList<JkxSignRecordResponse> records;
	
	/**
	 * 是否刷新
	 */
	private Boolean isRefresh = true;
	
	private SignRecordListRequest recordRequest = new SignRecordListRequest();
		
	public SignRecordListView(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_sign_record_list, null);
	}

	@Override
	protected void initData() {
		setupTitleBar();
		setupListView();
	}
	
	public void setHandler(Handler handler) {
		View title = view.findViewById(R.id.jkx_title_center);
		ViewUtils.bindHandler(title, handler);
	}
	
	/**
	 * Sends whatever page defaultType currently holds; onRefresh sets it to "0" just before
	 * calling here.
	 */
	public void requestPage() {
		// 加载列表
		recordRequest.setPAGE_NO(defaultType);
		recordRequest.setPAGE_SIZE("20");
		callback.onPageResult(2, recordRequest);
	}
	
	//---------------------------Private Methods---------------------------------

	private void setupTitleBar() {
		Button backButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		TextView titleCenter = (TextView) view.findViewById(R.id.jkx_title_center);
		titleCenter.setText("我的签约");
	}

	/**
	 * Uses listView without a null check, so it must only be called after initData has run.
	 */
	public void finishLoading() {
		if(isRefresh) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}
	
	private void setupListView() {
		listView = (DragListView) view.findViewById(R.id.hospital_list);
		adapter = new RecordAdapter();
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setAdapter(adapter);
		emptyView = (TextView) view.findViewById(R.id.search_empty);
		listView.setEmptyView(emptyView);
	}

	/**
	 * @param records the records to set
	 */
	public void setRecords(ArrayList<JkxSignRecordResponse> records) {
		if(this.records == null) {
			this.records = new ArrayList<JkxSignRecordResponse>();
		}
		
		if(isRefresh) {
			// In both modes a null page keeps the current rows and only notifies the adapter.
			if(records == null) {
				adapter.notifyDataSetChanged();
				return;
			}
			this.records.clear();
			this.records.addAll(records);
		} else {
			if(records == null) {
				adapter.notifyDataSetChanged();
				return;
			}
			// Same page arithmetic as the load-more request. With 25 rows shown, page 1 is asked
			// for. If it returns 10 items, itemSum = 20 + 10 - 25 = 5, and the loop appends
			// indices 5 to 9, the unseen tail of that page.
			int itemSum = Integer.parseInt(defaultType) * 20 + records.size() - adapter.getCount();
			// 若得到真实增加新数据，则添加
			int currentlyAdd = 0;
			int total = records.size() - 1;
			if( itemSum > 0 ) {
				for(int i = records.size() - itemSum; i <= total; i++) {
					this.records.add(records.get(i));
					currentlyAdd++;
					if(currentlyAdd == itemSum) {
						break;
					}
				}
			}
		}
		
		adapter.notifyDataSetChanged();
	}

	//-------------------------Override methods---------------------------------
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position is reduced by one before indexing the adapter, so list position 1
		// maps to records index 0.
		JkxSignRecordResponse app = (JkxSignRecordResponse) adapter
				.getItem(position - 1);

		Bundle data = new Bundle();
		data.putSerializable("signed_list", app);
		callback.onPageResult(7, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		defaultType = "0";
		isRefresh = true;
		requestPage();
	}

	@Override
	public void onLoadMore() {
		isRefresh = false;
		if(adapter == null) {
			recordRequest.setPAGE_NO("0");
		} else {
			// Integer division re-requests a partly shown page. For example, 45 rows give page 2,
			// and setRecords drops the rows already present.
			defaultType = String.valueOf(adapter.getCount() / 20);
			recordRequest.setPAGE_NO(defaultType);
		}
		callback.onPageResult(2, recordRequest);
	}

	// ---------------------------Inner class-------------------------

	class RecordAdapter extends BaseAdapter {

		/**
		 * 所属页面，供行内按钮的点击监听使用
		 */
		final SignRecordListView owner = SignRecordListView.this;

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
			RecordViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_sign_record_list_item, null);
				holder = new RecordViewHolder();
				holder.avatar = (CircleImageView) convertView.findViewById(R.id.shequ_img);
				holder.agencyName = (TextView) convertView.findViewById(R.id.name);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.statusIcon = (ImageView) convertView.findViewById(R.id.status);
				holder.description = (TextView) convertView.findViewById(R.id.descript);
				holder.operateButton = (TextView) convertView.findViewById(R.id.operate_status);
				holder.teamName = (TextView) convertView.findViewById(R.id.team_name);
				convertView.setTag(holder);
			} else {
				holder = (RecordViewHolder) convertView.getTag();
			}
			JkxSignRecordResponse app = (JkxSignRecordResponse) records
					.get(position);
			holder.agencyName.setText(app.getBASEAGENCY_NAME());
			holder.time.setText(app.getCTIME());
			holder.description.setText(app.getDESCRIBE());
			holder.teamName.setText(app.getTEAM_NAME());
			
			// Reset first, because a recycled row may have had its icon hidden by the fallback
			// branch below.
			holder.statusIcon.setVisibility(View.VISIBLE);
			// Statuses 0, 3, 4 and 6 show only an icon. Statuses 1, 2 and 5 also show the action
			// button, unless IS_ONESELF is "0". Any other or null status hides both the icon and
			// the button.
			if("0".equals(app.getSTATUS())){
				holder.statusIcon.setBackgroundResource(R.drawable.icon_yjy);
				holder.operateButton.setVisibility(View.GONE);
			}else if("1".equals(app.getSTATUS())){
				holder.statusIcon.setBackgroundResource(R.drawable.icon_yqy);
				if("0".equals(app.getIS_ONESELF())){
					holder.operateButton.setVisibility(View.GONE);
				} else {
					holder.operateButton.setVisibility(View.VISIBLE);
				}
				holder.operateButton.setText("解约申请");
				// A new listener is attached on each bind, capturing the record this row now
				// shows, so a recycled row acts on its current record.
				holder.operateButton.setOnClickListener(
						new TerminateApplyClickListener(this, app));
			}else if("2".equals(app.getSTATUS())){
				holder.statusIcon.setBackgroundResource(R.drawable.icon_dsh1);
				if("0".equals(app.getIS_ONESELF())){
					holder.operateButton.setVisibility(View.GONE);
				} else {
					holder.operateButton.setVisibility(View.VISIBLE);
				}
				holder.operateButton.setText("撤销申请");
				holder.operateButton.setOnClickListener(new SignRevokeClickListener(this, app));
			}else if("3".equals(app.getSTATUS())){
				holder.statusIcon.setBackgroundResource(R.drawable.icon_yqx);
				holder.operateButton.setVisibility(View.GONE);
			}else if("4".equals(app.getSTATUS())){
				holder.statusIcon.setBackgroundResource(R.drawable.icon_yjjl);
				holder.operateButton.setVisibility(View.GONE);
			}else if("5".equals(app.getSTATUS())){
				holder.statusIcon.setBackgroundResource(R.drawable.icon_djy);
				if("0".equals(app.getIS_ONESELF())){
					holder.operateButton.setVisibility(View.GONE);
				} else {
					holder.operateButton.setVisibility(View.VISIBLE);
				}
				holder.operateButton.setText("取消解约");
				holder.operateButton.setOnClickListener(new SignCancelClickListener(this, app));
			}else if("6".equals(app.getSTATUS())){
				holder.statusIcon.setBackgroundResource(R.drawable.icon_qyqm);
				holder.operateButton.setVisibility(View.GONE);
			}else{
				holder.statusIcon.setVisibility(View.GONE);
				holder.operateButton.setVisibility(View.GONE);
			}

			// The default doctor drawable is used while loading and for an empty URI. The options
			// are rebuilt for every row drawn.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_doctor_default)
				.showImageForEmptyUri(R.drawable.ic_doctor_default)
				.build();
			ImageLoader.getInstance().displayImage(app.getDOCTOR_IMG(), holder.avatar, options);
			return convertView;
		}

		class RecordViewHolder {
			CircleImageView avatar;
			TextView agencyName;
			TextView time;
			ImageView statusIcon;
			TextView description;
			TextView operateButton;
			TextView teamName;
		}
	}
}
