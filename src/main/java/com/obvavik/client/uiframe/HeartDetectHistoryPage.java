/*
 * Lists heart-detect records in pages of 20, with pull-to-refresh and load-more. The page never
 * fetches data itself. It fills one shared RequestRecordCk with member id, page number and page
 * size, and hands it out with result code 2. The host then pushes rows back through updateRecords
 * and ends the spinner through finishLoading. The refreshing flag, set by onRefresh and cleared by
 * onLoadMore, decides whether incoming rows replace or extend the list, and which completion call
 * finishLoading makes.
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
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.RequestRecordCk;
import com.obvavik.client.rsp.obj.ADVICESRes;
import com.obvavik.client.rsp.obj.JkxQueryHeartDetectResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class HeartDetectHistoryPage extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

    /**
     * Created lazily by updateRecords; until then the adapter reports zero rows.
     */
    private List<JkxQueryHeartDetectResponse> records;
    private DragListView listView;
    private HistoryAdapter adapter;
    private String memberId;

    /**
     * A single request object is reused for every page, and each send overwrites its page number
     * and size.
     */
    private RequestRecordCk request;
    /**
     * Zero-based number of the last page requested; loadRecords resets it and onLoadMore advances
     * it.
     */
    int pageIndex = 0;
    /**
     * Starts true, so the first rows delivered are treated as a refresh.
     */
    private boolean refreshing = true;

    public HeartDetectHistoryPage(Context context, BaseFrameParams params) {
        super(context, params);
        request = new RequestRecordCk();

    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void loadRecords(String opType, boolean reload) {
        pageIndex = 0;
        // The member id is copied into the request only here, so setMemberId must come first;
        // requestFirstPage and onLoadMore reuse whatever id was set last.
        request.setMemberId(memberId);
        request.setPAGE_NO("0");
        request.setPAGE_SIZE("20");
        callback.onPageResult(2, request);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_heart_detect_history_view, null);
    }

    public void updateRecords(List<JkxQueryHeartDetectResponse> result) {
        if (records == null) {
            records = new ArrayList<JkxQueryHeartDetectResponse>();
        }
        // On refresh, a null result still clears and redraws the list, leaving it empty.
        if (refreshing) {// 刷新逻辑
            records.clear();
            if (result == null) {
                adapter.notifyDataSetChanged();
                return;
            }
            records.addAll(result);
        } else {// 加载更多逻辑
            // On load-more, a null result keeps the current rows and skips the redraw.
            if (result == null) {
                return;
            }
            for (int i = 0; i < result.size(); i++) {
                records.add(result.get(i));
            }
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    protected void initData() {
        initTitleBar();
        initListView();
        onInitEmpty();
    }

    private void initTitleBar() {
        Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        TextView titleView = (TextView) view.findViewById(R.id.jkx_title_center);
        titleView.setText("胎心监护");
        leftBtn.setOnClickListener(this);

        TextView rightBtn = (TextView) view.findViewById(R.id.jkx_title_rights);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);
        rightBtn.setText("连接设备");
    }

    private void initListView() {
        listView = (DragListView) view.findViewById(R.id.health_records_list);
        TextView emptyView = (TextView) view.findViewById(R.id.empty);
        // The list shows this view whenever the adapter has no rows.
        listView.setEmptyView(emptyView);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        adapter = new HistoryAdapter(context);
        listView.setAdapter(adapter);
    }

    private void onInitEmpty() {
    }

    public void requestFirstPage() {
        // Unlike loadRecords, it neither resets pageIndex nor sets the member id.
        request.setPAGE_NO("0");
        request.setPAGE_SIZE("20");
        callback.onPageResult(2, request);
    }

    public void bindHandler(Handler handler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_left_btn), handler);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
            case R.id.jkx_title_rights: {
                Bundle bundle = new Bundle();
                bundle.putString("member_id", memberId);
                // The right title button passes the member id on under key member_id with result
                // code 6.
                callback.onPageResult(6, bundle);
            }
            break;

            default:
                break;
        }
    }

    public class HistoryAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public HistoryAdapter(Context context) {
            // Replaces the page's context with the one passed in, which initListView takes from
            // the page itself.
            HeartDetectHistoryPage.this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return records == null ? 0 : records.size();
        }

        @Override
        public Object getItem(int position) {
            return records == null ? null : records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HistoryViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.jkx_heart_detect_history_item, null);
                viewHolder = new HistoryViewHolder();
                viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
                viewHolder.adviceView = (TextView) convertView.findViewById(R.id.advice);
                viewHolder.averageView = (TextView) convertView.findViewById(R.id.pingjunzhi);
                viewHolder.movementCountView = (TextView) convertView.findViewById(R.id.taidong_times);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (HistoryViewHolder) convertView.getTag();
            }
            // records is non-null here, because getCount returns zero until updateRecords creates
            // it.
            JkxQueryHeartDetectResponse response = records.get(position);
            // Only the first advice is shown; with none, the advice view is hidden.
            if (response.getADVICES() != null && response.getADVICES().size() > 0) {
                viewHolder.adviceView.setText("指导意见:" + ((ADVICESRes) response.getADVICES().get(0)).getADVICE());
                viewHolder.adviceView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.adviceView.setText("指导意见:无");
                viewHolder.adviceView.setVisibility(View.GONE);
            }

            // The movement count is the number of comma-separated entries, e.g. "3,5,9" shows 3.
            // An empty string shows 0 because splitting it would still yield one entry.
            if (!"".equals(response.getFETALMOVEMENT_NUM())) {
                String[] arr = response.getFETALMOVEMENT_NUM().split(",");
                viewHolder.movementCountView.setText("" + arr.length);
            } else {
                viewHolder.movementCountView.setText("0");
            }
            viewHolder.dateView.setText(response.getMONITORING_TIME());
            // Adds the comma-separated values and truncates the running sum to int after each
            // step, e.g. "120.5,130.7" gives 120, then 250.
            if (!"".equals(response.getMONITORING_STR())) {
                String[] arr = response.getMONITORING_STR().split(",");
                int sum = 0;
                for (int i = 0; i < arr.length; i++) {
                    sum = (int) (sum + Float.parseFloat(arr[i]));
                }
                // Integer division drops the remainder, e.g. 250 / 2 shows 125 and 251 / 2 also
                // shows 125.
                int arg = sum / arr.length;
                viewHolder.averageView.setText("" + arg);
            } else {
                viewHolder.averageView.setText("");
            }
            return convertView;
        }

        public class HistoryViewHolder {
            TextView dateView;
            TextView averageView;
            TextView movementCountView;
            TextView adviceView;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one past the record index, so position 1 opens records[0].
        JkxQueryHeartDetectResponse response = records.get(position - 1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("heart_detect_detail", response);
        callback.onPageResult(5, bundle);
    }

    public void finishLoading() {
        // Ends whichever spinner the last onRefresh or onLoadMore started, based on the refreshing
        // flag.
        if (refreshing) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        // Requests page 0 again, and updateRecords then replaces the rows because refreshing is
        // true.
        loadRecords("", true);
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        // Before initListView has created the adapter, the request falls back to page 0.
        if (adapter == null) {
            request.setPAGE_NO("0");
        } else {
            int count = adapter.getCount();
            int pageSize = 20;
            int rest = adapter.getCount() / pageSize;
            // Steps on from the last page requested, e.g. after a refresh at page 0 the first
            // load-more asks for page 1 and the next for page 2.
            pageIndex++;
            request.setPAGE_NO(pageIndex + "");
        }
        request.setPAGE_SIZE("20");
        callback.onPageResult(2, request);

    }

}
