/*
 * Shows the user's appointment orders as a paged, pull-to-refresh list and forwards requests and
 * navigation to the host through the page callback. The host calls requestFirstPage, or the list
 * triggers onRefresh or onLoadMore, and each of these sends the shared RequestBase under code 2.
 * The host then passes the returned rows to updateOrders and calls finishLoading to close the
 * matching list indicator. The isRefreshing flag is shared by all of these steps: it decides
 * whether new rows replace the list or are appended, and which indicator is closed. Tapping a row
 * sends its ORDER_ID under code 3, and the back button sends code 1.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.RequestBase;
import com.obvavik.client.rsp.obj.JkxGetOrderDetailResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;

/**
 * 订单列表
 */
public class HospitalAppointmentListPage extends BaseFrameView implements View.OnClickListener,
        AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
    /**
     * The list view must be set up by initList before updateOrders or finishLoading runs.
     */
    private DragListView orderList;
    private OrderAdapter adapter;
    /**
     * Stays null until the first updateOrders call, and the adapter treats null as an empty list.
     */
    private ArrayList<JkxGetOrderDetailResponse> orders;
    /**
     * True for a first-page or refresh request and false for a load-more request; updateOrders and
     * finishLoading read it to decide how the last response is handled.
     */
    private boolean isRefreshing = true;
    /**
     * Reused for every page request, so onRefresh and onLoadMore keep the page size set by
     * requestFirstPage and change only the page number.
     */
    private RequestBase request = new RequestBase();

    public HospitalAppointmentListPage(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_my_make_order_list, null);
    }

    @Override
    protected void initData() {
        initTitleBar();
        initList();
    }

    public void bindEmptyHandler(Handler handler) {
        ViewUtils.bindHandler(view.findViewById(R.id.search_empty), handler);
    }

    /**
     * When refreshing, the current rows are replaced by the new ones; otherwise the new rows are
     * appended in order. For example, 20 rows on screen plus 20 rows from a load-more gives 40
     * rows. The adapter must already exist, because the change is published through
     * notifyDataSetChanged.
     */
    public void updateOrders(ArrayList<JkxGetOrderDetailResponse> orders) {
        if (this.orders == null) {
            this.orders = new ArrayList<JkxGetOrderDetailResponse>();
        }
        if (isRefreshing) {
            this.orders.clear();
            this.orders.addAll(orders);
        } else {
            for (int i = 0; i < orders.size(); i++) {
                this.orders.add(orders.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void initList() {
        orderList = (DragListView) view.findViewById(R.id.make_order_list);
        orderList.setLimitPage("10");
        TextView empty = (TextView) view.findViewById(R.id.search_empty);
        // The empty TextView is shown by the list whenever the adapter count is 0, including
        // before any data has arrived.
        orderList.setEmptyView(empty);
        orderList.setOnItemClickListener(this);
        orderList.setOnRefreshListener(this);
        // The adapter reads the orders field directly, so it keeps seeing the rows that
        // updateOrders adds or replaces.
        adapter = new OrderAdapter();
        orderList.setAdapter(adapter);
    }

    public void initTitleBar() {
        Button back = (Button) view.findViewById(R.id.jkx_title_left_btn);
        back.setVisibility(View.VISIBLE);
        back.setBackgroundResource(R.drawable.bt_back);
        back.setOnClickListener(this);
        TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
        title.setText("我的预约");
    }

    /**
     * Starts from page "0" with a page size of "20" and marks the response as a replacement.
     */
    public void requestFirstPage() {
        isRefreshing = true;
        defaultType = "0";
        request.setPAGE_NO(defaultType);
        request.setPAGE_SIZE("20");
        callback.onPageResult(2, request);
    }

    @Override
    public void onRefresh() {
        // Resets to page "0" but does not set a page size, so the size from an earlier
        // requestFirstPage call still applies.
        isRefreshing = true;
        defaultType = "0";
        request.setPAGE_NO(defaultType);
        callback.onPageResult(2, request);
    }

    @Override
    public void onLoadMore() {
        // Moves the page number up by one from the current string value, for example "0" to "1"
        // and then "1" to "2", and marks the response to be appended.
        isRefreshing = false;
        defaultType = (Integer.parseInt(defaultType) + 1) + "";
        request.setPAGE_NO(defaultType);
        callback.onPageResult(2, request);
    }

    /**
     * Call this after updateOrders so that the indicator closed matches the request that produced
     * the data.
     */
    public void finishLoading() {
        if (isRefreshing)
            orderList.onRefreshComplete(true);
        else
            orderList.onLoadMoreComplete(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one greater than the adapter index, so a tap at list position 1
        // reads orders[0].
        JkxGetOrderDetailResponse order = (JkxGetOrderDetailResponse) adapter
                .getItem(position - 1);
        Bundle data = new Bundle();
        data.putString("ORDER_ID", order.getORDER_ID());
        // The host receives a Bundle holding only the selected order's ORDER_ID under the key
        // "ORDER_ID".
        callback.onPageResult(3, data);
    }

    @Override
    public void onClick(View view) {
        // Only the title back button is handled here, and it sends code 1 with no payload.
        switch (view.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
        }
    }

    class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returning 0 for a null list lets the list be attached before any data has loaded.
            return orders == null ? 0 : orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders == null ? null : orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row view is inflated only when none is offered for reuse, and its view holder is
            // cached in the tag so later rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.jkx_my_make_order_list_item, null);
            }
            OrderViewHolder holder = (OrderViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new OrderViewHolder();
                holder.dateView = (TextView) convertView.findViewById(R.id.date);
                holder.residentNameView = (TextView) convertView.findViewById(R.id.Resident_name);
                holder.doctorNameView = (TextView) convertView.findViewById(R.id.doctor_name);
                holder.doctorTitleView = (TextView) convertView.findViewById(R.id.doctor_title);
                holder.hospitalNameView = (TextView) convertView.findViewById(R.id.hospital_name);
                holder.departNameView = (TextView) convertView.findViewById(R.id.depart_name);
                holder.priceView = (TextView) convertView.findViewById(R.id.price);
                holder.statusView = (ImageView) convertView.findViewById(R.id.img_status);
                convertView.setTag(holder);
            }
            JkxGetOrderDetailResponse order = (JkxGetOrderDetailResponse) getItem(position);
            holder.dateView.setText(order.getIN_STIME());
            holder.departNameView.setText(order.getDEPT_NAME());
            holder.hospitalNameView.setText(order.getHOS_NAME());
            // The resident name gets a label prefix, and the price is shown after a currency sign.
            holder.residentNameView.setText("就诊人:" + order.getRECEIVE_NAME());
            holder.doctorNameView.setText(order.getPRODUCT_NAME());
            holder.doctorTitleView.setText(order.getDOCTOR_TITLE());
            holder.priceView.setText("￥" + order.getPRODUCT_PRICE());
            // The branches are tried in order. ORDER_STATUS "0" wins whatever ORDER_FLOW is. With
            // status "1", flows 3, 4 or 9, 7 and 5 each have their own icon. Any other
            // combination, for example status "1" with flow "6" or a null status, falls through to
            // the last icon.
            if ("0".equals(order.getORDER_STATUS())) {
                // 已取消
                holder.statusView.setImageResource(R.drawable.icon_yquxiao);
            } else if ("1".equals(order.getORDER_STATUS()) && "3".equals(order.getORDER_FLOW())) {
                // 待就诊
                holder.statusView.setImageResource(R.drawable.icon_daijiuzhen);
            } else if ("1".equals(order.getORDER_STATUS())
                    && ("4".equals(order.getORDER_FLOW()) || "9".equals(order.getORDER_FLOW()))) {
                // 待评价
                holder.statusView.setImageResource(R.drawable.icon_daipingj);
            } else if ("1".equals(order.getORDER_STATUS()) && "7".equals(order.getORDER_FLOW())) {
                holder.statusView.setImageResource(R.drawable.icon_shuangyue);
            } else if ("1".equals(order.getORDER_STATUS()) && "5".equals(order.getORDER_FLOW())) {
                // 已评价
                holder.statusView.setImageResource(R.drawable.icon_yipingjia);
            } else {
                // 其他状态全部显示停诊
                holder.statusView.setImageResource(R.drawable.icon_tingzhen);
            }
            return convertView;
        }

        class OrderViewHolder {
            TextView dateView;
            TextView residentNameView;
            TextView doctorNameView;
            TextView doctorTitleView;
            TextView hospitalNameView;
            TextView departNameView;
            TextView priceView;
            ImageView statusView;
        }
    }
}
