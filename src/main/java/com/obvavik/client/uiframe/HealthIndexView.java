/*
 * Lists health index values on a pull-to-refresh list split into two tabs, all (currentType "1")
 * and abnormal ("2"). Tab changes, refreshes and page loads each build a HealthIndexListRequest
 * and hand it to the callback under a code naming the kind of request. The caller answers through
 * updateIndexes and finishLoading. updateIndexes fills the shared indexes list and copies it into
 * tabData for the current tab, with a page number derived from its size. Later tab switches can
 * then show cached rows without a request, and onLoadMore resumes from the cached page.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.HealthIndexListRequest;
import com.obvavik.client.rsp.obj.JkxHealthIndexResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 类HealthIndexView.java的实现描述：类实现描述 页面视图
 */
public class HealthIndexView extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener,
        RadioGroup.OnCheckedChangeListener, DragListView.OnRefreshLoadingMoreListener {

    // 列表对象
    private DragListView listView;

    // 无数据提示
    private TextView emptyView;

    // 适配器
    private IndexAdapter adapter;

    /**
     * Rows currently shown, shared by both tabs. cacheTabData copies it, so clearing it on a
     * refresh leaves the cached tabs untouched.
     */
    private ArrayList<JkxHealthIndexResponse> indexes;

    // 页面对应的数据对象定义
    private TabData[] tabData;

    // 当前的Type 1-全部 2-异常
    private String currentType;

    /**
     * True except between onLoadMore and the next finishLoading. It decides whether updateIndexes
     * replaces or appends.
     */
    private boolean refreshing = true;

    public HealthIndexView(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_health_index_view, null);

    }

    @Override
    protected void initData() {
        initTitle();
        initList();

        // 默认全部的类型
        tabData = new TabData[2];
        defaultType = "0";
        currentType = "1";
        refreshing = true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is shifted down by one before reading the adapter, so position 1
        // reads the first row.
        JkxHealthIndexResponse index = (JkxHealthIndexResponse) adapter.getItem(position - 1);
        callback.onPageResult(1, index);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.healthIndex_all:
            currentType = "1";
            TabData tabData0 = tabData[0];
            // 如果该tab为空。则进行一次数据的请求
            if (tabData0 == null || tabData0.getItems() == null || tabData0.getItems().size() < 1) {
                defaultType = "0";
                requestAllIndexes();
            } else {
                // Shows cached rows. finishLoading normally leaves refreshing true, so
                // updateIndexes replaces the list instead of appending.
                updateIndexes(tabData0.getItems());
            }
            break;
        case R.id.healthIndex_abnormal:
            currentType = "2";
            TabData tabData1 = tabData[1];
            // 如果该tab为空。则进行一次数据的请求
            if (tabData1 == null || tabData1.getItems() == null || tabData1.getItems().size() < 1) {
                defaultType = "0";
                requestAbnormalTab();
            } else {
                updateIndexes(tabData1.getItems());
            }
            break;
        }
    }

    public void updateIndexes(List<JkxHealthIndexResponse> indexes) {
        // The empty message shows only when both are null. A null response with rows already
        // loaded takes the other branch, where a refresh empties the list but leaves the message
        // hidden.
        if (indexes == null && this.indexes == null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("对不起,暂无您的健康指标信息");
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            ArrayList<JkxHealthIndexResponse> rs = this.indexes;
            if (rs == null) {
                rs = new ArrayList<JkxHealthIndexResponse>();
            }
            // 判断是刷新还是加载更多
            if (refreshing) {
                rs.clear();
                if (indexes != null) {
                    rs.addAll(indexes);
                }
            } else {
                // 根据页码计算出当前应该添加的数量.然后计算出已经加载的数量，算出本次共添加的数量
                if (indexes != null) {
                    int pageSize = Integer.parseInt(defaultType) * 20;
                    int size = adapter.getCount();
                    int len = indexes.size();
                    // Example: the cached tab has 25 rows, so onLoadMore sends page "1". Then
                    // pageSize = 20 and size = 25, so a 20-row response gives add = 15, and
                    // response rows 5 to 19 are appended. An add of 0 or below appends nothing.
                    int add = len + pageSize - size;
                    if (add > 0) {
                        int count = 0;
                        // The last add items are appended in order.
                        for (int i = Math.max(0, len - add); i < len; i++) {
                            rs.add(indexes.get(i));
                            count++;
                            if (count == add) {
                                break;
                            }
                        }
                    }
                }
            }
            this.indexes = rs;
            // Caching runs on every update and rewrites defaultType from the new row count, so any
            // page number set for the request is replaced here.
            cacheTabData(this.indexes);
            adapter.notifyDataSetChanged();
        }
    }

    // 缓存tab数据
    private void cacheTabData(List<JkxHealthIndexResponse> indexes) {
        if (tabData == null) {
            tabData = new TabData[2];
        }
        TabData tab = new TabData();
        // Copies row by row into a new list and drops null rows.
        for (int i = 0; i < indexes.size(); i++) {
            tab.addItem(indexes.get(i));
        }
        // 根据已加载的数量计算页码
        defaultType = String.valueOf(indexes.size() / 20);
        tab.setPageNo(Integer.parseInt(defaultType));
        // The slot is chosen from currentType when the response is applied, not when it was
        // requested.
        if (currentType.equals("1")) {
            tabData[0] = tab;
        } else {
            tabData[1] = tab;
        }
    }

    public void finishLoading() {
        if (refreshing) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
        refreshing = true;
    }

    // 下面是请求数据的接口
    public void requestAllIndexes() {
        // Requests differ by result code: 4 all, 5 abnormal, 2 current-tab refresh, 3 next page.
        // Trend is "" for all and "1" for abnormal, Page the page number, Size the page size 20.
        HealthIndexListRequest dr = new HealthIndexListRequest();
        dr.setTrend("");
        dr.setPage(defaultType);
        dr.setSize("20");
        callback.onPageResult(4, dr);
    }

    // 请求当前tab的数据
    public void requestCurrentTab() {
        // Used by onRefresh. The trend follows the selected tab, and code 2 tells the caller it is
        // a reload of that tab.
        HealthIndexListRequest dr = new HealthIndexListRequest();
        if (currentType.equals("1")) {
            dr.setTrend("");
        } else {
            dr.setTrend("1");
        }
        dr.setPage(defaultType);
        dr.setSize("20");
        callback.onPageResult(2, dr);
    }

    // 请求下一页的数据
    public void requestNextPage() {
        // Used by onLoadMore, with defaultType already set to the cached page. Code 3 marks it as
        // a next-page load.
        HealthIndexListRequest dr = new HealthIndexListRequest();
        if (currentType.equals("1")) {
            dr.setTrend("");
        } else {
            dr.setTrend("1");
        }
        dr.setPage(defaultType);
        dr.setSize("20");
        callback.onPageResult(3, dr);
    }

    // 请求异常的tab数据
    public void requestAbnormalTab() {
        // Used when the abnormal tab is selected with nothing cached. The trend is always "1",
        // whatever currentType holds.
        HealthIndexListRequest dr = new HealthIndexListRequest();
        dr.setTrend("1");
        dr.setPage(defaultType);
        dr.setSize("20");
        callback.onPageResult(5, dr);
    }

    public void setHandler(Handler handler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
    }

    public void initList() {
        RadioGroup group = (RadioGroup) view.findViewById(R.id.healthIndex_group);
        // Tab selection callbacks go to onCheckedChanged, so initList has to run before any tab is
        // checked for them to arrive.
        group.setOnCheckedChangeListener(this);
        emptyView = (TextView) view.findViewById(R.id.no_data_des);
        listView = (DragListView) view.findViewById(R.id.healthIndex_list);
        listView.setLimitPage("20");
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        adapter = new IndexAdapter();
        listView.setAdapter(adapter);

    }

    public void initTitle() {
        Button backBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
        title.setText(R.string.health_index_title);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.jkx_title_left_btn:
            // The back button reports code 6, distinct from codes 1 to 5, which are used for row
            // clicks and requests.
            callback.onPageResult(6, null);
            break;
        }
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        // Restarts at page 0 for the selected tab. The cache is replaced once the response reaches
        // updateIndexes.
        defaultType = "0";
        requestCurrentTab();
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        // Needs the current tab cached by an earlier response; an uncached slot ends loading here.
        TabData current = currentType.equals("1") ? tabData[0] : tabData[1];
        if (current == null) {
            finishLoading();
            return;
        }
        // The cached page number is the cached row count / 20, so 20 cached rows give page 1.
        defaultType = String.valueOf(current.getPageNo());
        requestNextPage();
    }

    // 缓存的tab数据
    class TabData {

        // 具体的数据对象
        private List<JkxHealthIndexResponse> items;

        // 当前的页码
        private int pageNo;

        public List<JkxHealthIndexResponse> getItems() {
            return items;
        }

        /**
         * Null items are skipped and the list is created on the first real item, so getItems stays
         * null for an empty tab.
         */
        public void addItem(JkxHealthIndexResponse item) {
            if (item != null) {
                if (items == null) {
                    items = new ArrayList<JkxHealthIndexResponse>();
                }
                items.add(item);
            }
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }
    }

    class IndexAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return indexes == null ? 0 : indexes.size();
        }

        @Override
        public Object getItem(int position) {
            return indexes == null ? null : indexes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder = null;
            // Holder pattern: the two text views are looked up once per inflated row and reused
            // through the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.jkx_health_index_item, null);
                holder = new ItemHolder();
                holder.valueView = (TextView) convertView.findViewById(R.id.index_value);
                holder.nameView = (TextView) convertView.findViewById(R.id.index_name);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            // 获取实体对象
            JkxHealthIndexResponse value = (JkxHealthIndexResponse) getItem(position);
            // 判断展示颜色
            String exp = value.getmIndexExp();
            // Only "1" and "2" set a color. Any other value keeps whatever color the reused row
            // last had.
            if ("1".equals(exp)) {
                holder.nameView.setTextColor(Color.RED);
                holder.valueView.setTextColor(Color.RED);
            } else if ("2".equals(exp)) {
                holder.nameView.setTextColor(Color.BLACK);
                holder.valueView.setTextColor(Color.BLACK);
            }
            String indexName = value.getmIndexName();
            String max = value.getmIndexMax();
            String min = value.getmIndexMin();
            String tip = value.getmIndexTip();
            String pre = "";
            if ("2".equals(tip)) {
                pre = " ↑";
            } else if ("3".equals(tip)) {
                pre = " ↓";
            }
            // For example, min "3.9", max "6.1" and tip "2" give indexName + " (3.9 ~ 6.1)  ↑".
            // Null fields print as "null".
            holder.nameView.setText(indexName + " (" + min + " ~ " + max + ") " + pre);
            String indexValue = value.getmIndexValue();
            holder.valueView.setText(indexValue);
            return convertView;
        }

        class ItemHolder {

            // 指标值
            TextView valueView;

            // 名称
            TextView nameView;
        }
    }
}
