/*
 * Shows a paged, pull-to-refresh list of appointment records and reports user actions to the host
 * through callback.onPageResult. initViews inflates the layout, and initData wires the title bar
 * and the DragListView with RecordAdapter; setParams and then requestFirstPage fill the shared
 * request with the user key and page size. Pull-down and load-more reuse that request, change only
 * PAGE_NO (kept as a string in defaultType), and set isRefresh so that the next setRecords either
 * replaces or appends rows and completeRefresh ends the matching spinner. RecordAdapter reads the
 * records list directly, so each change to it is followed by notifyDataSetChanged.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.RecordListRequest;
import com.obvavik.client.rsp.obj.JkxVaccinationApRecordResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;

/**
 * 我的预约
 *
 */
public class AppointmentListPage extends BaseFrameView
        implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

    /**
     * 列表
     */
    private DragListView listView;
    private RecordAdapter adapter;
    //请求数据
    private String userKey;
    private String visibleFlag;
    private LinearLayout ifVisibleLayout;
    /**
     * Created on the first setRecords call and null until then; RecordAdapter reports zero rows
     * while it is null.
     */
    private ArrayList<JkxVaccinationApRecordResponse> records;
    /**
     * One request object is reused by every page load; PAGE_SIZE and userKey are set only in
     * requestFirstPage, so later refresh and load-more calls carry whatever that call put there.
     */
    private RecordListRequest request = new RecordListRequest();
    /**
     * Decides whether the next setRecords replaces or appends and which completion completeRefresh
     * signals; each request method sets it just before calling back.
     */
    private boolean isRefresh = true;//默认为刷新

    public AppointmentListPage(Context context, BaseFrameParams params) {
        super(context, params);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_vaccination_ap_record_view, null);
    }

    @Override
    protected void initData() {
        initTitleBar();
        initList();
    }

    public void bindHandler(Handler handler) {
        ViewUtils.bindHandler(view.findViewById(R.id.search_empty), handler);
    }

    /**
     * Must follow the request whose isRefresh value it should honour. Example: a refresh returning
     * 20 rows leaves 20, and a following load-more response of 15 rows makes 35.
     */
    public void setRecords(ArrayList<JkxVaccinationApRecordResponse> response) {
        if (records == null) {
            records = new ArrayList<JkxVaccinationApRecordResponse>();
        }
        if (isRefresh) {
            records.clear();
            records.addAll(response);
        } else {
            for (int i = 0; i < response.size(); i++) {
                records.add(response.get(i));
            }
        }
        // Needed because the adapter holds no copy of the data and reads records on every getView.
        adapter.notifyDataSetChanged();
    }

    /**
     * Called from initData; setParams uses the ifVisibleLayout found here, so setParams must run
     * after initData.
     */
    public void initList() {
        listView = (DragListView) view.findViewById(R.id.make_order_list);
        listView.setLimitPage("10");
        TextView emptyView = (TextView) view.findViewById(R.id.search_empty);
        // The list shows this view instead of rows while the adapter count is zero, including
        // before the first response arrives.
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
        //监听数据
        listView.setOnRefreshListener(this);
        adapter = new RecordAdapter();
        listView.setAdapter(adapter);
        ifVisibleLayout = (LinearLayout) view.findViewById(R.id.if_visible);
    }

    public void initTitleBar() {
        Button back = (Button) view.findViewById(R.id.jkx_title_left_btn);
        back.setVisibility(View.VISIBLE);
        back.setBackgroundResource(R.drawable.bt_back);
        back.setOnClickListener(this);
        TextView titleText = (TextView) view.findViewById(R.id.jkx_title_center);
        titleText.setText("我的预约");
    }

    /**
     * Needs setParams first so that userKey is set. It rewinds to page "0" and hands the request
     * to the host with code 2; the host is expected to answer through setRecords and
     * completeRefresh.
     */
    public void requestFirstPage() {
        isRefresh = true;
        defaultType = "0";
        request.setPAGE_NO(defaultType);
        request.setPAGE_SIZE("20");
        request.setUserKey(userKey);
        callback.onPageResult(2, request);
    }

    public void setParams(String userKey, String visibleFlag) {
        this.userKey = userKey;
        this.visibleFlag = visibleFlag;
        // Only the exact string "1" shows the layout; null or any other value hides it.
        if ("1".equals(this.visibleFlag)) {
            ifVisibleLayout.setVisibility(View.VISIBLE);
        } else {
            ifVisibleLayout.setVisibility(View.GONE);
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Keeps the page size and user key from requestFirstPage and only rewinds PAGE_NO to "0".
        isRefresh = true;
        defaultType = "" + 0;
        request.setPAGE_NO(defaultType);
        callback.onPageResult(2, request);
    }

    //加载更多
    @Override
    public void onLoadMore() {
        // Advances the page by one from defaultType before requesting, so "0" becomes "1"; a
        // refresh sets it back to "0".
        isRefresh = false;
        //pageNo 从0开始
        int page = Integer.parseInt(defaultType);
        defaultType = "" + (page + 1);
        request.setPAGE_NO(defaultType);
        callback.onPageResult(2, request);
    }

    /**
     * 刷新完成
     */
    public void completeRefresh() {
        // Uses the flag from the last request, so it must be called before another request changes
        // isRefresh.
        if (isRefresh) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter index is the list position minus one, so list position 1 opens the first
        // record; only its ORDER_ID goes to the host, with code 3.
        JkxVaccinationApRecordResponse get = (JkxVaccinationApRecordResponse) adapter.getItem(position - 1);
        Bundle b = new Bundle();
        b.putString("ORDER_ID", get.getORDER_ID());//预约ID
        callback.onPageResult(3, b);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jkx_title_left_btn:
                // The title back button sends code 1 with no payload.
                callback.onPageResult(1, null);
                break;
            default:
                break;
        }
    }

    /**
     * getItemId is simply the row index, and the adapter reads the outer records list with no copy
     * of its own.
     */
    class RecordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return records == null ? 0 : records.size();
        }

        @Override
        public Object getItem(int i) {
            return records == null ? null : records.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled row brings its holder back through its tag, so findViewById runs only
            // when a row is first inflated.
            if (view == null) {
                //不存在对应关系，新建一个view,并建立一个新的viewHolder
                holder = new ViewHolder();
                view = LayoutInflater.from(context)
                        .inflate(R.layout.jkx_vaccination_ap_record_item, null);
                holder.dateView = (TextView) view.findViewById(R.id.date);
                holder.residentNameView = (TextView) view.findViewById(R.id.Resident_name);
                holder.doctorNameView = (TextView) view.findViewById(R.id.doctor_name);
                holder.doctorTitleView = (TextView) view.findViewById(R.id.doctor_title);
                holder.hospitalNameView = (TextView) view.findViewById(R.id.hospital_name);
                holder.departNameView = (TextView) view.findViewById(R.id.depart_name);
                holder.priceView = (TextView) view.findViewById(R.id.price);
                holder.statusImage = (ImageView) view.findViewById(R.id.img_status);
                holder.addressView = (TextView) view.findViewById(R.id.hospital_address);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            JkxVaccinationApRecordResponse record = (JkxVaccinationApRecordResponse) getItem(i);
            holder.dateView.setText(record.getORDER_CTIME());
            holder.hospitalNameView.setText(record.getHOS_NAME());
            holder.addressView.setText(record.getHOS_ADDRESS());
            holder.residentNameView.setText("接种人:" + record.getRECEIVE_NAME());
            //根据订单状态和流程显示状态图标
            if ("0".equals(record.getORDER_STATUS())) {
                // Status "0" and any unmatched status/flow pair share this icon; status "1" picks
                // its icon by ORDER_FLOW, with "4", "5", "6" and "9" sharing one, and status "2"
                // ignores the flow.
                holder.statusImage.setImageResource(R.drawable.icon_yquxiao);
            } else if ("1".equals(record.getORDER_STATUS()) && "3".equals(record.getORDER_FLOW())) {
                holder.statusImage.setImageResource(R.drawable.icon_djz);
            } else if ("1".equals(record.getORDER_STATUS()) && ("5".equals(record.getORDER_FLOW()) || "4".equals(record.getORDER_FLOW()) || "6".equals(record.getORDER_FLOW()) || "9".equals(record.getORDER_FLOW()))) {
                holder.statusImage.setImageResource(R.drawable.icon_ywc);
            } else if ("1".equals(record.getORDER_STATUS()) && "7".equals(record.getORDER_FLOW())) {
                holder.statusImage.setImageResource(R.drawable.icon_shuangyue);
            } else if ("2".equals(record.getORDER_STATUS())) {
                holder.statusImage.setImageResource(R.drawable.icon_tingzhen);
            } else {
                holder.statusImage.setImageResource(R.drawable.icon_yquxiao);
            }
            return view;
        }

        class ViewHolder {
            TextView dateView;//就诊日期
            TextView residentNameView;//就诊人
            TextView doctorNameView;//医生名字
            TextView doctorTitleView;//医生职称
            TextView hospitalNameView;//就诊医院
            TextView departNameView;//就诊科室
            TextView priceView;//就诊价格
            ImageView statusImage;//就诊状态标识
            TextView addressView;//医院地址
        }
    }
}
