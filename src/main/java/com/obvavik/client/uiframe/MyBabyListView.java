/*
 * Paged swipe-menu list of the user's babies that loads nothing itself. It sends numbered requests
 * to the page callback: 6 from loadBabyList, 3 refresh, 4 load more, 1 add, 2 open a baby, 9 back,
 * 10 pick in select mode, and 8 from the swipe menu. Rows arrive through showBabyList, and
 * finishLoading ends the list's refresh or load-more state. isRefreshing, set by onRefresh and
 * onLoadMore, decides both whether rows replace or extend babyList and which completion the list
 * gets. selectedPosition is shared with BabyListMenuClickListener and read by getSelectedBaby and
 * removeSelectedBaby.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.ImmunizationBabyRequest;
import com.obvavik.client.rsp.obj.JkxImmunizationMyBabyResponse;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.PrivacyUtils;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;
import com.obvavik.client.view.swipeMenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的宝宝列表.
 * 
 */
public class MyBabyListView extends BaseLocationView
        implements
            View.OnClickListener,
            AdapterView.OnItemClickListener,
            DragListView.OnRefreshLoadingMoreListener {
    private SwipeMenuListView listView;
    /**
     * True means the next rows replace the list, false means they are appended. initData starts it
     * true so the first page replaces.
     */
    private boolean isRefreshing;
    /**
     * Zero-based page counter. onRefresh resets it to 0 and onLoadMore increments it before use,
     * so the first load-more after a refresh asks for page "1", the next for "2".
     */
    private int pageIndex = 0;

    private ArrayList<JkxImmunizationMyBabyResponse> babyList;
    BabyListAdapter adapter;

    /**
     * Set to "1" only by markSelectMode; otherwise it stays null and item clicks open the baby.
     */
    private String listType;
    private TextView emptyView;
    /**
     * Adapter index of the chosen baby, -1 while nothing is chosen; set by item clicks and by the
     * swipe menu listener.
     */
    int selectedPosition = -1;

    /**
     * 构造器. 
     * 
     * @param context
     * @param pageCallback
     */
    public MyBabyListView(Context context, PageCallback pageCallback) {
        super(context, pageCallback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(
                R.layout.jkx_my_baby_list_view, null);
    }

    @Override
    protected void initData() {
        isRefreshing = true;
        initTitleBar();
        initListView();
    }

    /**
     * 标题按下.
     * 
     * @param uiHandler
     */
    public void bindTitleHandler(Handler uiHandler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), uiHandler);
    }

    public void loadBabyList() {
        ImmunizationBabyRequest requestParams = new ImmunizationBabyRequest();
        // Uses the page value held in defaultType, the same field onRefresh sets to "0".
        requestParams.setPAGE_NO(defaultType);
        // Page size "20" matches the limit given to the list in initListView.
        requestParams.setPAGE_SIZE("20");
        callback.onPageResult(6, requestParams);
    }

    public JkxImmunizationMyBabyResponse getSelectedBaby() {
        // Yields null while nothing has been chosen.
        return selectedPosition == -1
                ? null
                : (JkxImmunizationMyBabyResponse) adapter
                        .getItem(selectedPosition);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回.
            case R.id.jkx_title_left_btn :
                callback.onPageResult(9, null);
                break;
            // 添加宝宝
            case R.id.jkx_title_right_btn :
                callback.onPageResult(1, null);
                break;
            default :
                break;
        }
    }

    /**
     * 选择模式.
     * 
     */
    public void markSelectMode() {
        this.listType = "1";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The list position is shifted down by one to get the adapter index, so tapping position 1
        // selects the first baby.
        selectedPosition = position - 1;
        if ("1".equals(listType)) {
            // Select mode sends only code 10; the chosen baby stays available through
            // getSelectedBaby.
            callback.onPageResult(10, null);
        } else {
            JkxImmunizationMyBabyResponse baby = (JkxImmunizationMyBabyResponse) adapter
                    .getItem(selectedPosition);
            callback.onPageResult(2, baby);
        }
    }

    public void removeSelectedBaby() {
        if (selectedPosition != -1) {
            // Removes the row locally only, and selectedPosition is left unchanged.
            babyList.remove(selectedPosition);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 
     * @param crList
     */
    public void showBabyList(List<JkxImmunizationMyBabyResponse> crList) {
        if (babyList == null) {
            babyList = new ArrayList<JkxImmunizationMyBabyResponse>();
        }

        // A refresh replaces and a load-more appends. For example, with 5 rows shown and 3
        // returned, a refresh leaves 3 rows and a load-more leaves 8.
        if (isRefreshing) {
            babyList.clear();
            babyList.addAll(crList);
        } else {
            for (int i = 0; i < crList.size(); i++) {
                babyList.add(crList.get(i));
            }
        }

        // Needs the adapter created by initListView.
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新或加载更多完成.
     *
     */
    public void finishLoading() {
        // Uses the same flag that chose replace or append, so it reports completion for whichever
        // request ran last.
        if (isRefreshing) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
    }

    public void initListView() {
        listView = (SwipeMenuListView) view.findViewById(R.id.friends_list);
        // Passed as a string "20", the same page size every request carries.
        listView.setLimitPage("20");
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        adapter = new BabyListAdapter();
        listView.setAdapter(adapter);

        Button button = (Button) view.findViewById(R.id.jkx_title_right_btn);
        button.setVisibility(View.VISIBLE);
        button.setBackgroundResource(R.drawable.ic_health_add);
        button.setOnClickListener(this);

        this.emptyView = (TextView) view.findViewById(R.id.no_data_des);
        // The list shows this text while the adapter count is 0, which includes the time before
        // any data because getCount treats a null babyList as empty.
        listView.setEmptyView(emptyView);
        initSwipeMenu();
    }

    public void initSwipeMenu() {
        listView.setMenuCreator(new BabyListMenuCreator(this));
        listView.setOnMenuItemClickListener(new BabyListMenuClickListener(this));
    }

    public void initTitleBar() {
        Button button = (Button) view.findViewById(R.id.jkx_title_left_btn);
        button.setVisibility(View.VISIBLE);
        button.setBackgroundResource(R.drawable.bt_back);
        button.setOnClickListener(this);
        TextView tv = (TextView) view.findViewById(R.id.jkx_title_center);
        tv.setText(R.string.my_baby);
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        ImmunizationBabyRequest recond = new ImmunizationBabyRequest();
        defaultType = "0";
        pageIndex = 0;
        recond.setPAGE_NO(defaultType);
        recond.setPAGE_SIZE("20");
        // A refresh always restarts at page "0" and sends code 3. Because isRefreshing is true,
        // its rows will replace the list.
        callback.onPageResult(3, recond);
    }

    @Override
    public void onLoadMore() {
        isRefreshing = false;
        ImmunizationBabyRequest recond = new ImmunizationBabyRequest();
        // When there is no adapter yet, page "0" is requested and pageIndex is not advanced.
        if (adapter == null) {
            recond.setPAGE_NO("0");
        } else {
            pageIndex++;
            recond.setPAGE_NO("" + pageIndex);
        }
        recond.setPAGE_SIZE("20");
        callback.onPageResult(4, recond);
    }

    /**
     * 宝宝列表数据.
     * 
     */
    class BabyListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list counts as empty, so the list can draw before any data arrives.
            return babyList == null ? 0 : babyList.size();
        }

        @Override
        public Object getItem(int position) {
            return babyList == null ? null : babyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item IDs are simply the adapter positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are reused. A new row is inflated once and its four text views are cached in a
            // ViewHolder tag, and recycled rows take the holder back from that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.jkx_my_baby_info_item, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.fridens_name);
                holder.ageView = (TextView) convertView
                        .findViewById(R.id.fridens_age);

                holder.mobileView = (TextView) convertView
                        .findViewById(R.id.fridens_mobile);

                holder.idCardView = (TextView) convertView
                        .findViewById(R.id.friends_phoncard);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            JkxImmunizationMyBabyResponse crInfo = (JkxImmunizationMyBabyResponse) getItem(position);
            // The mother's mobile and ID number below go through PrivacyUtils masking and safeText
            // before display.
            holder.nameView.setText(crInfo.getNAME());

            // 手机号码.
            holder.mobileView.setText(PrivacyUtils.safeText(PrivacyUtils
                    .maskMobile(crInfo.getMOTHERMOBILE())));

            // 身份证号.
            holder.idCardView
                    .setText("身份证："
                            + PrivacyUtils.safeText(PrivacyUtils.maskIdCard(crInfo
                                    .getMOTHERSFCODE())));

            // An empty or null birthday clears the age text; without this, a recycled row would
            // keep the previous baby's age.
            if (!TextUtils.isEmpty(crInfo.getBIRTHDAY())) {
                holder.ageView.setText(DateUtils2.formatAge(crInfo.getBIRTHDAY()));
            } else {
                holder.ageView.setText("");
            }

            return convertView;
        }

        class ViewHolder {
            TextView nameView;
            TextView ageView;
            TextView mobileView;
            TextView idCardView;
        }
    }

}
