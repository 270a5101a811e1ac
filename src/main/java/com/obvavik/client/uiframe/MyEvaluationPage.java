/*
 * Shows a paged list of evaluation items, each with a doctor photo, names, rate and scores, with
 * pull-to-refresh and load-more; requests go to the host through callback.onPageResult, and
 * results come back in updateEvaluations. onRefresh asks for page 0 and onLoadMore for the page
 * after the rows held, both with code 4. The refreshing flag they set decides whether a response
 * replaces or extends mEvas and which DragListView completion completeRefresh ends. setupTitleBar
 * must have run before updateEvaluations, because that is where the empty-state view is found.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.EvaluationListRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.rsp.obj.JkxMyEvaluationItemResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CircleImageView;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class MyEvaluationPage extends BaseFrameView implements View.OnClickListener,
		DragListView.OnRefreshLoadingMoreListener {

	private DragListView listView;

	private MyEvaluationAdapter adapter;

	/**
	 * Backing list for the adapter; it stays null until the first non-null response.
	 */
	private List<JkxMyEvaluationItemResponse> mEvas;

	/**
	 * True after onRefresh and false after onLoadMore; it starts true so the first response
	 * replaces the list.
	 */
	private boolean refreshing = true;
	
	private String filterCode;
	
	/**
	 * Found in setupTitleBar and shown in place of the list when a null response arrives.
	 */
	private TextView emptyView;

	public MyEvaluationPage(Context context, BaseFrameParams params) {
		super(context, params);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_query_my_valuate, null);
	}

	@Override
	protected void initData() {
		setupTitleBar();
		setupListView();
	}

	/**
	 * Sends code 4 with no request object, unlike onRefresh, and leaves refreshing as it was.
	 */
	public void reloadEvaluations() {
		callback.onPageResult(4, null);
	}

	public void updateEvaluations(List<JkxMyEvaluationItemResponse> res) {
		// Only a null response shows the empty view; an empty list in refresh mode clears the rows
		// but keeps the list visible.
		if (res == null) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			return;
		} else {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		if (mEvas == null) {
			mEvas = new ArrayList<JkxMyEvaluationItemResponse>();
		}
		if (refreshing) {
			mEvas.clear();
			if (res != null && res.size() > 0) {
				mEvas.addAll(res);
			}
		} else {
			// Uses the page number set in onLoadMore. Example: with 28 rows held, page 28/20 = 1
			// was requested, and a 10-item response gives 20 + 10 - 28 = 2, so only its last 2
			// items are appended.
			int neededCount = (Integer.parseInt(defaultType) * Integer
					.parseInt("20"))
					+ res.size() - adapter.getCount();

			if (neededCount > 0) {
				// Takes up to neededCount of the last items of res and appends them in their
				// original order; any earlier items are already held.
				int offset = Math.max(0, res.size() - neededCount), i = 0;
				while (offset < res.size()) {
					mEvas.add(res.get(offset));
					offset++;
					i++;
					if (i == neededCount) {
						break;
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
		
	}

	/**
	 * Uses refreshing to pick which of the list's pending states to end; the null check covers
	 * calls made before setupListView.
	 */
	public void completeRefresh() {
		if (listView != null) {
			if (refreshing) {
				listView.onRefreshComplete(true);
			} else {
				listView.onLoadMoreComplete(true);
			}
		}
	}

	public void setupTitleBar() {
		Button left = (Button) view.findViewById(R.id.jkx_title_left_btn);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		view.findViewById(R.id.jkx_title_right_btn).setOnClickListener(this);
		TextView term = (TextView) view.findViewById(R.id.jkx_title_center);
		term.setText(R.string.my_evaluation);
		emptyView = (TextView)view.findViewById(R.id.no_data_des);
	}

	private void setupListView() {

		listView = (DragListView) view.findViewById(R.id.my_evealuation_list);
		listView.setOnRefreshListener(this);
		adapter = new MyEvaluationAdapter();
		listView.setAdapter(adapter);
	}

	/**
	 * Attach handler to title
	 */
	public void attachHandler(Handler h) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), h);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.jkx_title_left_btn) {
			callback.onPageResult(1, null);
		} else if (v.getId() == R.id.jkx_title_right_btn) {
			callback.onPageResult(7, null);
		}
	}
	
	@Override
	public void onRefresh() {
		this.refreshing = true;
		// Resets defaultType so that later page arithmetic starts from page 0, and flags the
		// request as a refresh with setmRefreshOrLoadMore(true).
		defaultType = "0";
		EvaluationListRequest req = new EvaluationListRequest();
		req.setPAGE_NO(defaultType);
		req.setPAGE_SIZE("20");
		req.setmRefreshOrLoadMore(true);
		callback.onPageResult(4, req);
	}

	@Override
	public void onLoadMore() {
		this.refreshing = false;
		EvaluationListRequest req = new EvaluationListRequest();
		if (adapter == null) {
			req.setPAGE_NO("0");
		} else {
			// Page number equals rows held divided by 20, using integer division: 40 rows asks for
			// page 2. updateEvaluations reads it back to skip items it already holds.
			defaultType = String.valueOf(adapter.getCount()
					/ 20);
			req.setPAGE_NO(defaultType);
		}
		req.setPAGE_SIZE("20");
		callback.onPageResult(4, req);
	}

	public void showDetail(LoginRequest evaluation) {
		callback.onPageResult(8, evaluation);
	}

	/**
	 * My evaluation adapter
	 * 
	 */
	class MyEvaluationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mEvas == null ? 0 : mEvas.size();
		}

		@Override
		public Object getItem(int position) {
			return getEvaluation(position);
		}

		public JkxMyEvaluationItemResponse getEvaluation(int position) {
			return mEvas == null ? null : mEvas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyEvaluationViewHolder holder;
			// A row is inflated and its child views cached in the tag only when there is no
			// recycled view to reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_my_evaluation_item, null);
				holder = new MyEvaluationViewHolder();

				holder.avatar = (CircleImageView) convertView
						.findViewById(R.id.iv_doc);
				holder.doctorName = (TextView) convertView
						.findViewById(R.id.tv_doc_name);
				holder.doctorTitle = (TextView) convertView
						.findViewById(R.id.tv_doc_title);
				holder.hospitalName = (TextView) convertView
						.findViewById(R.id.tv_hosp_name);
				holder.rateImage = (ImageView) convertView
						.findViewById(R.id.iv_pj);
				holder.rateText = (TextView) convertView
						.findViewById(R.id.pj_lev);
				holder.serviceScore = (TextView) convertView
						.findViewById(R.id.tv_service_price);
				holder.techScore = (TextView) convertView
						.findViewById(R.id.tv_tech);
				holder.environmentScore = (TextView) convertView
						.findViewById(R.id.tv_env_val);
				holder.medicinePrice = (TextView) convertView
						.findViewById(R.id.tv_med_price);
				holder.content = (TextView) convertView
						.findViewById(R.id.tv_content);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.tv_time);

				convertView.setTag(holder);
			} else {
				holder = (MyEvaluationViewHolder) convertView.getTag();
			}

			JkxMyEvaluationItemResponse evaluation = getEvaluation(position);

			// The options are built again for every bound row; they cache the photo in memory and
			// on disc and show ic_doctor_default while loading and when the photo URI is empty.
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory()
					.cacheOnDisc().showStubImage(R.drawable.ic_doctor_default)
					.showImageForEmptyUri(R.drawable.ic_doctor_default).build();
			ImageLoader.getInstance().displayImage(evaluation.getDOCTOR_PHOTO(), holder.avatar,
					options);

			holder.doctorName.setText(evaluation.getPRODUCT_NAME());
			holder.hospitalName.setText(evaluation.getHOS_NAME());

			// RATE must parse as an integer; 1, 2 and 3 choose the label and icon, and other
			// values set neither.
			switch (Integer.parseInt(evaluation.getRATE())) {
			case 1:
				holder.rateText.setText("好评");
				holder.rateImage.setImageResource(R.drawable.ic_good);
				break;
			case 2:
				holder.rateText.setText("中评");
				holder.rateImage.setImageResource(R.drawable.ic_middle);
				break;
			case 3:
				holder.rateText.setText("差评");
				holder.rateImage.setImageResource(R.drawable.ic_last);
				break;
			}

			// The score fields show the response strings exactly as they arrive.
			holder.serviceScore.setText(evaluation.getDC_RATE_SERVICE());
			holder.techScore.setText(evaluation.getDC_RATE_WAIT());
			holder.environmentScore.setText(evaluation.getDC_RATE_SKIL());
			holder.medicinePrice.setText(evaluation.getDC_RATE_TRACK());
			holder.content.setText(evaluation.getCOMMENT_COTENT());
			holder.timeText.setText(evaluation.getCOMMENT_TIME());

			return convertView;
		}

		/**
		 * View holder class
		 * 
		 */
		class MyEvaluationViewHolder {
			/**
			 * Holds each row's child views so that rebinding a row skips findViewById.
			 */
			CircleImageView avatar;
			TextView doctorName;
			TextView doctorTitle;
			TextView hospitalName;
			ImageView rateImage;
			TextView rateText;
			TextView serviceScore;
			TextView techScore;
			TextView environmentScore;
			TextView medicinePrice;
			TextView content;
			TextView timeText;
		}

	}
}
