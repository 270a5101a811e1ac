/*
 * Shows a paged list of health bean entries with pull-to-refresh and load-more, plus the current
 * bean count. Page requests go out through callback.onPageResult with code 2 using one reused
 * pointsRequest. Results come back through updateList, and finishRefresh then ends the list's
 * indicator. The refreshing flag ties these together: onRefresh and onLoadMore set it, and
 * updateList and finishRefresh read it to choose between replacing and appending. PointsAdapter
 * renders beanList, and its row count also tells onLoadMore which page to ask for next.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.request.obj.PointsDetailRequest;
import com.obvavik.client.rsp.obj.JkxQueryPointsDetailedResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class HealthBeanView extends BaseFrameView implements View.OnClickListener, DragListView.OnRefreshLoadingMoreListener {
    private List<JkxQueryPointsDetailedResponse> beanList;
    private DragListView listView;
    private TextView noDataView;
    private PointsAdapter adapter;
    private Button healthBeanButton;
    private TextView beanNumView;
    /**
     * Kept as text because the request takes strings, and parsed to int wherever page arithmetic
     * needs it; it matches the list limit of 10 set in initList.
     */
    private String pageSize = "10";
    /**
     * Starts true so that the first result after loadFirstPage replaces the list rather than being
     * appended.
     */
    private boolean refreshing = true;
    private PointsDetailRequest pointsRequest = new PointsDetailRequest();

    public HealthBeanView(Context context, PageCallback navigator) {
        super(context, navigator);
    }

    @Override // com.obvavik.client.uiframe.BaseFrameView
    protected void initViews() {
        this.view = LayoutInflater.from(this.context).inflate(R.layout.jkx_health_bean, (ViewGroup) null);
    }

    @Override // com.obvavik.client.uiframe.BaseFrameView
    protected void initData() {
        initTitleBar();
        initList();
    }

    private void initTitleBar() {
        Button title_right_btn = (Button) this.view.findViewById(R.id.jkx_title_left_btn);
        title_right_btn.setVisibility(0);
        title_right_btn.setOnClickListener(this);
        TextView title_center = (TextView) this.view.findViewById(R.id.jkx_title_center);
        title_center.setText("健康豆");
        // The empty-state view is found here, so updateList needs initData to have run first.
        this.noDataView = (TextView) this.view.findViewById(R.id.no_data_des);
    }

    private void initList() {
        this.listView = (DragListView) this.view.findViewById(R.id.select_bean_list);
        this.healthBeanButton = (Button) this.view.findViewById(R.id.bt_health_bean);
        this.listView.setOnRefreshListener(this);
        this.listView.setLimitPage("10");
        this.healthBeanButton.setOnClickListener(this);
        this.adapter = new PointsAdapter();
        this.listView.setAdapter(this.adapter);
        this.beanNumView = (TextView) this.view.findViewById(R.id.TV_bean_num);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_health_bean:
                // The bundle carries a title and a page address for the rule description, sent
                // with code 4.
                Bundle bundle = new Bundle();
                bundle.putString("title", "健康豆说明");
                bundle.putString("url", "http://203.0.113.10:8082/openapi/memberCenter/pointRule.jsp");
                this.callback.onPageResult(4, bundle);
                return;
            case R.id.jkx_title_left_btn:
                this.callback.onPageResult(1, null);
                return;
            default:
                return;
        }
    }

    /**
     * Requests page 0 without touching refreshing, so the result is handled in whatever mode the
     * flag last held.
     */
    public void loadFirstPage() {
        this.defaultType = "0";
        this.pointsRequest.setPAGE_NO(this.defaultType);
        this.pointsRequest.setPAGE_SIZE(this.pageSize);
        this.callback.onPageResult(2, this.pointsRequest);
    }

    @Override // com.obvavik.client.view.DragListView.OnRefreshLoadingMoreListener
    public void onRefresh() {
        this.refreshing = true;
        this.defaultType = "0";
        this.pointsRequest.setPAGE_NO(this.defaultType);
        this.pointsRequest.setPAGE_SIZE(this.pageSize);
        this.callback.onPageResult(2, this.pointsRequest);
    }

    @Override // com.obvavik.client.view.DragListView.OnRefreshLoadingMoreListener
    public void onLoadMore() {
        this.refreshing = false;
        if (this.adapter == null) {
            this.pointsRequest.setPAGE_NO("0");
        } else {
            // The next page is the number of shown rows divided by the page size, using integer
            // division. 20 rows give page 2, and 25 rows also give page 2, so a partly filled last
            // page is fetched again and updateList keeps only its new tail.
            this.defaultType = String.valueOf(this.adapter.getCount() / Integer.parseInt(this.pageSize));
            this.pointsRequest.setPAGE_NO(this.defaultType);
        }
        this.callback.onPageResult(2, this.pointsRequest);
    }

    public void setBeanNum(UserInfo userInfo) {
        this.beanNumView.setText(userInfo.residentPoint);
    }

    public void setTitleHandler(Handler hd) {
        ViewUtils.bindHandler(this.view.findViewById(R.id.jkx_title_left_btn), hd);
    }

    /**
     * Must answer the request that last set refreshing and defaultType, since both decide how the
     * incoming page is merged.
     */
    public void updateList(ArrayList<JkxQueryPointsDetailedResponse> in_beanlist) {
        if (this.beanList == null) {
            this.beanList = new ArrayList();
        }
        if (this.refreshing) {
            this.beanList.clear();
            if (in_beanlist == null) {
                // 0 is VISIBLE and 8 is GONE: an empty first page hides the list and shows the
                // no-data message, returning before the adapter is notified.
                this.noDataView.setVisibility(0);
                this.listView.setVisibility(8);
                this.noDataView.setText("抱歉!您还没有获得健康豆");
                return;
            }
            this.noDataView.setVisibility(8);
            this.listView.setVisibility(0);
            this.beanList.addAll(in_beanlist);
        } else if (in_beanlist == null) {
            return;
        } else {
            // only append the entries of this page that are not shown yet
            int moreSize = (Integer.parseInt(this.defaultType) * Integer.parseInt(this.pageSize)) + in_beanlist.size();
            // This relies on defaultType still holding the page set by onLoadMore. For example,
            // page 2 with size 10, 10 entries in and 25 shown: moreSize is 30 and addedNum is 5.
            // So the last 5 entries of the page are appended in page order, and nothing is
            // added when addedNum is 0 or less.
            int addedNum = moreSize - this.adapter.getCount();
            if (addedNum > 0) {
                // When addedNum exceeds the page length, the start index clamps to 0. Page 3 of
                // size 10 with 10 entries in and 20 shown gives moreSize 40 and addedNum 20, so
                // the loop starts at 0 and stops at the end of the page after adding all 10.
                int i = Math.max(0, in_beanlist.size() - addedNum);
                while (true) {
                    if (i >= in_beanlist.size()) {
                        break;
                    }
                    this.beanList.add(in_beanlist.get(i));
                    addedNum--;
                    if (addedNum > 0) {
                        i++;
                    } else {
                        break;
                    }
                }
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Call after updateList; it closes whichever indicator, refresh or load-more, matches the
     * request just answered.
     */
    public void finishRefresh() {
        if (this.refreshing) {
            this.listView.onRefreshComplete(true);
        } else {
            this.listView.onLoadMoreComplete(true);
        }
    }

    class PointsAdapter extends BaseAdapter {
        PointsAdapter() {
        }

        @Override // android.widget.Adapter
        public int getCount() {
            if (HealthBeanView.this.beanList == null) {
                return 0;
            }
            return HealthBeanView.this.beanList.size();
        }

        @Override // android.widget.Adapter
        public Object getItem(int arg0) {
            return HealthBeanView.this.beanList == null ? 0 : HealthBeanView.this.beanList.get(arg0);
        }

        @Override // android.widget.Adapter
        public long getItemId(int arg0) {
            // A row's position doubles as its ID.
            return arg0;
        }

        @Override // android.widget.Adapter
        public View getView(int position, View convertView, ViewGroup arg2) {
            ViewHolder holder;
            // Each row view is inflated once and then reused, and the ViewHolder kept in its tag
            // avoids repeated lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(HealthBeanView.this.context).inflate(R.layout.jkx_health_bean_item, (ViewGroup) null);
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.TV_point_title);
                holder.useView = (TextView) convertView.findViewById(R.id.TV_point_use);
                holder.timeView = (TextView) convertView.findViewById(R.id.TV_point_ctime);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            JkxQueryPointsDetailedResponse item = (JkxQueryPointsDetailedResponse) getItem(position);
            holder.titleView.setText(item.getmPointTitle());
            holder.timeView.setText(item.getmPointCtime());
            // The use text and the amount are joined with + and shown in one view.
            holder.useView.setText(item.getmPointUse() + item.getmPointNum());
            return convertView;
        }

        class ViewHolder {
            TextView timeView;
            TextView titleView;
            TextView useView;

            ViewHolder() {
            }
        }
    }
}
