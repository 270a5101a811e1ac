/*
 * Shows a paged, pull-to-refresh list of examination records and reports user actions to the host
 * through callback.onPageResult. One ExaminationRecordRequest is created in the constructor and
 * reused. requestFirstPage and onRefresh send it for page 0, and onLoadMore sends it for the next
 * page, each with page size 20 and code 2. The host hands each returned page to setRecords, where
 * the refreshing flag set by the last gesture decides whether the page replaces or extends
 * records; finishRefreshing then ends that gesture. Tapping a row sends the record with code 3,
 * and the back button sends code 1.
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
import com.obvavik.client.request.obj.ExaminationRecordRequest;
import com.obvavik.client.rsp.obj.JkxSelfHelpExaminationResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 体检记录视图
 */
public class ExaminationRecordView extends BaseFrameView implements View.OnClickListener,
        AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

    /**
     * 体检记录数据列表
     */
    private List<JkxSelfHelpExaminationResponse> records;
    /**
     * 健康记录列表
     */
    private DragListView recordList;
    /**
     * 适配器
     */
    private ExaminationRecordAdapter adapter;
    /**
     * 关键字
     */
    private String keyword;
    /**
     * 请求实体
     */
    private ExaminationRecordRequest request;
    /**
     * 当前页索引
     */
    private int pageIndex = 0;
    /**
     * 是否正在刷新
     */
    private boolean refreshing = true;

    /**
     * 构造函数
     * 
     * @param context
     * @param p
     */
    public ExaminationRecordView(Context context, BaseFrameParams p) {
        super(context, p);
        // The request is created once so that the keyword set in requestFirstPage is kept by later
        // load-more requests, which do not set it again.
        request = new ExaminationRecordRequest();
    }

    /**
     * 设置关键字
     * 
     * @param keyword
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 请求第一页数据
     * 
     * @param deviceType
     * @param isFirstPage
     */
    public void requestFirstPage(String deviceType, boolean isFirstPage) {
        // The keyword is whatever setKeyword last stored, null if it was never called. Only the
        // request's page is reset here; pageIndex is reset by onRefresh, which calls this method.
        request.setKeyword(keyword);
        request.setPAGE_NO("0");
        request.setPAGE_SIZE("20");
        callback.onPageResult(2, request);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_selfhelp_examination_view, null);
    }

    @Override
    protected void initData() {
        setupTitleBar();
        initRecordList();
    }

    /**
     * 设置标题栏
     */
    private void setupTitleBar() {
        Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        TextView titleText = (TextView) view.findViewById(R.id.jkx_title_center);
        titleText.setText("体检记录");
        leftBtn.setOnClickListener(this);
    }

    /**
     * 初始化体检记录列表
     */
    private void initRecordList() {
        recordList = (DragListView) view.findViewById(R.id.health_records_list);
        TextView emptyView = (TextView) view.findViewById(R.id.empty);
        // While records is null the adapter reports 0 rows, so the empty view can show before any
        // page arrives.
        recordList.setEmptyView(emptyView);
        recordList.setOnRefreshListener(this);
        recordList.setOnItemClickListener(this);
        adapter = new ExaminationRecordAdapter(context);
        recordList.setAdapter(adapter);
    }

    /**
     * 处理标题处理
     * 
     * @param handler
     */
    public void setTitleHandler(Handler handler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_left_btn), handler);
    }

    /**
     * 设置体检列表
     * 
     * @param list
     */
    public void setRecords(List<JkxSelfHelpExaminationResponse> list) {
        // records is created on first use; until then the adapter treats the missing list as
        // empty.
        if (records == null) {
            records = new ArrayList<JkxSelfHelpExaminationResponse>();
        }
        // refreshing starts true and is set again by onRefresh, so the first page and every
        // refresh replace the list; after onLoadMore it is false and pages are appended. A null
        // list on refresh clears the rows, while a null list on load-more leaves them unchanged.
        if (refreshing) {
            records.clear();
            if (list == null) {
                adapter.notifyDataSetChanged();
                return;
            } else {
                records.addAll(list);
            }
        } else {
            if (list == null) {
                return;
            }
            // Example: with 20 rows shown and a 20-row second page, the new rows are appended in
            // the order returned, giving 40.
            for (int i = 0; i < list.size(); i++) {
                records.add(list.get(i));
            }
        }
        // The adapter reads records directly, so this notification is what makes the list redraw
        // after a change.
        adapter.notifyDataSetChanged();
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
     * 体检记录列表适配器
     */
    public class ExaminationRecordAdapter extends BaseAdapter {

        /**
         * 填充器
         */
        private LayoutInflater inflater;

        /**
         * 构造函数
         * 
         * @param context
         */
        public ExaminationRecordAdapter(Context context) {
            // This writes back the same context the view already holds, since initRecordList
            // passes the view's own context.
            ExaminationRecordView.this.context = context;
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
        public View getView(int position, View convertView, ViewGroup container) {
            ExaminationItemHolder holder = null;
            // Rows are recycled. A new row is inflated and its seven fields are cached in a holder
            // tag only when convertView is null; otherwise the cached holder is reused, so every
            // field is set again below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.jkx_selfhelp_examination_item, null);
                holder = new ExaminationItemHolder();
                holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
                holder.codeView = (TextView) convertView.findViewById(R.id.examination_code);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.genderView = (TextView) convertView.findViewById(R.id.sex);
                holder.ageView = (TextView) convertView.findViewById(R.id.age);
                holder.communityView = (TextView) convertView.findViewById(R.id.shequ);
                holder.adviceView = (TextView) convertView.findViewById(R.id.advice);
                convertView.setTag(holder);
            } else {
                holder = (ExaminationItemHolder) convertView.getTag();
            }
            JkxSelfHelpExaminationResponse record = records.get(position);
            holder.dateView.setText(record.getMEASURE_TIME());
            holder.codeView.setText(record.getRECORD_NO());
            holder.nameView.setText(record.getMEMBER_NAME());
            // Only the string "1" shows 男; any other value, null included, shows 女.
            if ("1".equals(record.getMEMBER_GENDER())) {
                holder.genderView.setText("男");
            } else {
                holder.genderView.setText("女");
            }
            // Only an exactly empty string hides the advice row. VISIBLE is set again in the other
            // branch because a recycled row may have been hidden for an earlier record.
            if ("".equals(record.getADVICE())) {
                holder.adviceView.setVisibility(View.GONE);
            } else {
                holder.adviceView.setText("指导意见:" + record.getADVICE());
                holder.adviceView.setVisibility(View.VISIBLE);
            }
            holder.ageView.setText(record.getMEMBER_AGE());
            holder.communityView.setText(record.getUNIT_NAME());
            return convertView;
        }

        /**
         * 体检记录项视图持有者
         * 
         */
        public class ExaminationItemHolder {
            /**
             * 日期视图
             */
            TextView dateView;
            /**
             * 编码视图
             */
            TextView codeView;
            /**
             * 姓名视图
             */
            TextView nameView;
            /**
             * 性别视图
             */
            TextView genderView;
            /**
             * 年龄视图
             */
            TextView ageView;
            /**
             * 社区视图
             */
            TextView communityView;
            /**
             * 指导意见视图
             */
            TextView adviceView;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of records indexes, so position 1 opens records[0]. The
        // record goes into the Bundle as a Serializable under "self_examination_detail".
        JkxSelfHelpExaminationResponse examination = records.get(position - 1);
        Bundle data = new Bundle();
        data.putSerializable("self_examination_detail", examination);
        callback.onPageResult(3, data);
    }

    /**
     * 完成刷新
     */
    public void finishRefreshing() {
        // The flag picks which gesture to end, so this must be called before another onRefresh or
        // onLoadMore changes it.
        if (refreshing) {
            recordList.onRefreshComplete(true);
        } else {
            recordList.onLoadMoreComplete(true);
        }
    }

    @Override
    public void onRefresh() {
        // Setting the flag before the request makes the coming setRecords replace the list.
        refreshing = true;
        pageIndex = 0;
        requestFirstPage("", true);
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        // Without an adapter the first page is requested; otherwise pageIndex moves forward one.
        // For example, after a refresh at page 0 the first load-more asks for "1" and the next for
        // "2". pageIndex is raised when the request is sent, not when data comes back.
        if (adapter == null) {
            request.setPAGE_NO("0");
        } else {
            pageIndex++;
            request.setPAGE_NO(pageIndex + "");
        }
        request.setPAGE_SIZE("20");
        callback.onPageResult(2, request);
    }

}
