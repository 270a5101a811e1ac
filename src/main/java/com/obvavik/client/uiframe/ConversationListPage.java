/*
 * Shows a pageable list of conversations with pull-to-refresh and load-more, each row showing a
 * mobile number, last message, formatted time and avatar. Page fetches go out through the page
 * callback as action code 2. Rows come back through appendConversations, and completeRefresh then
 * ends the gesture; both read isRefresh, which is set by whichever of onRefresh or onLoadMore ran
 * last. The inner adapter reads the shared conversations list directly, so each change to that
 * list is followed by notifyDataSetChanged. Row taps store the resident's mobile and id in
 * AppState.extras before reporting code 3.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.easemob.util.DateUtils;
import com.easemob.util.NetUtils;
import com.obvavik.client.AppState;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.RequestBase;
import com.obvavik.client.rsp.obj.JkxConversationResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConversationListPage extends BaseFrameView implements View.OnClickListener,
		AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
	private DragListView listView;
	private ConversationAdapter adapter;
	/**
	 * Backing list shared with the adapter; stays null until the first non-null page arrives, and
	 * the adapter reports 0 rows until then.
	 */
	private List<JkxConversationResponse> conversations;
	/**
	 * One request object is reused for every page fetch, so each send overwrites its page number
	 * and size.
	 */
	private RequestBase request = new RequestBase();
	protected FrameLayout errorLayout;  //网络连接错误提示的layout
	private TextView errorText;  //网络连接错误提示内容
	/**
	 * True when the pending fetch is a refresh (replace all rows), false for a load-more (append);
	 * it starts true, so the first result replaces the list.
	 */
	private boolean isRefresh = true;



	public ConversationListPage(Context context, PageCallback callback) {
		super(context, callback);	
	}
	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_conversation_list_view, null);				
	}

	@Override
	protected void initData() {	
		setupTitleBar();
		setupList();
		setupItemClick();
	}	
	
	
	//标题
	private void setupTitleBar() {
		TextView centerText = (TextView) view
				.findViewById(R.id.jkx_title_center);
		centerText.setText("会话列表");
		TextView rightBtn = (TextView) view
				.findViewById(R.id.jkx_title_right_btn);
		rightBtn.setVisibility(View.VISIBLE);
		TextView leftButton = (TextView) view
				.findViewById(R.id.jkx_title_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
	}
	
	
	//列表
	private void setupList(){
		listView = (DragListView) view.findViewById(R.id.conversation_list);
		adapter = new ConversationAdapter();
		listView.setAdapter(adapter);
		errorLayout = (FrameLayout) view.findViewById(R.id.fl_error_item);
		// The network error row is inflated separately and placed into the frame, and its message
		// view is kept for showErrorState.
		LinearLayout error_layout = (LinearLayout) View.inflate(context, R.layout.em_chat_neterror_item, null);
		errorLayout.addView(error_layout);		
		errorText = (TextView) error_layout.findViewById(R.id.tv_connect_errormsg);
		// Pull-down and load-more gestures on the list call onRefresh and onLoadMore on this page.
		listView.setOnRefreshListener(this);
	}
	
	//列表点击事件
	private void setupItemClick(){
		listView.setOnItemClickListener(this);
	}
	/**
	 * 请求会话列表
	 */
	public void requestConversations(){
		// Uses the current page number in defaultType and does not touch isRefresh, so the result
		// is handled in whichever mode was last set (refresh at first).
		request.setPAGE_NO(defaultType);
		request.setPAGE_SIZE("20");
		callback.onPageResult(2, request);
	}
	
	public void appendConversations(ArrayList<JkxConversationResponse> cnvarray){
		// A null array changes nothing and does not notify the adapter.
		if (cnvarray != null) {
			if (conversations == null) {
				conversations = new ArrayList<JkxConversationResponse>();
			}
			if (isRefresh) {
				conversations.clear();
				conversations.addAll(cnvarray);
			} else {
				// onLoadMore sets the page to count/20, so the rows expected after this page are
				// page*20 plus the returned size; e.g. 45 rows shown, page 2 and 10 returned gives
				// 50, so moreCount is 5 and only the last 5 rows are new. From 40 rows, a full
				// page gives 2*20+20-40 = 20, all added.
				int responseItemCount = Integer.parseInt(defaultType)*20 + cnvarray.size();
				int moreCount = responseItemCount - adapter.getCount();
				// A moreCount of 0 or less adds nothing, e.g. a load-more that returns no rows
				// past the current count.
				if (moreCount > 0) {
					int j=0;
					// The last moreCount rows of cnvarray are added, in their original order.
					for (int i = Math.max(0, cnvarray.size() - moreCount); i < cnvarray.size(); i++) {
						conversations.add(cnvarray.get(i));
						j++;
						if (j==moreCount) {
							break;
						}
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Ends the gesture that started the fetch, chosen by isRefresh as left by onRefresh or
	 * onLoadMore.
	 */
	public void completeRefresh(){
		if (isRefresh) {
			listView.onRefreshComplete(true);
		} else {			
			listView.onLoadMoreComplete(true);
		}
	}
	

	public void bindHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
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
	
	@Override
	public void onRefresh() {
		isRefresh = true;
		// Refresh always restarts at page 0 and stores it in defaultType, which
		// appendConversations later reads.
		defaultType = "0";
		request.setPAGE_NO(defaultType);
		request.setPAGE_SIZE("20");
		callback.onPageResult(2, request);
		
	}

	@Override
	public void onLoadMore() {
		isRefresh = false;
		// Without an adapter the request asks for page 0 and defaultType is left as it was.
		if (adapter == null) {
			request.setPAGE_NO("0");
		} else {
			// The next page comes from the rows already shown by integer division: 40 rows gives
			// page 2, and 45 rows also gives page 2, so a partial page is asked for again and
			// appendConversations keeps only the rows past the current count.
			defaultType = String.valueOf(adapter.getCount()/20);
			request.setPAGE_NO(defaultType);
		}		
		request.setPAGE_SIZE("20");
		callback.onPageResult(2, request);		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		Bundle params = new Bundle();
		// List positions are read one lower, so list position 1 maps to conversations index 0.
		params.putString("userName", conversations.get(position-1).getmResidentMobile());
		params.putString("userId", conversations.get(position-1).getmResidentId());
		// The details travel through the shared AppState.extras; the callback argument is null.
		AppState.extras = params;
		callback.onPageResult(3, null);
	}
	
	class ConversationAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return conversations == null ? 0 : conversations.size();
		}

		@Override
		public Object getItem(int position) {
			return conversations == null ? null : conversations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {		
			ConversationViewHolder holder = null;
			// New rows inflate the item layout once and cache their views in a holder tag;
			// recycled rows reuse that holder.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_conversation_item, null);
				holder = new ConversationViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.content = (TextView) convertView.findViewById(R.id.tv_content);
				holder.avatar = (ImageView) convertView.findViewById(R.id.iv_image);
				convertView.setTag(holder);
			} else {
				holder = (ConversationViewHolder) convertView.getTag();
			}
			
			JkxConversationResponse cnv = (JkxConversationResponse)getItem(position);
			holder.name.setText(cnv.getmResidentMobile());
			holder.content.setText(cnv.getmLastContent());
			
			// On a ParseException the time view is cleared, so a recycled row shows no time.
			SimpleDateFormat sFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date;
			try {
				date = sFormatter.parse(cnv.getmMsgCreateTime());
				holder.time.setText(DateUtils.getTimestampString(date));
			} catch (ParseException e) {
				e.printStackTrace();
				holder.time.setText("");
			}  
			
			// Shows ic_patient while loading and when the URI is empty, and caches loaded images
			// on disc.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheOnDisc()
			.showStubImage(R.drawable.ic_patient)
			.showImageForEmptyUri(R.drawable.ic_patient)
			.build();

			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.displayImage(cnv.getmResidentImage(), holder.avatar, options);
			return convertView;
		}
		
		class ConversationViewHolder{
			TextView name;
			TextView time;
			TextView content; 
			ImageView avatar;
		}
	}
	
	/**
	 * Code 3 hides the error row; code 4 shows it and sets the no-network message only when
	 * NetUtils finds no network, otherwise the row keeps its previous text; other codes do
	 * nothing.
	 */
	public void showErrorState(int msgState) {
		switch (msgState) {
		case 3:
			errorLayout.setVisibility(View.GONE);
			break;

		case 4:
			errorLayout.setVisibility(View.VISIBLE);
			if (!NetUtils.hasNetwork(context)) {
				errorText.setText(R.string.the_current_network);
			} 
			break;
		default:
			break;
		}

	}
}
