/*
 * Shows a paged, pull-to-refresh list of entries, each with a source, name, time and a new marker,
 * and hands loading and navigation to the host through PageCallback codes: 1 for back, 3 for a
 * tapped entry, 4 for a page request from a gesture, 2 for requestCurrentPage. A refresh asks for
 * page "0" and a load-more for the page in defaultType. setDataList merges the returned rows and
 * recomputes defaultType from the rows held; finishRefresh ends the indicator and resets
 * isRefresh, so setDataList must come before it for a load-more page to be appended.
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
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.RequestBase;
import com.obvavik.client.rsp.obj.JkxHealthDzblResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class HealthIndicatorFragment extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

    private DragListView listView;
    private DzblAdapter adapter;
    private TextView emptyView;
    /**
     * Stays null until a setDataList call brings a non-null page, so it tells "never loaded" apart
     * from "loaded but empty".
     */
    private ArrayList<JkxHealthDzblResponse> dataList;
    /**
     * Starts true, is set false only by onLoadMore, and is reset to true by finishRefresh.
     */
    private boolean isRefresh = true;

    public HealthIndicatorFragment(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_health_dzbl_view, null);
    }

    @Override
    protected void initData() {
        setupTitleBar();
        initList();
    }

    private void initList() {
        emptyView = (TextView) view.findViewById(R.id.no_data_des);
        listView = (DragListView) view.findViewById(R.id.list_view);
        listView.setLimitPage("20");
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        adapter = new DzblAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * The empty message replaces the list only while nothing has ever been loaded; after that a
     * null refresh page clears the rows but keeps the list shown.
     */
    public void setDataList(List<JkxHealthDzblResponse> list) {
        if (list == null && dataList == null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("对不起,暂无您的健康指标信息");
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            if (dataList == null)
                dataList = new ArrayList<JkxHealthDzblResponse>();
            if (isRefresh) {
                dataList.clear();
                if (list != null) {
                    dataList.addAll(list);
                }
            } else {
                if (list != null) {
                    // Counts the rows appended so the loop stops after k of them.
                    int j = 0;
                    // The same overlap count as the disease list; the last k entries of the page
                    // are appended in server order. For example, 25 rows, page "1" and 20 returned
                    // give k = 15, so entries 5 to 19 are appended in that order.
                    int k = Integer.parseInt(defaultType) * 20 + list.size() - adapter.getCount();
                    // A k of zero or less means the page holds nothing new.
                    if (k > 0) {
                        for (int i = Math.max(0, list.size() - k); i < list.size(); i++) {
                            dataList.add(list.get(i));
                            j++;
                            if (j == k) {
                                break;
                            }
                        }
                    }
                }
            }
            // The page for the next load-more is the row count divided by 20, rounded down: 35
            // rows give "1", so page 1 is asked for again and k = 20 + 20 − 35 = 5 keeps only its
            // last 5 entries.
            defaultType = String.valueOf(dataList.size() / 20);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Resetting isRefresh here means the next delivery replaces the rows unless onLoadMore runs
     * again first.
     */
    public void finishRefresh() {
        if (isRefresh) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
        isRefresh = true;
    }

    /**
     * Builds a fresh request for the page in defaultType with size 20 and sends it under code 2,
     * while gestures go through requestPage and code 4.
     */
    public void requestCurrentPage() {
        RequestBase query = new RequestBase();
        query.setPAGE_NO(defaultType);
        query.setPAGE_SIZE("20");
        callback.onPageResult(2, query);
    }

    public void requestPage(String curPage) {
        RequestBase query = new RequestBase();
        query.setPAGE_NO(curPage);
        query.setPAGE_SIZE("20");
        callback.onPageResult(4, query);
    }

    public void bindTitleHandler(Handler hd) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), hd);
    }

    private void setupTitleBar() {
        Button backBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        TextView centerTxt = (TextView) view.findViewById(R.id.jkx_title_center);
        centerTxt.setText(R.string.jkx_health_dzbl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
            default:
                break;
        }
    }

    /**
     * Always restarts at page "0"; defaultType is updated only once the rows arrive in
     * setDataList.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        requestPage("0");
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        requestPage(defaultType);
    }

    /**
     * The position is reduced by one before the lookup; a null item arises only when no data has
     * been loaded, and then nothing is sent.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JkxHealthDzblResponse response = (JkxHealthDzblResponse) adapter.getItem(position - 1);
        if (response != null)
            callback.onPageResult(3, response);
    }

    class DzblAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList == null ? null : dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // No holder is kept: each call looks up its child views by id, and the row's tag holds
            // the entry itself.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.jkx_health_dzbl_list_item, null);
            }

            JkxHealthDzblResponse item = (JkxHealthDzblResponse) getItem(position);
            convertView.setTag(item);

            // C_SOURCE fills the name view and C_NAME the value view.
            String name = item.getC_SOURCE();
            String value = item.getC_NAME();
            String time = item.getC_CTIME();
            String status = item.getC_STATUS();

            ((TextView) convertView.findViewById(R.id.item_name)).setText(name);
            ((TextView) convertView.findViewById(R.id.item_value)).setText(value);
            ((TextView) convertView.findViewById(R.id.item_ctime)).setText(time);
            View newIcon = convertView.findViewById(R.id.view_new);
            // Only a status of "1" shows the new marker; any other value, null included, hides it
            // while keeping its space.
            if ("1".equals(status)) {
                newIcon.setVisibility(View.VISIBLE);
            } else {
                newIcon.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }
}
