/*
 * Shows the user's appointment orders in a pull-to-refresh, pageable list with three status tabs,
 * and sends every request and navigation as a numbered call on the inherited PageCallback. The
 * chosen tab sets orderStatus, which each OrderListRequest carries; refresh, load-more and tab
 * clicks reset or advance the inherited page counter defaultType and call requestOrders, which
 * passes the caller's code straight through. Replies arrive through showOrders, which replaces or
 * appends according to refreshing, and then finishLoading, which completes the gesture and sets
 * refreshing back to true. showOrders must therefore run before finishLoading for a load-more
 * reply to be appended. onItemClick records currentPosition, which removeOrder later uses.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.OrderListRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.rsp.obj.JkxAllOrderResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 挂号订单列表.
 */
public class OrderListPage extends BaseLocationView
        implements View.OnClickListener, AdapterView.OnItemClickListener,
        DragListView.OnRefreshLoadingMoreListener {
    /**
     * Set true by bindListView and again after each finishLoading; only onLoadMore sets it false.
     */
    private boolean refreshing;
    private DragListView listView;
    private OrderAdapter adapter;
    private TextView titleView;
    private ArrayList<JkxAllOrderResponse> orders;
    /**
     * Holds "" for all orders, "1" for waiting and "2" for completed; it stays null until
     * selectTab or a tab click sets it.
     */
    private String orderStatus;
    /**
     * Set by onItemClick to the adapter index of the tapped order and read by removeOrder.
     */
    public int currentPosition;

    // 底部按钮
    private Button allButton;
    private Button waitButton;
    private Button overButton;

    public OrderListPage(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_all_order_view, null);
    }

    @Override
    protected void initData() {
        bindTitleBar();
        bindListView();
        // The page counter starts at "0".
        defaultType = "" + 0;
    }

    /**
     * 1 selects all orders, 2 selects waiting, and any other value selects completed; this only
     * sets state and highlighting and sends no request.
     */
    public void selectTab(int type) {
        resetTabs();
        switch (type) {
            case 1: // 所有
                orderStatus = "";
                titleView.setText("我的预约");
                allButton.setTextColor(Color.parseColor("#3AA6DA"));
                allButton.setBackgroundResource(R.drawable.tab_select);
                break;
            case 2: // 待就诊
                orderStatus = "1";
                titleView.setText("待就诊预约");
                waitButton.setTextColor(Color.parseColor("#3AA6DA"));
                waitButton.setBackgroundResource(R.drawable.tab_select);
                break;
            default: // 已完成
                orderStatus = "2";
                titleView.setText("已完成预约");
                overButton.setTextColor(Color.parseColor("#3AA6DA"));
                overButton.setBackgroundResource(R.drawable.tab_select);
                break;
        }
    }

    private void resetTabs() {
        // 所有
        allButton.setTextColor(context.getResources().getColor(R.color.bg_black));
        allButton.setBackgroundResource(R.drawable.tab_unselect);
        // 待就诊
        waitButton.setTextColor(context.getResources().getColor(R.color.bg_black));
        waitButton.setBackgroundResource(R.drawable.tab_unselect);
        // 已完成
        overButton.setTextColor(context.getResources().getColor(R.color.bg_black));
        overButton.setBackgroundResource(R.drawable.tab_unselect);
    }

    /**
     * 设置handler.
     *
     * @param handler Handler
     */
    public void setHandler(Handler handler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * 请求订单数据.
     */
    public void requestOrders(int condition) {
        // Code 4 is what tab clicks pass, and it empties the list at once so the previous tab's
        // rows are not shown while the new ones load.
        if (condition == 4 && orders != null && orders.size() > 0) {
            orders.clear();
            adapter.notifyDataSetChanged();
        }

        // A new request is built on each call from the current page counter and status, with page
        // size "20".
        OrderListRequest record = new OrderListRequest();
        record.setPageNo(defaultType);
        record.setPageSize("20");
        record.setOrderStatus(orderStatus);
        callback.onPageResult(condition, record);
    }

    public void removeOrder() {
        // On the all-orders tab the order stays and is marked "0", which getView shows as
        // cancelled; on the waiting tab the row is removed; on the completed tab the list is only
        // redrawn.
        if ("".equals(orderStatus)) {
            orders.get(currentPosition).setmOrderStatus("0");
        } else if ("1".equals(orderStatus)) {
            orders.remove(currentPosition);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions are one ahead of adapter indices, so tapping position 1 opens orders index
        // 0.
        JkxAllOrderResponse order = (JkxAllOrderResponse) adapter.getItem(position - 1);
        if (order != null) {
            currentPosition = position - 1;
            callback.onPageResult(1, order);
        }
    }

    public void finishLoading() {
        if (refreshing) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }

        // Reset after signalling so the next reply replaces the list unless onLoadMore sets it
        // false again.
        refreshing = true;
    }

    public void showOrders(List<JkxAllOrderResponse> orderList) {
        // When both lists are null nothing happens; a null reply during a refresh clears the list
        // and shows no rows.
        if (orderList != null || orders != null) {
            if (orders == null) {
                orders = new ArrayList<JkxAllOrderResponse>();
            }

            if (refreshing) {
                orders.clear();
                if (orderList != null) {
                    orders.addAll(orderList);
                }
            } else {
                if (orderList != null) {
                    orders.addAll(orderList);
                }
            }

            adapter.notifyDataSetChanged();
        }

    }

    /**
     * order list view adapter.
     */
    class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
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
            // 视图复用.
            OrderViewHolder holder;
            // The holder is built once per inflated row and reused through the tag; every field is
            // set again below because recycled rows keep old text.
            if (convertView == null) {
                holder = new OrderViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.jkx_all_order_item, null);
                holder.hospitalView = (TextView) convertView.findViewById(R.id.tv_SHOP_NAME);
                holder.categoryView = (TextView) convertView.findViewById(R.id.tv_PCATE_NAME);
                holder.productView = (TextView) convertView.findViewById(R.id.tv_PRODUCT_NAME);
                holder.patientView = (TextView) convertView.findViewById(R.id.patient_name);
                holder.dateView = (TextView) convertView.findViewById(R.id.order_date);
                holder.statusView = (TextView) convertView.findViewById(R.id.order_state);
                holder.labelView = (TextView) convertView.findViewById(R.id.order_name_label);
                holder.piNumView = (TextView) convertView.findViewById(R.id.order_piNum);
                holder.piNumLayout = (LinearLayout) convertView.findViewById(R.id.layout_piNum);

                convertView.setTag(holder);
            } else {
                holder = (OrderViewHolder) convertView.getTag();
            }

            JkxAllOrderResponse order = (JkxAllOrderResponse) getItem(position);
            if (order == null) {
                return null;
            }

            // 机构名称.
            holder.hospitalView.setText(order.getmHospitalName());
            // 项目大类
            holder.categoryView.setText(order.getmPcateName());
            // 项目名称.
            holder.productView.setText(order.getmProductName());
            // 驻点人.
            holder.patientView.setText(order.getmReceiveName());
            // 打印序号
            String mPiNum = order.getmPiNum();
            // The print-number row is hidden when the number is "" or "0".
            if ("".equals(mPiNum) || "0".equals(mPiNum)) {
                holder.piNumLayout.setVisibility(View.GONE);
            } else {
                holder.piNumView.setText(mPiNum);
                holder.piNumLayout.setVisibility(View.VISIBLE);
            }

            String  orderStatus =order.getmOrderStatus();// 订单状态
            String studyStatus = order.getmOrderFlow();

            // Status "0" is cancelled, status "1" is resolved by flow "3", "4", "5" or "7", status
            // "2" is checked before flow "7", and any other combination shows the to-review label;
            // only flow "3" is drawn in red at the larger size.
            if(orderStatus.equals("0")){
                holder.statusView.setText("订单已取消");
                holder.statusView.setTextColor(0xff3aa6d6);
                holder.statusView.setTextSize(11);
            }else if(orderStatus.equals("1")&&studyStatus.equals("3")){
                holder.statusView.setText("待就诊");
                holder.statusView.setTextColor(0xffff0000);
                holder.statusView.setTextSize(13);
            }else if(orderStatus.equals("1")&&studyStatus.equals("4")){
                holder.statusView.setText("待评价");
                holder.statusView.setTextColor(0xff3aa6d6);
                holder.statusView.setTextSize(11);
            }else if(orderStatus.equals("1")&&studyStatus.equals("5")){
                holder.statusView.setText("已评价");
                holder.statusView.setTextColor(0xff3aa6d6);
                holder.statusView.setTextSize(11);
            }else if(orderStatus.equals("2")){
                holder.statusView.setText("停诊");
                holder.statusView.setTextColor(0xff3aa6d6);
                holder.statusView.setTextSize(11);
            }else if(orderStatus.equals("1")&&studyStatus.equals("7")){
                holder.statusView.setText("未就诊");
                holder.statusView.setTextColor(0xff3aa6d6);
                holder.statusView.setTextSize(11);
            }else{
                holder.statusView.setText("待评价");
                holder.statusView.setTextColor(0xff3aa6d6);
                holder.statusView.setTextSize(11);
            }

            String productType = order.getmProductType();
            String orderDateText = "";
            // Product type "0" uses the patient and number-taking date labels, and any other type
            // uses the examinee and exam date labels.
            if (productType.equals("0")) {
                holder.labelView.setText("就诊人：");
                orderDateText = "取号日期： ";
            } else {
                holder.labelView.setText("体检人：");
                orderDateText = "体检日期： ";
            }

            //  显示预约和就诊时间
            String mInStime = order.getmInStime();
            String mInEtime = order.getmInEtime();
            // Both times must be longer than 10 characters. For type "0", "yyyy-MM-dd HH:mm:ss"
            // start and end values become "yyyy-MM-dd HH:mm-HH:mm", which needs at least 16
            // characters in each; other types keep the first 11 characters. Shorter values are
            // shown unchanged.
            if (mInStime.length() > 10 && mInEtime.length() > 10) {
                if (productType.equals("0")) {
                    // 显示格式2014-10-12 10:50-11:50
                    mInStime = mInStime.substring(0, 16) + "-" + mInEtime.substring(11, 16);
                } else {
                    // 只显示年-月-日
                    mInStime = mInStime.substring(0, 11);
                }
            }

            holder.dateView.setText(orderDateText + mInStime);
            // The formatted text is written back onto the order, so the same object passed on by
            // onItemClick carries the displayed time.
            order.setmProductTime(mInStime);

            return convertView;
        }

        class OrderViewHolder {
            TextView hospitalView;
            TextView categoryView;
            TextView productView;
            TextView patientView;
            TextView dateView;
            TextView statusView;
            TextView labelView;
            TextView piNumView;
            LinearLayout piNumLayout;
        }
    }

    public void bindListView() {
        listView = (DragListView) view.findViewById(R.id.allOrder_list);
        // The limit matches the page size of "20" used by requestOrders.
        listView.setLimitPage("20");
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);

        adapter = new OrderAdapter();
        listView.setAdapter(adapter);

        allButton = (Button) view.findViewById(R.id.order_all);
        allButton.setOnClickListener(this);
        waitButton = (Button) view.findViewById(R.id.order_wait);
        waitButton.setOnClickListener(this);
        overButton = (Button) view.findViewById(R.id.order_over);
        overButton.setOnClickListener(this);

        refreshing = true;
    }

    /**
     * Bind title bar.
     */
    public void bindTitleBar() {
        titleView = (TextView) view.findViewById(R.id.jkx_title_center);

        Button back = (Button) view.findViewById(R.id.jkx_title_left_btn);
        back.setVisibility(View.VISIBLE);
        back.setBackgroundResource(R.drawable.bt_back);
        back.setOnClickListener(this);
    }

    /**
     * 打开预约订单详情.
     *
     * @param orderDetailRequest
     */
    public void openOrderPage(LoginRequest orderDetailRequest) {
        // Forwards the detail request to the host with code 6.
        callback.onPageResult(6, orderDetailRequest);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jkx_title_left_btn: // 返回上一级
                // Back reports code 5 on this page.
                callback.onPageResult(5, null);
                break;
            // Each tab click repeats the selectTab steps for its status, restarts at page 0 and
            // requests with code 4, which first empties the list.
            case R.id.order_all:
                orderStatus = "";
                titleView.setText("我的预约");
                resetTabs();
                allButton.setTextColor(Color.parseColor("#3AA6DA"));
                allButton.setBackgroundResource(R.drawable.tab_select);
                defaultType = "" + 0;
                requestOrders(4);
                break;
            case R.id.order_wait:
                orderStatus = "1";
                titleView.setText("待就诊预约");
                resetTabs();
                waitButton.setTextColor(Color.parseColor("#3AA6DA"));
                waitButton.setBackgroundResource(R.drawable.tab_select);
                defaultType = "" + 0;
                requestOrders(4);
                break;
            case R.id.order_over:
                orderStatus = "2";
                titleView.setText("已完成预约");
                resetTabs();
                overButton.setTextColor(Color.parseColor("#3AA6DA"));
                overButton.setBackgroundResource(R.drawable.tab_select);
                defaultType = "" + 0;
                requestOrders(4);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 0 and requests with code 2.
        refreshing = true;
        defaultType = "" + 0;
        requestOrders(2); // 请求订单数据
    }

    @Override
    public void onLoadMore() {
        // Load-more advances the page counter from its decimal string ("0" becomes "1") and
        // requests with code 3, so showOrders appends the reply.
        refreshing = false;
        defaultType = String.valueOf(Integer.parseInt(defaultType) + 1);
        requestOrders(3); // 请求订单数据
    }
}
