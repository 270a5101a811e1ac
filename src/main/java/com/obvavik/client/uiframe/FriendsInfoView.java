/*
 * Shows the current user's friends as a paged, swipeable list and reports each user action to the
 * host through callback.onPageResult with a numeric code. initData sets up the title bar and the
 * list. The host feeds pages back through updateFriendList, and finishRefresh closes the pull or
 * load indicator according to the refreshing flag that onRefresh and onLoadMore set.
 * selectedPosition is shared with the dialog and swipe-menu helper classes, which read or set it
 * before the host calls methods such as removeSelectedFriend or updateSelectedFriend. In edit mode
 * a row click changes the selection instead of opening the friend.
 */
package com.obvavik.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.request.obj.FriendListRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.request.obj.FriendRequest;
import com.obvavik.client.rsp.obj.JkxFriendsInfoResponse;
import com.obvavik.client.tool.PrivacyUtils;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CustomAlertDialog;
import com.obvavik.client.view.DragListView;
import com.obvavik.client.view.swipeMenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class FriendsInfoView extends BaseFrameView implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		DragListView.OnRefreshLoadingMoreListener {

	/**
	 * Backing list for the adapter. It is created on the first updateFriendList call, so the
	 * adapter reports zero rows until then.
	 */
	private ArrayList<JkxFriendsInfoResponse> friendsList;
	private TextView emptyView;
	FriendsAdapter adapter;
	/**
	 * True after initData or onRefresh and false after onLoadMore; it decides whether
	 * updateFriendList replaces or appends, and which completion finishRefresh signals.
	 */
	private boolean refreshing;
	private boolean editMode;
	private SwipeMenuListView listView;
	private UserInfo userInfo;
	/**
	 * Last page asked for by load-more; reset to 0 on refresh and increased by one before each
	 * load-more request.
	 */
	private int pageIndex = 0;
	/**
	 * Adapter index of the row last acted on, or -1 for none; shared with the dialog and
	 * swipe-menu helper classes.
	 */
	int selectedPosition = -1;
	/**
	 * Set on each non-edit row click: 3 when the friend's adult flag is present and not "1",
	 * otherwise 2.
	 */
	private int friendType;

	public FriendsInfoView(Context context, BaseFrameParams params) {
		super(context, params);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_friends_info_view, null);

	}

	@Override
	protected void initData() {
		refreshing = true;
		initTitleBar();
		initListView();

	}

	/**
	 * Entering edit mode relabels the right title button, whose click still sends code 1; leaving
	 * edit mode installs the swipe delete menu.
	 */
	public void setEditMode(boolean mode) {
		this.editMode = mode;
		if (this.editMode) {
			Button rightBtn = (Button) view.findViewById(R.id.jkx_title_right_btn);
			rightBtn.setVisibility(View.VISIBLE);
			rightBtn.setText("保存");
			rightBtn.setOnClickListener(this);
		} else {
			initSwipeMenu();
		}

	}

	public void bindTitleHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);

	}

	/**
	 * Asks the host, with code 6, for a 20-item page whose index comes from the inherited
	 * defaultType field.
	 */
	public void requestFriendList() {
		FriendListRequest request = new FriendListRequest();
		request.setPageIndex(defaultType);
		request.setPageSize("20");
		callback.onPageResult(6, request);
	}

	public JkxFriendsInfoResponse getSelectedFriend() {
		if (selectedPosition != -1) {
			return (JkxFriendsInfoResponse) adapter.getItem(selectedPosition);
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		// The back button sends code 9; the right title button sends code 1 whether it shows the
		// add icon or the save label.
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(9, null);
			break;
		case R.id.jkx_title_right_btn:
		{
			callback.onPageResult(1, null);
			break;
		}
		default:
			break;

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		// The list position minus one is used as the adapter index, so a click at position 3
		// selects friend 2; the swipe-menu listener stores its position without this shift.
		selectedPosition = position - 1;
		if (this.editMode) {
			// Selection is single: the clicked row toggles and every other row is cleared, so
			// clicking an already selected row leaves none selected.
			int count = adapter.getCount();
			for (int i = 0; i < count; i++) {
				JkxFriendsInfoResponse friend = (JkxFriendsInfoResponse) adapter
						.getItem(i);
				if (i == selectedPosition) {
					friend.setmSelect(!friend.ismSelect());
				} else {
					friend.setmSelect(false);
				}

			}
			adapter.notifyDataSetChanged();
		} else {
			JkxFriendsInfoResponse friend = (JkxFriendsInfoResponse) adapter
					.getItem(selectedPosition);
			// A null flag counts like "1" and gives 2; only a non-null value other than "1" gives
			// 3.
			if (friend.getmIS_ADULT() != null
					&& !friend.getmIS_ADULT().equals("1")) {
				friendType = 3;
			} else {
				friendType = 2;
			}

			callback.onPageResult(2, friend);
		}

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		// Outside edit mode a long press only records the row and sends code 5; returning true
		// consumes the press so no item click follows it.
		if (!editMode) {
			selectedPosition = position - 1;
			callback.onPageResult(5, null);
		}
		return true;
	}

	/**
	 * Must run before updateFriendList, which compares entries with the userInfo loaded here; the
	 * page limit "20" matches the page size in every request this class builds.
	 */
	public void initListView() {
		listView = (SwipeMenuListView) view.findViewById(R.id.friends_list);
		listView.setLimitPage("20");
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		listView.setOnRefreshListener(this);
		adapter = new FriendsAdapter();
		listView.setAdapter(adapter);
		Button rightBtn = (Button) view.findViewById(R.id.jkx_title_right_btn);
		rightBtn.setVisibility(View.VISIBLE);
		// Outside edit mode the right button shows an add icon and sends code 1.
		rightBtn.setBackgroundResource(R.drawable.ic_health_add);
		rightBtn.setOnClickListener(this);
		emptyView = (TextView) view.findViewById(R.id.no_data_des);
		listView.setEmptyView(emptyView);
		userInfo = ((JkxApp) ((Activity)context)
				.getApplication()).getDataStore();
	}

	public void initSwipeMenu() {
		FriendsSwipeMenuCreator creator = new FriendsSwipeMenuCreator(this);
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(new FriendsSwipeMenuItemClickListener(this));
	}

	public void initTitleBar() {
		Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setBackgroundResource(R.drawable.bt_back);
		leftBtn.setOnClickListener(this);
		TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
		title.setText(R.string.friends_info_title);
	}

	/**
	 * Closes the indicator that matches the last kind of request, refresh or load-more, as
	 * recorded in the refreshing flag.
	 */
	public void finishRefresh() {
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}

	/**
	 * Does nothing when there is no selection; the dialog callback reads selectedPosition only
	 * when a button is pressed.
	 */
	public void showDeleteConfirm() {
		if (selectedPosition != -1) {
			CustomAlertDialog.show(context,
					4, null, "操作",
					null, new FriendsInfoDialogCallback(this));
		}
	}

	public void updateFriendList(List<JkxFriendsInfoResponse> friendList) {
		if (friendsList == null) {
			friendsList = new ArrayList<JkxFriendsInfoResponse>();
		}
		// drop the current user from the returned list
		if (friendList != null && friendList.size() > 0) {
			// Only the first entry whose id card number equals the current user's is dropped, and
			// it is removed from the caller's own list object.
			JkxFriendsInfoResponse delFriendsInfoResponse = null;
			for (int i = 0; i < friendList.size(); i++) {
				String sfCode = friendList.get(i).getmFriendSfCode();
				if (sfCode != null && sfCode.equals(userInfo.sfCard)) {
					delFriendsInfoResponse = friendList.get(i);
					break;
				}
			}
			if (delFriendsInfoResponse != null)
				friendList.remove(delFriendsInfoResponse);
		}
		// 刷新，清空数据
		if (refreshing) {
			// A refresh replaces all rows; a null page leaves the list empty rather than keeping
			// old rows.
			friendsList.clear();
			if (friendList == null) {
				adapter.notifyDataSetChanged();
				return;
			}
			friendsList.addAll(friendList);
		} else { // 加载更多
			// When loading more, a null page keeps the current rows and skips the redraw.
			if (friendList == null) {
				return;
			}
			for (int i = 0; i < friendList.size(); i++) {
				friendsList.add(friendList.get(i));
			}
		}
		adapter.notifyDataSetChanged();

	}

	/**
	 * Builds a row from the request field by field, marks its type "1" and appends it after the
	 * loaded rows.
	 */
	public void addFriend(FriendRequest dr) {
		if (dr != null) {
			JkxFriendsInfoResponse friend = new JkxFriendsInfoResponse();
			friend.setmFriendId(dr.getId());
			friend.setmFriendName(dr.getFriendName());
			friend.setmFriendSfCode(dr.getIdCardNumber());
			friend.setmFriendMobile(dr.getMobile());
			friend.setmFriendCardNum(dr.getMedicalCardNumber());
			friend.setmFriendAge(dr.getAge());
			friend.setmFriendAddr(dr.getReserved());
			friend.setmFriendGender(dr.getGender());
			friend.setmGuardianMobile(dr.getGuardianMobile());
			friend.setmGuardianSfCode(dr.getGuardianIdCardNumber());
			friend.setmFriendBirthDay(dr.getBirthday());
			friend.setmFriendType("1");
			friendsList.add(friend);
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Overwrites the row at selectedPosition in place with the edited request's fields; unlike
	 * addFriend it keeps the row's type.
	 */
	public void updateSelectedFriend(FriendRequest dr) {
		if (dr != null) {
			JkxFriendsInfoResponse friend = (JkxFriendsInfoResponse) adapter
					.getItem(selectedPosition);
			friend.setmFriendId(dr.getId());
			friend.setmFriendName(dr.getFriendName());
			friend.setmFriendSfCode(dr.getIdCardNumber());
			friend.setmFriendMobile(dr.getMobile());
			friend.setmFriendCardNum(dr.getMedicalCardNumber());
			friend.setmFriendAge(dr.getAge());
			friend.setmFriendAddr(dr.getReserved());
			friend.setmFriendGender(dr.getGender());
			friend.setmGuardianMobile(dr.getGuardianMobile());
			friend.setmGuardianSfCode(dr.getGuardianIdCardNumber());
			friend.setmFriendBirthDay(dr.getBirthday());
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Replaces the selected row's name and id card number with those of the user held in the
	 * application data store.
	 */
	public void fillFromUserInfo() {
		JkxFriendsInfoResponse friend = (JkxFriendsInfoResponse) adapter
				.getItem(selectedPosition);
		UserInfo userInfo = ((JkxApp) ((Activity)context).getApplication())
				.getDataStore();
		friend.setmFriendName(userInfo.name);
		friend.setmFriendSfCode(userInfo.sfCard);
		adapter.notifyDataSetChanged();
	}

	// 定义自己的适配器的内容
	class FriendsAdapter extends BaseAdapter {

		class ViewHolder {
			TextView nameView;
			TextView ageView;
			TextView mobileView;
			TextView cardView;
			ImageView selectImage;

		}

		@Override
		public int getCount() {

			return friendsList == null ? 0 : friendsList.size();
		}

		@Override
		public Object getItem(int position) {

			return friendsList == null ? null : friendsList.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		/**
		 * Rows are reused through a ViewHolder stored as the view's tag, so findViewById runs only
		 * when a new row is inflated.
		 */
		@Override
		public View getView(int joinid, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			View view = null;
			if (convertView == null) {
				view = LayoutInflater.from(context).inflate(
						R.layout.jkx_friends_info_item, null);

				viewHolder = new ViewHolder();
				viewHolder.nameView = (TextView) view
						.findViewById(R.id.fridens_name);
				viewHolder.ageView = (TextView) view
						.findViewById(R.id.fridens_age);
				viewHolder.mobileView = (TextView) view
						.findViewById(R.id.fridens_mobile);
				viewHolder.cardView = (TextView) view
						.findViewById(R.id.friends_phoncard);
				viewHolder.selectImage = (ImageView) view
						.findViewById(R.id.image_select);
				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (ViewHolder) view.getTag();
			}
			JkxFriendsInfoResponse friend = (JkxFriendsInfoResponse) getItem(joinid);
			viewHolder.nameView.setText(friend.getmFriendName());
			// Mobile and id card are shown masked by PrivacyUtils.
			viewHolder.mobileView
					.setText(PrivacyUtils.maskMobile(friend.getmFriendMobile()));
			viewHolder.cardView.setText("身份证："+PrivacyUtils.maskIdCard(friend.getmFriendSfCode()));
			// The age gets its suffix only when non-empty; otherwise the field is cleared so a
			// reused row shows no old age.
			if(friend.getmFriendAge()!=null&&!friend.getmFriendAge().equals(""))
			viewHolder.ageView.setText(friend.getmFriendAge()+"岁");
			else
			viewHolder.ageView.setText("");
			// In edit mode the select mark is shown only on selected rows.
			if (FriendsInfoView.this.editMode) {
				if (friend.ismSelect()) {
					viewHolder.selectImage.setVisibility(View.VISIBLE);
					viewHolder.selectImage
							.setImageResource(R.drawable.ic_choice);
				} else {
					viewHolder.selectImage.setVisibility(View.GONE);
				}
			}

			return view;
		}

	}

	public void removeSelectedFriend() {
		if (selectedPosition != -1) {
			// Removes by index; selectedPosition keeps its value afterwards.
			friendsList.remove(selectedPosition);
			adapter.notifyDataSetChanged();
		}

	}

	public void release() {

	}

	public int getFriendType() {
		return friendType;
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		FriendListRequest request = new FriendListRequest();
		// Resets both defaultType and pageIndex to 0, so the next load-more asks for page 1; the
		// request goes out with code 3.
		defaultType = "0";
		pageIndex = 0;
		request.setPageIndex(defaultType);
		request.setPageSize("20");
		callback.onPageResult(3, request);

	}

	@Override
	public void onLoadMore() {
		// Each call adds one to pageIndex, so after a refresh the requests ask for pages "1", "2"
		// and so on, whatever number of rows arrived. Page "0" is sent only while the adapter is
		// not yet built. The request goes out with code 4.
		refreshing = false;
		FriendListRequest request = new FriendListRequest();
		if (adapter == null) {
			request.setPageIndex("0");
		} else {
			int count = 20;
			int size = adapter.getCount();
			int page = size / count;
			pageIndex = pageIndex+1;
			request.setPageIndex(pageIndex + "");
		}
		request.setPageSize("20");
		callback.onPageResult(4, request);

	}
	
	
	/**
	 * Forwards the given request to the host unchanged with code 11.
	 */
	public void sendFriendAction(LoginRequest friendRequest){
		callback.onPageResult(11, friendRequest);
	}

}
