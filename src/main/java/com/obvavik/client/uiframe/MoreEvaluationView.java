/*
 * Shows evaluations in a list that supports pull-to-refresh and load-more, in pages of 20. The
 * view never fetches data itself. loadEvaluations, onRefresh and onLoadMore put page fields on one
 * shared request and hand it to the callback as result 2. The host is then expected to call
 * setEvaluations with the returned page and then finishLoading. The isRefresh flag, set by the
 * last refresh or load-more, decides whether setEvaluations replaces or appends rows and which
 * completion finishLoading signals. The inherited defaultType field carries the current page
 * number as a string.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.SignDoctorEvaluationListRequest;
import com.obvavik.client.rsp.obj.JkxSignDoctorEvaluationResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;
import com.obvavik.client.view.DragListView.OnRefreshLoadingMoreListener;

import java.util.ArrayList;

public class MoreEvaluationView extends BaseFrameView implements OnClickListener 
,OnRefreshLoadingMoreListener{

	private DragListView listView;
	private EvaluationAdapter adapter;
	
	/**
	 * 数据列表
	 */
	private ArrayList<JkxSignDoctorEvaluationResponse> evaluations;
	
	/**
	 * 是否刷新
	 */
	private Boolean isRefresh = true;
	
	private String filterId;
	/**
	 * One request object is reused, so the filter id set by loadEvaluations stays on every later
	 * refresh and load-more request.
	 */
	private SignDoctorEvaluationListRequest evaluationRequest = new SignDoctorEvaluationListRequest();
	
	public MoreEvaluationView(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_sign_more_evaluation_view, null);
	}

	@Override
	protected void initData() {
		setupTitleBar();
		setupListView();
	}
	
	private void setupTitleBar() {
		Button backButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
		backButton.setVisibility(View.VISIBLE);
		TextView titleCenter = (TextView) view.findViewById(R.id.jkx_title_center);
		titleCenter.setText("更多评价");
		
		/** Add listener*/
		backButton.setOnClickListener(this);
	}
	
	private void setupListView() {
		listView = (DragListView)view.findViewById(R.id.evaluation_list);
		listView.setOnRefreshListener(this);
		adapter = new EvaluationAdapter();
		listView.setAdapter(adapter);
	}

	/**
	 * Looks the button up in the inflated view, so it must run after initViews.
	 */
	public void setHandler(Handler handler) {
		Button backButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
		ViewUtils.bindHandler(backButton, handler);
	}
	
	public void setFilterId(String id) {
		filterId = id;
	}
	
	/**
	 * @param evaluations the evaluations to set
	 */
	public void setEvaluations(ArrayList<JkxSignDoctorEvaluationResponse> evaluations) {
		// A null page leaves the list untouched and skips the adapter notification.
		if(evaluations == null) return;
		if(this.evaluations == null) {
			this.evaluations = new ArrayList<JkxSignDoctorEvaluationResponse>();
		}
		
		if(isRefresh) {
			this.evaluations.clear();
			this.evaluations.addAll(evaluations);
		} else {
			if(evaluations == null) return;
			// itemSum counts how many rows of this page are not yet shown. With 25 rows shown,
			// onLoadMore asks for page 25/20 = 1. If that page returns 10 items, the result is
			// 1*20 + 10 - 25 = 5, so its last 5 items are appended. If it returns 5 items, the
			// result is 0 and nothing is added.
			int itemSum = Integer.parseInt(defaultType) * 20 + evaluations.size() - adapter.getCount();
			// 若得到真实增加新数据，则添加
			if( itemSum > 0 ) {
				int currentlyAdd = 0;
				// The start index is clamped at 0, so it never goes negative when itemSum exceeds
				// the page size.
				int total = Math.max(0, evaluations.size() - itemSum);
				for(int i = total; i < evaluations.size(); i++) {
					this.evaluations.add(evaluations.get(i));
					currentlyAdd++;
					if(currentlyAdd == itemSum) break;
				}
			}
		}
		
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			// Result 1 is the back action; this view and the two other pages use the same code for
			// it.
			callback.onPageResult(1, null);
			break;
		default:
			break;
		}
	}
	
	public void finishLoading() {
		if(listView != null) {
			if(isRefresh) {
				listView.onRefreshComplete(true);
			} else {
				listView.onLoadMoreComplete(true);
			}
		}
	}

	@Override
	public void onRefresh() {
		isRefresh = true;
		// A refresh always restarts at page 0 with size 20, so setEvaluations replaces the whole
		// list.
		defaultType = "0";
		evaluationRequest.setPAGE_NO(defaultType);
		evaluationRequest.setPAGE_SIZE("20");
		callback.onPageResult(2, evaluationRequest);
	}

	@Override
	public void onLoadMore() {
		isRefresh = false;
		// The adapter is null only before setupListView has run. In that case page "0" is
		// requested and defaultType is left as it was.
		if(adapter == null) {
			evaluationRequest.setPAGE_NO("0");
		} else {
			// Integer division picks the page holding the next row. With 45 rows shown it asks for
			// page 2 again, and setEvaluations then keeps only the 5 unseen rows.
			defaultType = String.valueOf(adapter.getCount() / 20);
			evaluationRequest.setPAGE_NO(defaultType);
		}
		callback.onPageResult(2, evaluationRequest);
	}
	
	/**
	 * Leaves isRefresh alone; it starts as true, so the first page replaces the list.
	 */
	public void loadEvaluations() {
		// 请求第一页评价
		evaluationRequest.setPAGE_NO("0");
		evaluationRequest.setPAGE_SIZE("20");
		evaluationRequest.setFilterId(filterId);
		callback.onPageResult(2, evaluationRequest);
	}

	//---------------------------Inner class------------------------------------
	class EvaluationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return evaluations == null ? 0 : evaluations.size();
		}

		@Override
		public Object getItem(int position) {
			return evaluations == null ? null 
					: evaluations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			EvaluationViewHolder holder;
			// Builds the holder only for a newly inflated row; recycled rows reuse the holder
			// stored in the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_evaluation_item, null);
				holder = new EvaluationViewHolder();
				holder.patientName = (TextView) convertView.findViewById(R.id.tv_patient_name);
				holder.time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.content = (TextView) convertView.findViewById(R.id.tv_content);
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
				convertView.setTag(holder);
			} else {
				holder = (EvaluationViewHolder) convertView.getTag();
			}
			
			JkxSignDoctorEvaluationResponse evalution = (JkxSignDoctorEvaluationResponse) getItem(position);
			holder.patientName.setText(evalution.getRESIDENT_NAME());
			holder.time.setText(evalution.getTIME());
			holder.content.setText(evalution.getCONTENT());
			int score = 0;
			// A null or non-numeric score makes valueOf throw NumberFormatException, so the row
			// shows 0 stars.
			try {
				score = Integer.valueOf(evalution.getSCORE());
			} catch (NumberFormatException e) {
			}
			holder.ratingBar.setRating(score);
			
			return convertView;
		}
		
		class EvaluationViewHolder {
			TextView patientName;
			TextView time;
			TextView content;
			RatingBar ratingBar;
		}

	}
}
