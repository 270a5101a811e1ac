/*
 * Shows the recorded values of one health index as a pull-to-refresh list, under a header that
 * holds the index name and reference range. requestHistory keeps the index code and hands a paged
 * HealthIndexHistoryRequest to the callback with code 2. The caller is expected to answer through
 * bindHeader, appendRecords and then finishLoading. onRefresh and onLoadMore set the refreshing
 * flag and the inherited defaultType page number before requesting, and appendRecords reads both
 * to decide whether to replace or extend the records.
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
import com.obvavik.client.request.obj.HealthIndexHistoryRequest;
import com.obvavik.client.rsp.obj.JkxHealthIndexResponse;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class HealthIndexHistoryView extends BaseFrameView
        implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

    private DragListView listView;

    private HistoryAdapter adapter;

    private ArrayList<JkxHealthIndexResponse> records;

    private String indexCode;

    private String detailUrl;

    /**
     * Starts true so the first response replaces the list. Only onLoadMore sets it false, and
     * finishLoading restores it.
     */
    private boolean refreshing = true;

    public HealthIndexHistoryView(Context context, PageCallback callback) {
        super(context, callback);
    }

    public void setHandler(Handler handler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
    }

    public void requestHistory(String indexCode) {
        this.indexCode = indexCode;
        HealthIndexHistoryRequest dr = new HealthIndexHistoryRequest();
        dr.setIndexCode(indexCode);
        // defaultType is the page number: "0" for a refresh and the loaded count / 20 for more.
        // Its starting value comes from the base class.
        dr.setPAGE_NO(defaultType);
        // Page size 20 must match setLimitPage in initListView and the 20 used in appendRecords
        // and onLoadMore.
        dr.setPAGE_SIZE("20");
        callback.onPageResult(2, dr);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_health_index_history_view, null);

    }

    @Override
    protected void initData() {
        initTitle();
        initListView();

    }

    private void initListView() {
        listView = (DragListView) view.findViewById(R.id.list_view);
        listView.setLimitPage("20");
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        adapter = new HistoryAdapter();
        listView.setAdapter(adapter);
        LinearLayout layout_info = (LinearLayout) view.findViewById(R.id.layout_info);
        layout_info.setOnClickListener(this);
    }

    /**
     * Also stores the detail address used by the header tap. Before the first call, that tap
     * reports code 3 with null.
     */
    public void bindHeader(JkxHealthIndexResponse history) {
        TextView name = (TextView) view.findViewById(R.id.text_name);
        TextView currentValue = (TextView) view.findViewById(R.id.text_value);
        // 获取相关的参数
        String indexName = history.getmIndexName();
        String indexMin = history.getmIndexMin();
        String indexMax = history.getmIndexMax();
        name.setText(indexName);
        // For example, min "3.9" and max "6.1" give "  参考值( 3.9~6.1)". Null bounds print as
        // "null".
        currentValue.setText("  参考值( " + indexMin + "~" + indexMax + ")");
        detailUrl = history.getmIndexUrl();
    }

    public void appendRecords(List<JkxHealthIndexResponse> records) {
        // With both the response and the current list null, nothing happens, not even an adapter
        // refresh.
        if (records != null || this.records != null) {

            if (this.records == null) {
                this.records = new ArrayList<JkxHealthIndexResponse>();
            }
            if (refreshing) {
                // A refresh replaces everything, and a null response during a refresh leaves an
                // empty list.
                this.records.clear();
                if (records != null) {
                    this.records.addAll(records);
                }
            } else {
                // 根据页码计算出当前应该添加的数量.然后计算出已经加载的数量，算出本次共添加的数量
                if (records != null) {
                    int pageSize = Integer.parseInt(defaultType) * 20;
                    int size = adapter.getCount();
                    int len = records.size();
                    // Example: with 25 rows loaded, onLoadMore asked for page "1". Then pageSize =
                    // 1 * 20 = 20 and size = 25, so a 20-row response gives add = 20 + 20 - 25 =
                    // 15. Response rows 5 to 19 are appended and the 5 already shown are skipped.
                    // If add is 0 or less, nothing is appended.
                    int add = len + pageSize - size;
                    if (add > 0) {
                        int count = 0;
                        // Takes the last add items of the response and appends them in their
                        // original order.
                        for (int i = Math.max(0, len - add); i < len; i++) {
                            this.records.add(records.get(i));
                            count++;
                            if (count == add) {
                                break;
                            }
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Must run after each response, whether refresh or more, because resetting the flag to true
     * here makes the next plain response count as a refresh.
     */
    public void finishLoading() {
        if (refreshing) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
        refreshing = true;
    }

    private void initTitle() {
        Button backBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
        title.setText(R.string.jkx_health_index_history);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Code 1 is the back button. Code 3 carries detailUrl as a plain String.
        case R.id.jkx_title_left_btn:
            callback.onPageResult(1, null);
            break;

        case R.id.layout_info:
            // 显示详情信息
            callback.onPageResult(3, detailUrl);
            break;
        }
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        // A refresh always restarts at page 0.
        defaultType = "0";
        requestHistory(indexCode);
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        // Integer division of the loaded count: 20 rows give "1", 39 give "1", 40 give "2".
        defaultType = String.valueOf(adapter.getCount() / 20);
        requestHistory(indexCode);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    class HistoryAdapter extends BaseAdapter {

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
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.jkx_health_zb_history_item, null);
            }
            // 获取JkxHealthIndexResponse
            JkxHealthIndexResponse item = (JkxHealthIndexResponse) getItem(position);
            convertView.setTag(item);

            // 获取数据
            String source = item.getIND_SOURCE();
            String time = item.getIND_CTIME();
            String indexValue = item.getmIndexValue();
            String indexExp = item.getmIndexExp();
            String indexTip = item.getmIndexTip();

            // tip为2是上升，为3是下降
            String tip = "";
            if (indexTip.equals("2")) {
                tip = "↑";
            } else if (indexTip.equals("3")) {
                tip = "↓";
            }
            TextView textSource = (TextView) convertView.findViewById(R.id.item_source);
            textSource.setText(source);
            TextView textTime = (TextView) convertView.findViewById(R.id.item_time);
            // IND_CTIME must be a decimal number string. Anything else makes Long.parseLong throw
            // NumberFormatException while the row is drawn.
            textTime.setText(DateUtils2.formatTime(Long.parseLong(time)));
            TextView textValue = (TextView) convertView.findViewById(R.id.item_result);
            textValue.setText(indexValue + " " + tip);
            // 1 警告
            // 2 正常
            if (indexExp.equals("1")) {
                // Only "1" turns red. Every other value, "2" included, gets the fixed color below.
                textValue.setTextColor(Color.RED);
            } else {
                textValue.setTextColor(0xff00A7D2);
            }
            return convertView;
        }
    }

}
