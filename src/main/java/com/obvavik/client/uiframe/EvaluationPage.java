/*
 * Shows a doctor's evaluation summary and a paged, filterable list of single evaluations, talking
 * to its host only through callback.onPageResult codes and taking results back through its public
 * methods. loadDoctorId sends code 2. showStatistics fills the counters and requests the first
 * page of all evaluations. Tab clicks, pull-to-refresh and load-more send list requests with codes
 * 3 or 4, whose answers arrive in updateEvaluations. The refreshing flag, set on each request
 * path, decides whether a response replaces or extends mEvas and which list completion
 * completeRefresh ends, while the inherited defaultType holds the page number last asked for.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvavik.client.AppState;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.EvaluationListRequest;
import com.obvavik.client.rsp.obj.JkxUserEvaluationNewResponse;
import com.obvavik.client.rsp.obj.JkxUserEvaluationNumberResponse;
import com.obvavik.client.tool.PrivacyUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for its own title and filter-tab clicks and for the DragListView's pull-to-refresh and
 * load-more gestures.
 */
public class EvaluationPage extends BaseFrameView implements View.OnClickListener,
		DragListView.OnRefreshLoadingMoreListener {

	private DragListView listView;

	private EvaluationAdapter adapter;

	/**
	 * Read from AppState.cache by loadDoctorId and sent with every list request; null until then.
	 */
	private String doctorId;

	/**
	 * Backing list for the adapter; it stays null until the first updateEvaluations, and the
	 * adapter counts that as zero rows.
	 */
	private List<JkxUserEvaluationNewResponse> mEvas;

	/**
	 * True when the pending list request is for page 0 (tab click, refresh, statistics load) and
	 * false after onLoadMore; it starts true so the first response replaces the list.
	 */
	private boolean refreshing = true;

	/**
	 * Filter code sent with list requests: A for the all tab and D, G, M or B for the other tabs;
	 * showStatistics sets it back to A.
	 */
	private String rateFilter;

	/**
	 * Set by onRefresh and onLoadMore and cleared by a response, a tab click or clearEvaluations;
	 * while it is true, clearEvaluations keeps the current rows.
	 */
	private boolean requesting;

	public EvaluationPage(Context context, BaseFrameParams params) {
		super(context, params);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_query_evaluate, null);
	}

	@Override
	protected void initData() {
		// Both steps look up children of the view inflated in initViews, so initViews must run
		// first.
		setupTitleBar();
		setupListView();
	}

	/**
	 * Does nothing before the first response (mEvas still null) or when a paged request is in
	 * flight; that request counts as answered afterwards.
	 */
	public void clearEvaluations() {
		if (mEvas != null && !requesting) {
			mEvas.clear();
			adapter.notifyDataSetChanged();
		}
		requesting = false;
	}

	/**
	 * Uses refreshing to pick which of the DragListView's two pending states to end; the null
	 * check covers calls made before setupListView.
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

	public void updateEvaluations(List<JkxUserEvaluationNewResponse> res) {
		requesting = false;
		if (mEvas == null) {
			mEvas = new ArrayList<JkxUserEvaluationNewResponse>();
		}
		// A first-page response replaces the whole list, and a null or empty one leaves it empty.
		if (refreshing) {
			mEvas.clear();
			if (res != null && res.size() > 0) {
				mEvas.addAll(res);
			}
		} else {
			// A null load-more response returns before notifyDataSetChanged, so the rows stay as
			// they were.
			if (res == null) {
				return;
			}
			// Counts how many items of res are new: the requested page times 20, plus the response
			// size, minus rows already held. Example: with 25 rows held, onLoadMore asked for page
			// 25/20 = 1, and a 20-item response gives 20 + 20 - 25 = 15, so only its last 15 items
			// are added. A repeated response for a page already held gives zero or less and adds
			// nothing.
			int neededCount = (Integer.parseInt(defaultType) * Integer
					.parseInt("20"))
					+ res.size() - adapter.getCount();

			if (neededCount > 0) {
				// Walks res from its last element backwards, inserting each at the same position,
				// so it appends the last neededCount items of res in their original order.
				int offset = res.size() - 1, i = 0;
				int start = mEvas.size();
				while (offset >= 0) {
					mEvas.add(start, res.get(offset));
					offset--;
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
	 * Missing values show as 0. The recommendation string is also used as the progress value, so
	 * it must parse as an integer. After the counters are filled, the filter goes back to A, and
	 * the first page is requested unless the total count is blank.
	 */
	public void showStatistics(JkxUserEvaluationNumberResponse data) {
		if (data != null) {
			String app_rate = data.getRECOMMENDATION();
			((TextView) view.findViewById(R.id.pj_tjd_des)).setText((app_rate == null ? "0" : app_rate) + "%");
			((ProgressBar)view.findViewById(R.id.pj_progress)).setProgress(Integer.parseInt((app_rate == null ? "0" : app_rate)));
			((TextView)view.findViewById(R.id.all_pj_num)).setText(data.getTOTAL_ITME() == null ?"0":data.getTOTAL_ITME());
			((TextView)view.findViewById(R.id.after_pj_num)).setText(data.getDIAGNOSIS_ITEM() == null ?"0":data.getDIAGNOSIS_ITEM());
			((TextView)view.findViewById(R.id.good_pj_num)).setText(data.getGOOD_COMMENT_ITEMS() == null ?"0":data.getGOOD_COMMENT_ITEMS());
			((TextView)view.findViewById(R.id.mid_pj_num)).setText(data.getMIDDLE_COMMENT_ITEM()== null ?"0":data.getMIDDLE_COMMENT_ITEM());
			((TextView)view.findViewById(R.id.low_pj_num)).setText(data.getBAD_COMMENT_ITEM()== null ?"0":data.getBAD_COMMENT_ITEM());
			
			this.rateFilter = "A";
			// A null or blank total skips the list request and leaves the rows as they were.
			if (data.getTOTAL_ITME() == null || data.getTOTAL_ITME().trim().length() < 1) {
				return;
			}
			requestEvaluations(rateFilter, false);
		}
	}

	/**
	 * Always asks for page 0 with size 20 and resets defaultType to match, so the page arithmetic
	 * in updateEvaluations starts over; loadFirstPage only chooses the callback code, 4 or 3.
	 */
	private void requestEvaluations(String rateFilter1, boolean loadFirstPage) {
		defaultType = "0";
		EvaluationListRequest req = new EvaluationListRequest();
		req.setDoctorId(doctorId);
		req.setRateFilter(rateFilter1);
		req.setPAGE_NO(defaultType);
		req.setPAGE_SIZE("20");
		callback.onPageResult(loadFirstPage ? 4 : 3, req);
	}

	/**
	 * Does nothing when AppState.cache is null; otherwise the id it reads, which may be null, is
	 * kept for later list requests and sent with code 2.
	 */
	public void loadDoctorId() {
		if (AppState.cache != null) {
			doctorId = (String) AppState.cache.get("evaluation_doctor_id");
			EvaluationListRequest req = new EvaluationListRequest();
			req.setDoctorId(doctorId);
			callback.onPageResult(2, req);
		}
	}

	public void setupTitleBar() {
		Button left = (Button) view.findViewById(R.id.jkx_title_left_btn);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView term = (TextView) view.findViewById(R.id.jkx_title_center);
		term.setText(R.string.pj_title);
	}

	/**
	 * Registers every filter tab and the list's refresh listener; setLimitPage gets the same page
	 * size, 20, that the requests use.
	 */
	private void setupListView() {
		((RelativeLayout)view.findViewById(R.id.all_pj_button)).setOnClickListener(this);
		((RelativeLayout)view.findViewById(R.id.after_pj_button)).setOnClickListener(this);
		((RelativeLayout)view.findViewById(R.id.good_pj_button)).setOnClickListener(this);
		((RelativeLayout)view.findViewById(R.id.mid_pj_button)).setOnClickListener(this);
		((RelativeLayout)view.findViewById(R.id.low_pj_button)).setOnClickListener(this);
		
		listView = (DragListView) view.findViewById(R.id.query_pj_list);
		listView.setLimitPage("20");
		listView.setOnRefreshListener(this);
		adapter = new EvaluationAdapter();
		listView.setAdapter(adapter);

	}

	/**
	 * The back button sends code 1; every other view registered here is a filter tab, which
	 * switches the filter, restyles the tabs and requests page 0 with code 3.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.jkx_title_left_btn) {
			callback.onPageResult(1, null);
		} else {
			this.resetFilterTabs();
			switch (v.getId()) {

			case R.id.all_pj_button:
				this.rateFilter = "A";
				break;
			case R.id.after_pj_button:
				this.rateFilter = "D";
				break;
			case R.id.good_pj_button:
				this.rateFilter = "G";
				break;
			case R.id.mid_pj_button:
				this.rateFilter = "M";
				break;
			case R.id.low_pj_button:
				this.rateFilter = "B";
				break;
			}
			
			this.highlightFilter(v.getId());
			// Cleared so that an older paged request still in flight no longer stops
			// clearEvaluations from emptying the list.
			this.requesting = false;
			requestEvaluations(rateFilter, false);
		}
	}
	
	/**
	 * Besides styling the chosen tab, it sets refreshing so the filtered response replaces the
	 * list instead of being appended; resetFilterTabs has to run first so the other tabs lose
	 * their highlight.
	 */
	private void highlightFilter(int resourceId){
		this.refreshing = true;
		switch (resourceId) {
		case R.id.all_pj_button:
			((RelativeLayout)view.findViewById(R.id.all_pj_button)).setBackgroundResource(R.drawable.bg_evalyation_select);
			((TextView)view.findViewById(R.id.all_pj_des)).setTextColor(context.getResources().getColor(R.color.bg_withe));
			((TextView)view.findViewById(R.id.all_pj_num)).setTextColor(context.getResources().getColor(R.color.bg_withe));
			break;
		case R.id.after_pj_button:
			((RelativeLayout)view.findViewById(R.id.after_pj_button)).setBackgroundResource(R.drawable.bg_evalyation_select);
			((TextView)view.findViewById(R.id.after_pj_des)).setTextColor(context.getResources().getColor(R.color.bg_withe));
			((TextView)view.findViewById(R.id.after_pj_num)).setTextColor(context.getResources().getColor(R.color.bg_withe));
			break;
		case R.id.good_pj_button:
			((RelativeLayout)view.findViewById(R.id.good_pj_button)).setBackgroundResource(R.drawable.bg_evalyation_select);
			((TextView)view.findViewById(R.id.good_pj_des)).setTextColor(context.getResources().getColor(R.color.bg_withe));
			((TextView)view.findViewById(R.id.good_pj_num)).setTextColor(context.getResources().getColor(R.color.bg_withe));
			break;
		case R.id.mid_pj_button:
			((RelativeLayout)view.findViewById(R.id.mid_pj_button)).setBackgroundResource(R.drawable.bg_evalyation_select);
			((TextView)view.findViewById(R.id.mid_pj_des)).setTextColor(context.getResources().getColor(R.color.bg_withe));
			((TextView)view.findViewById(R.id.mid_pj_num)).setTextColor(context.getResources().getColor(R.color.bg_withe));
			break;
		case R.id.low_pj_button:
			((RelativeLayout)view.findViewById(R.id.low_pj_button)).setBackgroundResource(R.drawable.bg_evalyation_select);
			((TextView)view.findViewById(R.id.low_pj_des)).setTextColor(context.getResources().getColor(R.color.bg_withe));
			((TextView)view.findViewById(R.id.low_pj_num)).setTextColor(context.getResources().getColor(R.color.bg_withe));
			break;

		}
	}
	
	/**
	 * Returns all five tabs to the unselected background and to their text colours.
	 */
	private void resetFilterTabs() {
		((RelativeLayout) view.findViewById(R.id.all_pj_button))
				.setBackgroundResource(R.drawable.bg_evaluation_un_select);
		((TextView) view.findViewById(R.id.all_pj_des)).setTextColor(context
				.getResources().getColor(R.color.bg_black));
		((TextView) view.findViewById(R.id.all_pj_num)).setTextColor(context
				.getResources().getColor(R.color.pj_number));

		((RelativeLayout) view.findViewById(R.id.after_pj_button))
				.setBackgroundResource(R.drawable.bg_evaluation_un_select);
		((TextView) view.findViewById(R.id.after_pj_des)).setTextColor(context
				.getResources().getColor(R.color.bg_black));
		((TextView) view.findViewById(R.id.after_pj_num)).setTextColor(context
				.getResources().getColor(R.color.pj_number));

		((RelativeLayout) view.findViewById(R.id.good_pj_button))
				.setBackgroundResource(R.drawable.bg_evaluation_un_select);
		((TextView) view.findViewById(R.id.good_pj_des)).setTextColor(context
				.getResources().getColor(R.color.bg_black));
		((TextView) view.findViewById(R.id.good_pj_num)).setTextColor(context
				.getResources().getColor(R.color.pj_number));

		((RelativeLayout) view.findViewById(R.id.mid_pj_button))
				.setBackgroundResource(R.drawable.bg_evaluation_un_select);
		((TextView) view.findViewById(R.id.mid_pj_des)).setTextColor(context
				.getResources().getColor(R.color.bg_black));
		((TextView) view.findViewById(R.id.mid_pj_num)).setTextColor(context
				.getResources().getColor(R.color.pj_number));

		((RelativeLayout) view.findViewById(R.id.low_pj_button))
				.setBackgroundResource(R.drawable.bg_evaluation_un_select);
		((TextView) view.findViewById(R.id.low_pj_des)).setTextColor(context
				.getResources().getColor(R.color.bg_black));
		((TextView) view.findViewById(R.id.low_pj_num)).setTextColor(context
				.getResources().getColor(R.color.pj_number));
	}
	
 
	@Override
	public void onRefresh() {
		// Marks a first-page reload as in flight and sends it with code 4.
		this.refreshing = true;
		this.requesting = true;
		requestEvaluations(rateFilter, true);

	}

	@Override
	public void onLoadMore() {
		this.refreshing = false;
		this.requesting = true;
		EvaluationListRequest req = new EvaluationListRequest();
		req.setDoctorId(doctorId);
		req.setRateFilter(rateFilter);
		// The adapter is null only before setupListView has run.
		if (adapter == null) {
			req.setPAGE_NO("0");
		} else {
			// The next page number comes from the rows held, using integer division: 45 rows gives
			// page 2. A page that was not full is asked for again, and updateEvaluations skips the
			// items it already holds.
			defaultType = String.valueOf(adapter.getCount()
					/ 20);
			req.setPAGE_NO(defaultType);
		}
		req.setPAGE_SIZE("20");
		callback.onPageResult(4, req);
	}

	/**
	 * Reads mEvas directly, so changes to that list appear after notifyDataSetChanged.
	 */
	class EvaluationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mEvas == null ? 0 : mEvas.size();
		}

		@Override
		public Object getItem(int position) {
			return getEvaluation(position);
		}

		/**
		 * Returns null while mEvas is null; once it exists, a position out of range makes
		 * ArrayList.get throw.
		 */
		public JkxUserEvaluationNewResponse getEvaluation(int position) {
			return mEvas == null ? null : mEvas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated and its child views stored in a ViewHolder tag only when there is
			// no recycled view to reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_user_evaluation_item, null);
				holder = new ViewHolder();

				holder.phoneText = (TextView) convertView
						.findViewById(R.id.user_phone);
				holder.diagnosisLabel = (TextView) convertView
						.findViewById(R.id.is_diagnosis);
				holder.rateText = (TextView) convertView
						.findViewById(R.id.user_rate);
				holder.rateImage = (ImageView) convertView
						.findViewById(R.id.user_rate_image);
				holder.ratingBar = (RatingBar) convertView
						.findViewById(R.id.user_rating_xing);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.user_pj_time);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.user_pj_content);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			JkxUserEvaluationNewResponse evaluation = getEvaluation(position);
			// The phone number is shown only after it passes through PrivacyUtils.maskMobile.
			String phone = PrivacyUtils.maskMobile(evaluation
					.getRESIDENT_MOBILE());
			holder.phoneText.setText(phone);

			String isdiagnosis = evaluation.getISDIAGNOSIS();
			// The label is hidden when the flag is null or "0" and shown for any other value.
			if (isdiagnosis == null || isdiagnosis.equals("0")) {
				holder.diagnosisLabel.setVisibility(View.GONE);
			} else {
				holder.diagnosisLabel.setVisibility(View.VISIBLE);
			}

			// RATE must parse as an integer; 1, 2 and 3 choose the label and icon, and other
			// values set neither.
			switch (Integer.parseInt(evaluation.getRATE())) {
			case 1:
				holder.rateText.setText("好评");
				holder.rateImage.setImageResource(R.drawable.ic_good_pj);
				break;
			case 2:
				holder.rateText.setText("中评");
				holder.rateImage.setImageResource(R.drawable.ic_mid_pj);
				break;
			case 3:
				holder.rateText.setText("差评");
				holder.rateImage.setImageResource(R.drawable.ic_bad_pj);
				break;
			}
			// SYNTHETICAL_SCORE must parse as a float for the star rating.
			holder.ratingBar.setRating(Float.parseFloat(evaluation
					.getSYNTHETICAL_SCORE()));
			holder.timeText.setText(evaluation.getCOMMENT_TIME());
			holder.contentText.setText(evaluation.getCOMMENT_COTENT());
			return convertView;
		}

		/**
		 * Keeps each row's child views so that rebinding a row skips findViewById.
		 */
		class ViewHolder {
			TextView phoneText;
			TextView diagnosisLabel;
			TextView rateText;
			RatingBar ratingBar;
			TextView timeText;
			TextView contentText;
            ImageView rateImage;
		}

	}

}
