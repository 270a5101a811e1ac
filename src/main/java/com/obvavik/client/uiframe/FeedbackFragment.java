/*
 * Shows feedback entries in a paged list, 20 per page. requestFeeds builds the shared
 * FeedbackListRequest and sends it as result 2. onRefresh and onLoadMore reuse that same object,
 * so requestFeeds must run first. The receiver delivers each page to setFeedbacks, which replaces
 * or appends according to the refreshing flag, and then calls completeRefresh to close the
 * matching indicator.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.FeedbackListRequest;
import com.obvavik.client.rsp.obj.JkxFeedBackResponse;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @content: 我的意见
 */
public class FeedbackFragment extends BaseFrameView implements View.OnClickListener,
		DragListView.OnRefreshLoadingMoreListener {

	private FeedAdapter adapter;
	private List<JkxFeedBackResponse> feedbacks;
	private TextView emptyView;
	private boolean refreshing;
	/**
	 * Created by requestFeeds and reused by later refresh and load-more calls.
	 */
	private FeedbackListRequest request;
	private DragListView feedList;
	private Button leftButton;

	public FeedbackFragment(Context ctx, BaseFrameParams params) {
		super(ctx, params);
		// Starts true so that the first delivery replaces the list.
		refreshing = true;
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_feed, null);
	}

	@Override
	protected void initData() {
		initTitleAndList();
	}

	private void initTitleAndList() {
		TextView tv = (TextView) view.findViewById(R.id.jkx_title_center);
		tv.setText("我的意见");
		leftButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		emptyView = (TextView) view.findViewById(R.id.no_data_des);
		feedList = (DragListView) view.findViewById(R.id.feedback_list);
		feedList.setLimitPage("20");
		feedList.setOnRefreshListener(this);
		adapter = new FeedAdapter();
		feedList.setAdapter(adapter);
	}

	public void requestFeeds() {
		defaultType = "0";
		request = new FeedbackListRequest();
		request.setPAGE_NO(defaultType);
		request.setPAGE_SIZE("20");
		callback.onPageResult(2, request);
	}

	public void setFeedbacks(List<JkxFeedBackResponse> feedbacks) {
		// null shows the empty-state text and hides the list. An empty list still shows the list,
		// with no rows after a refresh.
		if (feedbacks == null) {
			emptyView.setVisibility(View.VISIBLE);
			feedList.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			feedList.setVisibility(View.VISIBLE);

			if (this.feedbacks == null) {
				this.feedbacks = new ArrayList<JkxFeedBackResponse>();
			}

			if (refreshing) {
				this.feedbacks.clear();
				this.feedbacks.addAll(feedbacks);
			} else {
				// Example: the adapter holds 30, load-more asked for page 30/20 = 1, and the page
				// returns 20 entries. Then diff = 20 + 20 - 30 = 10, and entries 10 to 19 end up
				// appended in order.
				int diff = Integer.parseInt(defaultType)
						* 20 + feedbacks.size()
						- adapter.getCount();

				if (diff > 0) {
					// This walks the page from its last entry backwards until diff entries are
					// taken. Each entry goes ahead of those already taken, so new rows keep page order.
					int i = feedbacks.size() - 1, j = 0;

					for (; i >= 0; i--) {
						this.feedbacks.add(this.feedbacks.size() - j, feedbacks.get(i));
						j++;
						if (j == diff) {
							break;
						}
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			// The left title button sends result 1 with no payload.
			callback.onPageResult( 1, null);
			break;
		}
	}

	public void bindTitleHandler(Handler titleHandler) {

		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), titleHandler);
	}

	/**
	 * 完成刷新或者加载更多
	 */
	public void completeRefresh() {
		if (refreshing)
			feedList.onRefreshComplete(true);
		else
			feedList.onLoadMoreComplete(true);
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		defaultType = "0";
		// Resets the shared request to page 0, so the next delivery replaces the list.
		request.setPAGE_NO(defaultType);
		request.setPAGE_SIZE("20");
		request.setmRefreshOrLoadMore(true);
		callback.onPageResult(2, request);
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		if (adapter == null) {
			request.setPAGE_NO("0");
		} else {
			// Integer division picks the page holding the next unseen row. A partial last page is
			// asked for again, and setFeedbacks adds only its unseen tail.
			defaultType = String.valueOf(adapter.getCount()
					/ 20);
			request.setPAGE_NO(defaultType);
		}
		request.setPAGE_SIZE("20");
		request.setmRefreshOrLoadMore(true);
		callback.onPageResult(2, request);
	}

	/**
	 * Reads feedbacks directly, so setFeedbacks only needs notifyDataSetChanged to show its
	 * changes.
	 */
	class FeedAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return feedbacks == null ? 0 : feedbacks.size();
		}

		@Override
		public Object getItem(int position) {
			return feedbacks == null ? null : feedbacks.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			FeedViewHolder holder;
			// Views are cached in the row tag so that recycled rows skip the lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_feed_item, null);
				holder = new FeedViewHolder();
				holder.feedDescView = (TextView) convertView
						.findViewById(R.id.tv_feeddesc);
				holder.feedTimeView = (TextView) convertView
						.findViewById(R.id.tv_feedtime);
				convertView.setTag(holder);
			} else {
				holder = (FeedViewHolder) convertView.getTag();
			}

			JkxFeedBackResponse feedBack = (JkxFeedBackResponse) getItem(position);

			holder.feedDescView.setText(feedBack.getFeed_desc());
			// Feed_time must be a numeric string, since Long.parseLong throws
			// NumberFormatException otherwise.
			holder.feedTimeView.setText(DateUtils2.formatTime(Long
					.parseLong(feedBack.getFeed_time())));

			return convertView;
		}

	}

	class FeedViewHolder {
		TextView feedDescView;
		TextView feedTimeView;
	}

}
