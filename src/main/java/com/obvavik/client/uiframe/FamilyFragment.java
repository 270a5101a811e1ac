/*
 * Shows family-member records in a swipe-menu list, paged 20 at a time. User actions become
 * numbered onPageResult calls to the inherited callback, and the receiver answers by calling
 * setMembers, completeRefresh, updateFriend and the like. The refreshing flag, set by onRefresh or
 * onLoadMore, tells setMembers whether a delivery replaces the list or appends to it. defaultType
 * holds the page number as a string. selectedIndex names the row that the delete dialog,
 * updateFriend and applySelfInfo work on, and DeleteDialogCallback and SwipeMenuFactory read it
 * and the adapter through package access.
 */
package com.obvavik.client.uiframe;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.request.obj.FamilyPageRequest;
import com.obvavik.client.request.obj.FriendInfoRecord;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.rsp.obj.JkxFamilyMemberResponses;
import com.obvavik.client.rsp.obj.JkxFriendsInfoResponse;
import com.obvavik.client.rsp.obj.JkxFriendsInfoResponses;
import com.obvavik.client.tool.PrivacyUtils;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CustomAlertDialog;
import com.obvavik.client.view.DragListView;
import com.obvavik.client.view.swipeMenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @content: 我的家人
 */

public class FamilyFragment extends BaseFrameView implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, DragListView.OnRefreshLoadingMoreListener {
    private SwipeMenuListView listView;
    /**
     * Package-visible so DeleteDialogCallback can read rows. It draws straight from members, so
     * its count is the size of members, or 0 while members is null.
     */
    FamilyAdapter adapter;

    private boolean editable;
    /**
     * Backing rows, created on the first non-empty delivery; entries whose SFCODE equals selfCode
     * are never added.
     */
    private ArrayList<JkxFamilyMemberResponses> members;
    /**
     * True for a fresh load, which replaces the list, and false for load-more, which appends. It
     * also selects which indicator completeRefresh closes.
     */
    private boolean refreshing;

    /**
     * -1 means no row is selected. removeSelected, showDeleteDialog and getSelectedFriend check
     * for it, while updateFriend and applySelfInfo require it to point at a loaded row.
     */
    int selectedIndex = -1;
    /**
     * Compared with each member's SFCODE, and matching entries are left out. setSelfCode must run
     * before setMembers, which calls equals on this value.
     */
    private String selfCode;
    /**
     * Set to 2 or 3 by DeleteDialogCallback from the guardian name before result 7 is sent.
     */
    int guardianState;  //处理删除的事件状态

    public FamilyFragment(Context ctx, BaseFrameParams params) {
        super(ctx, params);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_family_info_view, null);
    }

    @Override
    protected void initData() {
        // Set before the first request so that the first delivery replaces the list rather than
        // appending to it.
        refreshing = true;
        setupTitleBar();
        initListView();
    }

    /**
     * true turns the right title button into a save button that still sends result 1 through
     * onClick; false installs the swipe delete menu.
     */
    public void setEditMode(boolean editable) {
        this.editable = editable;
        if (this.editable) {
            Button button = (Button) view.findViewById(R.id.jkx_title_right_btn);
            button.setVisibility(View.VISIBLE);
            button.setText("保存");
            button.setOnClickListener(this);
        } else {
            setSwipeMenu();
        }
    }

    public void bindTitleHandler(Handler handler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * 点击左按钮 返回上页
     * 添加 Button.jkx_title_right_btn
     */
    @Override
    public void onClick(View v) {

        // The codes passed to onPageResult are action ids read by the receiver. 9 is back, and 1
        // is sent by both the right title button and the add row.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(9, null);
                break;
            case R.id.jkx_title_right_btn:
                callback.onPageResult(1, null);
                break;
            case R.id.friend_add_layout:
                callback.onPageResult(1, null);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is reduced by one before it indexes members. A member with an empty
        // SALUATION_ID gets a toast and is not opened; any other member is sent as result 2.
        JkxFamilyMemberResponses friend = members.get(position - 1);
        String personId = friend.getSALUATION_ID();
        if (personId.equals("")) {
            Toast.makeText(context, "当前登录用户信息无法修改", Toast.LENGTH_SHORT).show();
        } else {
            callback.onPageResult(2, friend);
        }
    }

    /**
     * Asks for the page already held in defaultType, without resetting it, at 20 rows per page, as
     * result 4.
     */
    public void requestFriends() {
        FamilyPageRequest request = new FamilyPageRequest();
        request.setPageNo(defaultType);
        request.setPageSize("20");
        callback.onPageResult(4, request);
    }

    public JkxFriendsInfoResponses getSelectedFriend() {
        return selectedIndex == -1 ? null : (JkxFriendsInfoResponses) adapter.getItem(selectedIndex);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    /**
     * Removes the row from the local list only and redraws; no request is sent.
     */
    public void removeSelected() {
        if (selectedIndex != -1) {
            members.remove(selectedIndex);
            adapter.notifyDataSetChanged();
        }
    }

    public void setMembers(List<JkxFamilyMemberResponses> members) {

        // A null or empty delivery changes nothing, not even a redraw.
        if (members != null && members.size() >= 1) {
            if (this.members == null) {
                this.members = new ArrayList<JkxFamilyMemberResponses>();
            }

            if (refreshing) {
                this.members.clear();

                for (int i = 0; i < members.size(); i++) {
                    if (!selfCode.equals(members.get(i).getSFCODE())) {
                        this.members.add(members.get(i));
                    }
                }
            } else {

                // diff is how many rows of this page are not yet shown. Example: the adapter holds
                // 25, load-more asked for page 25/20 = 1, and the page returns 20 entries. Then
                // diff = 20 + 20 - 25 = 15, and entries 5 to 19 are appended.
                int diff = Integer.parseInt(defaultType)
                        * 20
                        + members.size() - adapter.getCount();

                if (diff > 0) {
                    // This walks the last diff entries of the page in page order. Skipped self
                    // entries still count toward diff.
                    int i = Math.max(0, members.size() - diff);

                    for (; i < members.size(); i++) {
                        if (!selfCode.equals(members.get(i).getSFCODE())) {
                            this.members.add(members.get(i));
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void addFriend(FriendInfoRecord friend) {
        if (friend != null) {
            JkxFriendsInfoResponses realFriend = new JkxFriendsInfoResponses();
            realFriend.setmFriendId(friend.getFriendId());
            realFriend.setmFriendName(friend.getName());
            realFriend.setmFriendSfCode(friend.getSfCode());
            realFriend.setmFriendMobile(friend.getMobile());
            realFriend.setmFriendCardNum(friend.getCardNum());
            realFriend.setmFriendAge(friend.getAge());
            realFriend.setmFriendAddr(friend.getAddr());
            realFriend.setmFriendGender(friend.getGender());
            realFriend.setmFriendMaritalStatus(friend.getMaritalStatus());
            realFriend.setmGuardianName(friend.getGuardianName());
            realFriend.setmGuardianMobile(friend.getGuardianMobile());
            realFriend.setmGuardianSfCode(friend.getGuardianSfCode());
            realFriend.setmFriendBirthDay(friend.getBirthDay());
            realFriend.setmFriendType("1");
        }
    }

    /**
     * Overwrites the selected row's fields in place from the record and redraws. selectedIndex
     * must point at a loaded row, and a null record does nothing.
     */
    public void updateFriend(FriendInfoRecord friend) {
        if (friend != null) {
            JkxFriendsInfoResponses updateRealFriend = (JkxFriendsInfoResponses) adapter.getItem(selectedIndex);
            updateRealFriend.setmFriendId(friend.getFriendId());
            updateRealFriend.setmFriendName(friend.getName());
            updateRealFriend.setmFriendSfCode(friend.getSfCode());
            updateRealFriend.setmFriendMobile(friend.getMobile());
            updateRealFriend.setmFriendCardNum(friend.getCardNum());
            updateRealFriend.setmFriendAge(friend.getAge());
            updateRealFriend.setmFriendAddr(friend.getAddr());
            updateRealFriend.setmFriendGender(friend.getGender());
            updateRealFriend.setmFriendMaritalStatus(friend.getMaritalStatus());
            updateRealFriend.setmGuardianName(friend.getGuardianName());
            updateRealFriend.setmGuardianMobile(friend.getGuardianMobile());
            updateRealFriend.setmGuardianSfCode(friend.getGuardianSfCode());
            updateRealFriend.setmFriendBirthDay(friend.getBirthDay());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the name and sfCard stored in the app's UserInfo onto the selected row. context must
     * be an Activity whose Application is a JkxApp.
     */
    public void applySelfInfo() {
        JkxFriendsInfoResponse selfInfo = (JkxFriendsInfoResponse) adapter.getItem(selectedIndex);
        UserInfo u = ((JkxApp) ((Activity) context).getApplication()).getDataStore();
        selfInfo.setmFriendName(u.name);
        selfInfo.setmFriendSfCode(u.sfCard);
        adapter.notifyDataSetChanged();
    }

    public int getGuardianState() {
        return guardianState;
    }

    /**
     * Shows the dialog only when a row is selected. Its buttons are handled by
     * DeleteDialogCallback, which sends result 7 or 8.
     */
    public void showDeleteDialog() {
        if (selectedIndex != -1) {
            CustomAlertDialog.show(context, 4, null, "操作", null, new DeleteDialogCallback(this));
        }
    }

    public void onHide() {
    }

    /**
     * List adapter over members; a row's position doubles as its item id.
     */
    class FamilyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return members == null ? 0 : members.size();
        }

        @Override
        public Object getItem(int position) {
            return members == null ? null : members.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are looked up once per inflated row and cached in the tag, so recycled rows
            // skip findViewById.
            FamilyViewHolder holder;
            // 复用convertView
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.jkx_family_info_item, null);
                holder = new FamilyViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.fridens_name);
                holder.idCardView = (TextView) convertView.findViewById(R.id.friends_phoncard);
                holder.phoneView = (TextView) convertView.findViewById(R.id.friend_number);
                holder.relationView = (TextView) convertView.findViewById(R.id.friend_relation);
                holder.selectView = (ImageView) convertView.findViewById(R.id.image_select);
                convertView.setTag(holder);
            } else {
                holder = (FamilyViewHolder) convertView.getTag();
            }

            JkxFamilyMemberResponses jkxFamilyMemberResponse = (JkxFamilyMemberResponses) getItem(position);
            holder.nameView.setText(jkxFamilyMemberResponse.getMEMBER_NAME());

            // The ID card and mobile number are shown only after PrivacyUtils masks them.
            String idCard = PrivacyUtils.maskIdCard(jkxFamilyMemberResponse.getSFCODE());
            String relation = jkxFamilyMemberResponse.getSALUATION_NAME();

            holder.relationView.setText("(" + relation + ")");
            holder.phoneView.setText("手机      " + PrivacyUtils.maskMobile(jkxFamilyMemberResponse.getMOBILE()));
            holder.idCardView.setText("身份证    " + idCard);
            return convertView;
        }

        class FamilyViewHolder {
            TextView nameView;
            TextView idCardView;
            TextView phoneView;
            TextView relationView;
            ImageView selectView;
        }
    }

    /**
     * 刷新或加载更多完成
     */
    public void completeRefresh() {
        // Must follow the delivery for the matching request, because refreshing decides whether
        // the pull-refresh or the load-more indicator is closed.
        if (refreshing)
            listView.onRefreshComplete(true);
        else
            listView.onLoadMoreComplete(true);
    }

    public void initListView() {
        LinearLayout friendAddLayout = (LinearLayout) view.findViewById(R.id.friend_add_layout);
        friendAddLayout.setOnClickListener(this);

        listView = (SwipeMenuListView) view.findViewById(R.id.friends_list);
        // The page limit matches the page size of 20 used in every FamilyPageRequest here.
        listView.setLimitPage("20");
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setOnRefreshListener(this);
        adapter = new FamilyAdapter();
        listView.setAdapter(adapter);
    }

    public void setSwipeMenu() {
        // Each row gets one delete item from SwipeMenuFactory.
        SwipeMenuFactory creator = new SwipeMenuFactory(this);
        listView.setMenuCreator(creator);
        listView.setOnItemClickListener(this);
    }

    public void setupTitleBar() {

        // Both title buttons route through onClick. The right one stays the add button until
        // setEditMode(true) relabels it.
        Button backButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setBackgroundResource(R.drawable.bt_back);
        backButton.setOnClickListener(this);

        TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
        title.setText("我的家人");

        Button addButton = (Button) view.findViewById(R.id.jkx_title_right_btn);
        addButton.setBackgroundResource(R.drawable.ico_tj);
        addButton.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(this);
    }

    public void setSelfCode(String selfCode) {
        this.selfCode = selfCode;
    }

    public void submitRequest(LoginRequest friend) {
        // Hands the request to the receiver as result 11, with no local changes.
        callback.onPageResult(11, friend);
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        FamilyPageRequest request = new FamilyPageRequest();
        // Resets to page 0 so the next setMembers replaces the whole list.
        defaultType = "0";
        request.setPageNo(defaultType);
        request.setPageSize("20");
        callback.onPageResult(4, request);
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        FamilyPageRequest request = new FamilyPageRequest();
        if (adapter == null) {
            request.setPageNo("0");
        } else {
            // Integer division gives the page holding the next unseen row. 40 rows ask for page 2,
            // while 25 rows ask for page 1 again, and setMembers then keeps only that page's
            // unseen tail.
            defaultType = String.valueOf(adapter.getCount() / 20);
            request.setPageNo(defaultType);
        }
        request.setPageSize("20");
        callback.onPageResult(4, request);
    }
}
