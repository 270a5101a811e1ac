/*
 * Lets the user pick which signed member to switch to from a paged list. Loads go through the
 * callback with code 2 and no payload, with the page number kept as a string in defaultType.
 * setFriends replaces or extends friends depending on refreshing, and FriendsAdapter reads that
 * list directly. Tapping a row flags it as the only selected item. If its SFCODE is non-empty, the
 * page sends code 1 and hands the friend to selectListener; otherwise it shows a toast and stays.
 * setSelectListener must be called before a valid selection is made.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.R;
import com.obvavik.client.fragment.ResultCallback;
import com.obvavik.client.rsp.obj.JkxSignFriendsResponse;
import com.obvavik.client.tool.PrivacyUtils;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.TextUtils;

public class ChangeSignUserPage extends BaseFrameView
        implements View.OnClickListener, AdapterView.OnItemClickListener,
        DragListView.OnRefreshLoadingMoreListener {

    // 可切换的签约用户列表
    private ArrayList<JkxSignFriendsResponse> friends;

    private DragListView listView;
    private FriendsAdapter adapter;

    private String searchKey;

    /**
     * True for a refresh and false for a load-more. It decides whether setFriends replaces or
     * appends and which completion finishRefreshing reports.
     */
    private Boolean refreshing = true;

    private JkxSignFriendsResponse selectedFriend;

    /**
     * Starts empty, so the right button refuses to switch until a row with an ID number has been
     * picked.
     */
    private String selectedIdCard = "";
    /**
     * Compared with each row's SFCODE in getView via equals, so it must never be set to null.
     */
    private String currentIdCard = "";

    private ResultCallback selectListener;



    public ChangeSignUserPage(Context context, BaseFrameParams params) {
        super(context, params);
    }


    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_sign_change_user_view, null);
    }

    @Override
    protected void initData() {
        initTitleBar();
        initList();
    }

    private void initTitleBar() {
        Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);

        TextView centerTxt = (TextView) view.findViewById(R.id.jkx_title_center);
        centerTxt.setText("选择用户");

        leftBtn.setOnClickListener(this);
    }

    private void initList() {
        listView = (DragListView) view.findViewById(R.id.member_list);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

        adapter = new FriendsAdapter();
        listView.setAdapter(adapter);
    }


    public void bindHandler(Handler handler) {
        View leftBtn = view.findViewById(R.id.jkx_title_left_btn);
        ViewUtils.bindHandler(leftBtn, handler);
    }

    public void reloadFriends() {
        // Restarts paging at page "0" and marks the load as a refresh.
        refreshing = true;
        defaultType = "0";
        callback.onPageResult(2, null);
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setCurrentIdCard(String currentIdCard) {
        this.currentIdCard = currentIdCard;
    }

    /**
     * A null list is ignored. On refresh the list is replaced. On load-more, the expected total is
     * pageNo pages of 20 plus this page, and only the excess over the adapter's count is appended,
     * taken from the end of the page in server order. With pageNo "1", 20 items and 30 rows shown,
     * the last 10 are appended in order.
     */
    public void setFriends(ArrayList<JkxSignFriendsResponse> friends) {
        if (friends != null) {
            if (this.friends == null) {
                this.friends = new ArrayList<JkxSignFriendsResponse>();
            }

            if (refreshing) {
                this.friends.clear();
                this.friends.addAll(friends);
            } else {
                if (friends == null) {
                    return;
                }

                // Expected total rows after this page, from the page number and a fixed 20 per
                // page.
                int curCount = Integer.parseInt(defaultType + "")
                        * 20 + friends.size();

                int start = friends.size() - 1;
                int loadNums = curCount - adapter.getCount();

                if (loadNums > 0) {
                    // The start index is clamped at 0, so when loadNums exceeds the page size the
                    // whole page is appended. pageNo "1", 20 items and 15 rows shown give loadNums
                    // 25, and all 20 items are added.
                    for (int i = Math.max(0, start + 1 - loadNums), j = 0; i <= start; i++) {
                        this.friends.add(friends.get(i));
                        j++;
                        if (j == loadNums) {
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
                callback.onPageResult(1, null);
                break;
            case R.id.jkx_title_right_btn:
                // With no ID number the switch is refused with a toast. Otherwise the page sends
                // code 1 and then passes the selected friend to selectListener.
                if (TextUtils.isEmpty(selectedIdCard)) {
                    Toast.makeText(context,"该居民未填写身份证号不允许切换!",Toast.LENGTH_SHORT).show();
                    return;
                }
                callback.onPageResult(1, null);
                selectListener.onResult(selectedFriend, null);
                break;
        }
    }

    /**
     * 完成刷新或加载更多动作
     */
    public void finishRefreshing() {
        if (listView != null) {
            if (refreshing) {
                listView.onRefreshComplete(true);
            } else {
                listView.onLoadMoreComplete(true);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Unlike reloadFriends, this leaves defaultType as it is.
        refreshing = true;
        callback.onPageResult(2, null);
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        if (adapter != null) {
            int curCount = adapter.getCount();
            // The next page number is the row count divided by 20, rounded down: 40 or 45 rows
            // both give "2".
            defaultType = curCount / 20 + "";
        }

        callback.onPageResult(2, null);
    }

    public void setSelectListener(ResultCallback selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped position is one ahead of the list index, so row i reads friends entry i - 1.
        selectedFriend = (JkxSignFriendsResponse)adapter.getItem(i - 1);
        selectedIdCard = selectedFriend.getSFCODE();

        // All flags are cleared before the tapped one is set, so at most one friend is flagged.
        for (JkxSignFriendsResponse f : friends) {
            f.setIsSelected(false);
        }
        friends.get(i - 1).setIsSelected(true);
        adapter.notifyDataSetChanged();

        // A friend without an ID number is unflagged again and nothing is delivered.
        if (TextUtils.isEmpty(selectedIdCard)) {
            friends.get(i - 1).setIsSelected(false);
            Toast.makeText(context,"该居民未填写身份证号不允许切换!",Toast.LENGTH_SHORT).show();
            return;
        }

        // Code 1 is sent before selectListener receives the friend.
        callback.onPageResult(1, null);

        selectListener.onResult(selectedFriend, null);

    }


    class FriendsAdapter extends BaseAdapter {
        HashMap<String, Boolean> checkedStates = new HashMap<>();

        @Override
        public int getCount() {
            return friends == null ? 0 : friends.size();
        }

        @Override
        public Object getItem(int position) {
            return friends == null ? null : friends.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            FriendViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.jkx_sign_friends_item, null);

                holder = new FriendViewHolder();
                holder.avatarView = (ImageView) view.findViewById(R.id.iv_image);
                holder.nameView = (TextView) view.findViewById(R.id.tv_name);
                holder.phoneView = (TextView) view.findViewById(R.id.tv_telephone_number);
                holder.idCardView = (TextView) view.findViewById(R.id.tv_sfzh);
                holder.relationView = (TextView) view.findViewById(R.id.tv_relation);

                holder.checkBox = (RadioButton) view.findViewById(R.id.rb_friend_check);


                view.setTag(holder);
            } else {
                holder = (FriendViewHolder) view.getTag();
            }

            JkxSignFriendsResponse item = (JkxSignFriendsResponse) getItem(position);

            holder.nameView.setText(item.getMEMBER_NAME());
            // Phone and ID number pass through PrivacyUtils before they are shown.
            holder.phoneView.setText(PrivacyUtils.maskMobile(item.getMOBILE()));
            holder.idCardView.setText(PrivacyUtils.maskIdCard(item.getSFCODE()));
            holder.relationView.setText(item.getSALUATION_NAME());

            // Clicks on the radio button are turned off, so selection comes only from row taps.
            holder.checkBox.setClickable(false);

            // The row matching currentIdCard shows as checked unless the radio button is in the
            // selected view state. Every other row follows its item's isSelected flag.
            if (currentIdCard.equals(item.getSFCODE()) && !holder.checkBox.isSelected()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(item.getIsSelected());
            }

            return view;
        }


        class FriendViewHolder {
            ImageView avatarView;
            TextView nameView;
            TextView phoneView;
            TextView idCardView;
            TextView relationView;
            RelativeLayout rowLayout;
            RadioButton checkBox;
        }
    }
}
