/*
 * Shows a member's blood sugar readings as a list of days, with each day row holding a nested list
 * of that day's readings. Loads go through the page callback with code 2 and one reused
 * QueryBloodSugarRequest. setRecords replaces or extends the flat records list, then regroups it
 * into dayItems by the first ten characters of each TIME. DayGroupAdapter renders dayItems, using
 * a DailyRecordAdapter for each day. The refreshing flag is set by onRefresh, reloadFirstPage and
 * onLoadMore, and it decides both how setRecords merges and which completion finishRefreshing
 * reports.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.bean.BloodSugarItem;
import com.obvavik.client.request.obj.QueryBloodSugarRequest;
import com.obvavik.client.rsp.obj.JkxQueryBloodSugarResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarRecordsPage extends BaseFrameView implements View.OnClickListener,
        AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

    /**
     * Flat list of every record loaded so far, in arrival order. Grouping treats each run of
     * consecutive records sharing a date prefix as one day, so a date that appears in two separate
     * runs yields two day groups.
     */
    private List<JkxQueryBloodSugarResponse> records;
    /**
     * Created together with records on the first setRecords call and null before it, which is why
     * DayGroupAdapter checks it for null.
     */
    private List<BloodSugarItem> dayItems;  // 按天分组显示

    /**
     * Reused for every load. loadRecords, reloadFirstPage and onLoadMore overwrite its page fields
     * each time, but only loadRecords sets memberId, so the other two send whatever member it last
     * set.
     */
    private QueryBloodSugarRequest request = new QueryBloodSugarRequest();
    private String memberId;
    private String pageSize = "50";
    private DragListView recordsList;
    private LinearLayout emptyView;

    /**
     * Zero-based page number sent as PAGE_NO. loadRecords and reloadFirstPage reset it to 0, and
     * each load-more advances it by one.
     */
    int pageIndex = 0;


    private LinearLayout emptyTipView;

    private DayGroupAdapter dayAdapter;

    // 按天分组时的计数器
    private int groupStart = 0;

    // 刷新状态(即不是加载更多)
    private boolean refreshing = true;


    public BloodSugarRecordsPage(Context context, BaseFrameParams params) {
        super(context, params);
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Restarts at page 0 with the current memberId and sends the request with code 2. It leaves
     * refreshing alone, so onRefresh sets the flag before calling it.
     */
    public void loadRecords(String beginDate, boolean isRefresh) {
        pageIndex = 0;
        this.request.setMemberId(memberId);
        this.request.setPAGE_NO("" + pageIndex);
        this.request.setPAGE_SIZE(pageSize);

        this.callback.onPageResult(2, request);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_sign_bloodsugar_records_view, null);
    }

    /**
     * 统计要显示的天数
     */
    private int countDays() {
        // Counts days as date changes plus one. The first ten characters of the first TIME start
        // the current day, and each TIME that does not contain that prefix starts a new one.
        // Prefixes A, A, B, A give changes at the third and fourth records, so 2 + 1 = 3. Null or
        // empty records give 0, and every TIME must be at least ten characters long.
        int dayNums = 0;
        if (null != records && !records.isEmpty()) {
            String curDate = records.get(0).getTIME().substring(0, 10);

            int i = 0;
            boolean state = false;
            for (i = 0; i < records.size(); i++) {
                state = true;
                String tempTime = records.get(i).getTIME();
                if (!tempTime.contains(curDate)) {
                    curDate = tempTime.substring(0, 10);
                    dayNums++;
                }
            }
            if (state) {
                dayNums++;
            }
        }
        return dayNums;
    }

    /**
     * Builds one BloodSugarItem per day counted by countDays, starting at groupStart and taking
     * following records while their TIME contains the group's ten-character prefix. Prefixes A, A,
     * B give a group of two, then a group of one. Because countDays uses the same contains test,
     * groupStart ends at records.size(). This method appends to dayItems and expects groupStart at
     * 0, so callers clear and reset first.
     */
    public void groupRecords() {
        int dayNums = this.countDays();

        int i, j;

        for (i = 0; i < dayNums; i++) {
            JkxQueryBloodSugarResponse firstRecord = records.get(groupStart);

            BloodSugarItem dayGroup = new BloodSugarItem();
            String tempTimeStr = firstRecord.getTIME().substring(0, 10);
            dayGroup.setDate(tempTimeStr);

            for (j = groupStart; j < records.size(); j++) {
                JkxQueryBloodSugarResponse curRecord = records.get(j);
                String curTimeStr = curRecord.getTIME();

                if (!curTimeStr.contains(tempTimeStr)) {
                    break;
                }

                dayGroup.addItem(curRecord);
                groupStart++;
            }

            dayItems.add(dayGroup);
        }
    }



    /**
     * While refreshing, the whole list is replaced; on load-more the page is appended. A null or
     * empty list on refresh clears everything and shows the empty view; a null one on load-more
     * changes nothing.
     * Needs initData to have run, since dayAdapter and emptyView are created there.
     */
    public void setRecords(List<JkxQueryBloodSugarResponse> records) {
        this.groupStart = 0;

        if (this.records == null) {
            this.records = new ArrayList<JkxQueryBloodSugarResponse>();
            dayItems = new ArrayList<BloodSugarItem>();
        }

        if (refreshing) {
            this.records.clear();
            dayItems.clear();

            // dayItems was just cleared, so the adapter count is 0 here and the empty view is
            // shown.
            if (null == records || records.isEmpty()) {
                dayAdapter.notifyDataSetChanged();

                if (dayAdapter.getCount() == 0) {
                    this.emptyView.setVisibility(View.VISIBLE);
                }
                return;
            }

            this.records.addAll(records);
            emptyView.setVisibility(View.GONE);
        } else {
            // An empty load-more page adds nothing but still falls through to the regroup below.
            if (records == null) {
                return;
            }

            int curCount = Integer.parseInt(pageIndex + "") * 20 + records.size();

            for (int i = 0; i < records.size(); i++) {
                this.records.add(records.get(i));
            }

        }
        // Regroups the whole list from scratch after every merge, so a day split across two pages
        // becomes one group when its records stay adjacent.
        this.groupStart = 0;
        dayItems.clear();
        groupRecords();

        dayAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initData() {
        initTitleBar();
        initList();
        initEmptyView();
    }

    private void initTitleBar() {
        Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        TextView centerTxt = (TextView) view.findViewById(R.id.jkx_title_center);
        TextView rightTxt = (TextView) view.findViewById(R.id.jkx_title_rights);

        leftBtn.setVisibility(View.VISIBLE);
        centerTxt.setText("血糖记录");

        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setText("统计");
        rightTxt.setBackgroundColor(Color.TRANSPARENT);

        leftBtn.setOnClickListener(this);
        rightTxt.setOnClickListener(this);
    }

    private void initList() {
        recordsList = (DragListView) view.findViewById(R.id.health_records_list);
        emptyView = (LinearLayout) view.findViewById(R.id.empty);
        emptyTipView = (LinearLayout) view.findViewById(R.id.empty);
        final LinearLayout addBtn = (LinearLayout) view.findViewById(R.id.add_blood_record);
        addBtn.setOnClickListener(this);

        recordsList.setOnRefreshListener(this);
        recordsList.setLimitPage("12");

        recordsList.setOnItemClickListener(this);

        // The adapter reads the outer dayItems directly, so setRecords only has to notify it after
        // changing that list.
        dayAdapter = new DayGroupAdapter(context);
        recordsList.setAdapter(dayAdapter);
    }

    private void initEmptyView() {

    }


    /**
     * 重新请求记录
     */
    public void reloadFirstPage() {
        // Builds the same request as loadRecords but also marks the load as a refresh, and keeps
        // the memberId already on the request.
        pageIndex = 0;
        refreshing = true;
        request.setPAGE_NO("" + pageIndex);
        request.setPAGE_SIZE(pageSize);

        callback.onPageResult(2, request);
    }


    public void bindHandler(Handler handler) {
        View leftBtn = view.findViewById(R.id.jkx_title_left_btn);
        ViewUtils.bindHandler(leftBtn, handler);
    }

    @Override
    public void onClick(View v) {
        // Back sends code 1 with no payload. The statistics text and the add button send codes 5
        // and 3, each with a Bundle holding MEMBER_ID.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
            case R.id.jkx_title_rights:
                Bundle b = new Bundle();
                b.putString("MEMBER_ID", memberId);
                callback.onPageResult(5, b);
                break;
            case R.id.add_blood_record:
                b = new Bundle();
                b.putString("MEMBER_ID", memberId);
                callback.onPageResult(3, b);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * 完成刷新或加载更多动作
     */
    public void finishRefreshing() {
        // Reports completion for whichever of refresh or load-more last set refreshing.
        if (refreshing) {
            recordsList.onRefreshComplete(true);
        } else {
            recordsList.onLoadMoreComplete(true);
        }
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        loadRecords("", true);

    }

    @Override
    public void onLoadMore() {
        // Clearing refreshing makes the next setRecords append and regroup instead of replacing.
        refreshing = false;
        if (dayAdapter == null) {
            this.request.setPAGE_NO(0 + "");
        } else {
            int curCount = dayAdapter.getCount();
            int pageCount = curCount / 20;
            // pageIndex is advanced before being sent, so after a refresh at page 0 the first
            // load-more asks for page 1 and the next for page 2.
            pageIndex ++;
            this.request.setPAGE_NO(pageIndex + "");
        }

        this.request.setPAGE_SIZE(pageSize);

        callback.onPageResult(2, request);

    }

    /**
     * Shows one day's readings. It holds the day's list as given and fills only the time and value
     * views of each row.
     */
    public class DailyRecordAdapter extends BaseAdapter {
        List<JkxQueryBloodSugarResponse> records;
        private LayoutInflater inflater;
        private int layoutId;

        public DailyRecordAdapter(Context context, int layoutId,
                               List<JkxQueryBloodSugarResponse> records) {
            this.layoutId = layoutId;
            this.inflater = LayoutInflater.from(context);
            this.records = records;
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DailyRecordHolder holder;

            if (convertView == null) {
                convertView = inflater.inflate(layoutId, null);
                holder = new DailyRecordHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.timeView = (TextView) convertView.findViewById(R.id.time);
                holder.valueView = (TextView) convertView.findViewById(R.id.value);
                holder.ageView = (TextView) convertView.findViewById(R.id.age);

                convertView.setTag(holder);
            } else {
                holder = (DailyRecordHolder) convertView.getTag();
            }

            JkxQueryBloodSugarResponse item = records.get(position);

            // Shows the characters after index 11 of TIME, so a 19-character TIME displays its
            // last 8. An empty or shorter TIME leaves whatever text the recycled row already held.
            if (!TextUtils.isEmpty(item.getTIME())
                    && item.getTIME().length() > 11) {
                holder.timeView.setText(item.getTIME().substring(11));
            }

            holder.valueView.setText(item.getVALUE());


            return convertView;
        }

        public class DailyRecordHolder {
            TextView nameView; // 姓名
            TextView timeView; // 测量时间
            TextView valueView; // 血糖值
            TextView ageView; // 年龄
        }
    }

    /**
     * 定义按天分组的adapter
     */
    public class DayGroupAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;

        private int selectedIndex = 0;
        private DailyRecordAdapter dailyAdapter;

        public DayGroupAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        @Override
        public int getCount() {
            return dayItems == null ? 0 : dayItems.size();
        }

        @Override
        public Object getItem(int position) {
            return dayItems == null ? null : dayItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final BloodSugarItem item = dayItems.get(position);

            DayGroupHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.jkx_bloodsugar_day_listitem, null);
                holder = new DayGroupHolder();

                holder.dateView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.listView = (ListView) convertView.findViewById(R.id.lv_contain);

                convertView.setTag(holder);
            } else {
                holder = (DayGroupHolder) convertView.getTag();
            }

            // A new DailyRecordAdapter and a new click listener are built on every getView call,
            // so a recycled row always shows and reports the day at its current position.
            dailyAdapter = new DailyRecordAdapter(context,
                    R.layout.jkx_bloodsugar_perday_listitem, item.getList());
            holder.listView.setAdapter(dailyAdapter);
            holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // A tap on a reading sends code 4 with that reading, looked up in the day's
                    // list by the inner position.
                    callback.onPageResult(4, item.getList().get(position));
                }
            });


            holder.dateView.setText(item.getDate());

            // Gives the nested list an explicit height covering all its rows, so every reading of
            // the day is laid out inside the day row.
            measureListHeight(holder.listView);

            return convertView;
        }

        public class DayGroupHolder {
            TextView dateView;
            ListView listView;
        }

        /**
         * Inflates each row afresh, measures it with no size limit, sums the heights and adds one
         * divider between each pair of rows. Three 60-pixel rows with a 2-pixel divider give 180 +
         * 2 × 2 = 184.
         */
        private void measureListHeight(ListView listView) {
            ListAdapter adapter = listView.getAdapter();
            if (adapter != null) {
                int totalHeight = 0;
                for (int i = 0; i < adapter.getCount(); i++) {
                    View view = adapter.getView(i, null, listView);
                    view.measure(0, 0);
                    totalHeight += view.getMeasuredHeight();
                }
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
                listView.setLayoutParams(params);
            }
        }
    }

}
