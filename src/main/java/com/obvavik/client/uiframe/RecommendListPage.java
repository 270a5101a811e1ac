/*
 * Shows a paged, pull-to-refresh list of recommended doctors, each row with its specialties and
 * its first open schedule slot. The page does not fetch list data itself. Refresh and load-more
 * write a page number into defaultType, set it on the shared RequestRecordCt and emit result code
 * 7; the caller replies with updateList and then completeRefresh. isRefreshing records which kind
 * of request is pending, which decides whether updateList replaces or appends rows and which
 * completion the list view receives. Taps on the slot button, the more area and the period popup
 * each report upward through the callback with their own result codes.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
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
import com.obvavik.client.request.obj.RequestRecordCt;
import com.obvavik.client.rsp.obj.HYData;
import com.obvavik.client.rsp.obj.HYDataList;
import com.obvavik.client.rsp.obj.JkxHYChildPeriodResponse;
import com.obvavik.client.rsp.obj.JkxHYListResponse;
import com.obvavik.client.rsp.obj.JkxHYPeriodResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CircleImageView;
import com.obvavik.client.view.DragListView;
import com.obvavik.client.view.HYPeriodPopupWindow;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecommendListPage extends BaseFrameView implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		DragListView.OnRefreshLoadingMoreListener,
		HYPeriodPopupWindow.TransmitData {
	private DragListView listView;
	private DoctorListAdapter adapter;
	/**
	 * True after a first-page or pull-to-refresh request and false after onLoadMore. updateList
	 * and completeRefresh read it when handling the reply that follows.
	 */
	private boolean isRefreshing = true;
	private ArrayList<JkxHYListResponse> doctorList;
	private HYPeriodPopupWindow mPeriodPopw;
	/**
	 * Null until requestFirstPage stores it. onRefresh and onLoadMore reuse and change this same
	 * object, so requestFirstPage must be called before either of them.
	 */
	private RequestRecordCt requestParams = null;

	public RecommendListPage(Context context, PageCallback pageCallback) {
		super(context, pageCallback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_hy_recommand_list, null);
	}

	@Override
	protected void initData() {
		initTitleBar();
		initListView();
	}
	
	/**
	 * 将标题视图交给handler处理
	 */
	public void setTitleHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}

	public void requestFirstPage(RequestRecordCt requestParams) {
		this.requestParams = requestParams;
		isRefreshing = true;
		// defaultType holds the page number as a decimal string, starting from 0.
		defaultType = "0";
		this.requestParams.setPAGE_NO(defaultType);
		callback.onPageResult(7, this.requestParams);
	}

	/**
	 * 显示排期选择弹窗
	 */
	public void showPeriodPopup(JkxHYPeriodResponse data) {
		// The popup is built once and reused; only its adapter data is replaced on each call.
		if (mPeriodPopw == null) {
			mPeriodPopw = new HYPeriodPopupWindow(context);
			mPeriodPopw.setTransmitData(this);
		}
		mPeriodPopw.setAdapter(data);
		mPeriodPopw.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void TransmitStringData(JkxHYPeriodResponse data, JkxHYChildPeriodResponse cData) {
		Bundle bundle = new Bundle();
		// The receiver reads the two schedule objects back by the keys Period and Child_Period,
		// under result code 4.
		bundle.putSerializable("Period", data);
		bundle.putSerializable("Child_Period", cData);
		callback.onPageResult(4, bundle);
	}

	public void updateList(List<JkxHYListResponse> data) {
		if (doctorList == null) {
			doctorList = new ArrayList<JkxHYListResponse>();
		}
		if (isRefreshing) {
			doctorList.clear();
			doctorList.addAll(data);
		} else {
			// Assumes 20 rows per page: after page N the target count is N*20 plus the size of
			// this reply, and newCount is how far the adapter falls short of it. For example, on
			// page 1 with 25 rows shown and 10 received, newCount is 20 + 10 - 25 = 5, so the last
			// 5 received rows are added. A zero or negative value adds nothing.
			int newCount = Integer.parseInt(defaultType)
					* 20 + data.size() - adapter.getCount();
			if (newCount > 0) {
				int size = data.size();
				int i = 0;
				// Starts newCount items before the end of data, so the last newCount items are
				// appended in their original order.
				for (int j = Math.max(0, size - newCount); j < size; j++) {
					doctorList.add(data.get(j));
					i++;
					if (i == newCount) {
						break;
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	public void initListView() {
		listView = (DragListView) view.findViewById(R.id.mHYList);
		// updateList and completeRefresh use adapter and listView, so this must run before any
		// reply is delivered.
		adapter = new DoctorListAdapter();
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	public void initTitleBar() {
		Button backBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setBackgroundResource(R.drawable.bt_back);
		backBtn.setOnClickListener(this);

		TextView centerTitle = (TextView) view
				.findViewById(R.id.jkx_title_center);
		centerTitle.setText("更多推荐");
	}

	@Override
	public void onRefresh() {
		isRefreshing = true;
		defaultType = "0";
		requestParams.setPAGE_NO(defaultType);
		callback.onPageResult(7, requestParams);
	}

	@Override
	public void onLoadMore() {
		isRefreshing = false;
		// The page number is parsed, incremented and written back as a string; for example, 0
		// becomes 1.
		defaultType = "" + (Integer.parseInt(defaultType) + 1);
		requestParams.setPAGE_NO(defaultType);
		callback.onPageResult(7, requestParams);
	}

	public void completeRefresh() {
		// Finishes whichever indicator matches the request that isRefreshing says was sent.
		if (isRefreshing) {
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
		}
	}

	class DoctorListAdapter extends BaseAdapter {

		// 所属页面，供列表项的点击监听使用
		final RecommendListPage page = RecommendListPage.this;

		private int selectedIndex = -1;

		public void setSelectedIndex(int index) {
			selectedIndex = index;
			notifyDataSetChanged();
		}

		/**
		 * Scratch list, cleared and refilled for each row inside getView. It holds only the row
		 * currently being bound.
		 */
		private ArrayList<HYData> periodList = new ArrayList<HYData>();

		class ViewHolder {
			CircleImageView avatarImage;
			TextView doctorNameText;
			TextView titleText;
			TextView hospitalText;
			LinearLayout specialtyLayout;
			TextView appointmentTimesText;
			ImageView appointmentIcon;
			LinearLayout bookedLayout;
			Button noBookingButton;
		}

		@Override
		public int getCount() {
			return doctorList == null ? 0 : doctorList.size();
		}

		@Override
		public Object getItem(int position) {
			return doctorList == null ? null : doctorList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A fresh list on each call, captured by the more-area listener so every row keeps its
			// own schedule entries.
			final HYDataList nvTime = new HYDataList();
			ViewHolder holder = null;
			// Child views are inflated and cached only for a new row; a recycled row reuses the
			// ViewHolder stored in its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_hy_list_item, null);
				holder.avatarImage = (CircleImageView) convertView
						.findViewById(R.id.hy_img);
				holder.doctorNameText = (TextView) convertView
						.findViewById(R.id.doctor_name);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.zhicheng);
				holder.hospitalText = (TextView) convertView
						.findViewById(R.id.rb_start);
				holder.specialtyLayout = (LinearLayout) convertView
						.findViewById(R.id.zhengzhuangArray);
				holder.appointmentTimesText = (TextView) convertView
						.findViewById(R.id.yuyueTimes);
				holder.appointmentIcon = (ImageView) convertView
						.findViewById(R.id.yuyue_img);
				holder.bookedLayout = (LinearLayout) convertView
						.findViewById(R.id.haveHY);
				holder.noBookingButton = (Button) convertView
						.findViewById(R.id.noHY);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final JkxHYListResponse data = (JkxHYListResponse) getItem(position);
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.ic_doctor_default)
					.showImageForEmptyUri(R.drawable.ic_doctor_default).build();

			ImageLoader.getInstance().displayImage(data.getDOCTOR_IMG(),
					holder.avatarImage, options);

			holder.doctorNameText.setText(data.getNS_NAME());
			holder.hospitalText.setText(data.getHOS_NAME());
			holder.titleText.setText(data.getDOCTOR_TITLE());

			LinearLayout specialLayout = holder.specialtyLayout;

			// A recycled row still holds the previous doctor's specialty views, so they are
			// removed before the new ones are added.
			specialLayout.removeAllViews();

			String[] ZhengZhuang = data.getNS_SPECIALTY().split(";");

			// Splitting an empty string gives one empty element, so this test is what leaves a
			// doctor with no specialties showing no tags.
			if (ZhengZhuang.length > 0 && !"".equals(ZhengZhuang[0])) {
				for (int i = 0; i < ZhengZhuang.length; i++) {
					View jkx_zz_item_view = LayoutInflater.from(context)
							.inflate(R.layout.jkx_zhengzhuang_item, null);

					TextView zhengZhuangText = (TextView) jkx_zz_item_view
							.findViewById(R.id.zhengzhuang);
					String str = ZhengZhuang[i];
					zhengZhuangText.setText(str);

					View marginView = jkx_zz_item_view.findViewById(R.id.margin);
					if (i == 0) {
						marginView.setVisibility(View.GONE);
					} else {
						marginView.setVisibility(View.VISIBLE);
					}
					specialLayout.addView(jkx_zz_item_view);
				}
			}
			
			periodList.clear();

			// DAYNUM holds entries separated by semicolons, and each entry holds fields separated
			// by ##: ID, TIME, COUNT and PERIOD, in that order. For example, a##b##c##0 gives ID
			// a, TIME b, COUNT c and PERIOD 0. Each entry must have at least four fields for the
			// index lookups.
			String[] timeArray = data.getDAYNUM().split(";");
			if (timeArray.length > 0 && !"".equals(timeArray[0])) {
				for (int i = 0; i < timeArray.length; i++) {
					HYData dmList = new HYData();
					String[] dmObj = timeArray[i].split("##");
					dmList.setID(dmObj[0]);
					dmList.setTIME(dmObj[1]);
					dmList.setCOUNT(dmObj[2]);
					dmList.setPERIOD(dmObj[3]);
					nvTime.setmListJg(dmList);
					periodList.add(dmList);
				}
			}
			// Only the first parsed entry appears on the button; the rest reach the receiver
			// through the more area.
			if ( periodList.size()> 0) {
				holder.bookedLayout.setVisibility(View.VISIBLE);
				holder.noBookingButton.setVisibility(View.GONE);
				holder.appointmentIcon
						.setBackgroundResource(R.drawable.img_keyuyue);
				Button dyButton = (Button) holder.bookedLayout
						.findViewById(R.id.hy_time);
				final HYData timeObj = periodList.get(0);
				String time = timeObj.getTIME();
				// PERIOD 0 adds the morning label 上午; any other value adds the afternoon label 下午.
				if (timeObj.getPERIOD().equals("0")) {
					dyButton.setText(time + "上午");
				} else {
					dyButton.setText(time + "下午");
				}
				// Listeners are created anew on every bind because rows are recycled, so each
				// click reports the doctor the row shows now.
				dyButton.setOnClickListener(new AppointmentClickListener(this,
						data, timeObj));
				LinearLayout moreLinear = (LinearLayout) holder.bookedLayout
						.findViewById(R.id.more);
				moreLinear.setOnClickListener(new MoreClickListener(this,
						nvTime, data));

			} else {
				// With no entries, the slot controls are hidden, and the noHY button and the
				// img_yiman image are shown instead.
				holder.bookedLayout.setVisibility(View.GONE);
				holder.noBookingButton.setVisibility(View.VISIBLE);
				holder.appointmentIcon
						.setBackgroundResource(R.drawable.img_yiman);
			}
			return convertView;
		}
	}
}
