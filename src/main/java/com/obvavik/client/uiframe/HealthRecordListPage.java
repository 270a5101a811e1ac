/*
 * Lists a member's health records in a pull-to-refresh DragListView, with a back button, a switch
 * icon and a switch button in the title bar that each report to the PageCallback. initViews
 * inflates the layout, and initData then wires up the title bar and list and loads the signed-in
 * user's name and sfCode. requestFirstPage starts a new RecordRequest in refresh mode and sends it
 * with code 1. onRefresh and onLoadMore change only the page fields of that same request.
 * updateRecords merges each response into records, which the inner adapter reads directly, and
 * completeLoading stops whichever list indicator matches the last request.
 */
package com.obvavik.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.request.obj.RecordRequest;
import com.obvavik.client.rsp.obj.JkxHealthBrowserPageResponse;
import com.obvavik.client.rsp.obj.JkxSignFriendsResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康档案列表
 * 
 * @see PageCallback
 * @see DragListView
 */
public class HealthRecordListPage extends BaseFrameView implements
        View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

    /**
     * Built by requestFirstPage. onRefresh and onLoadMore dereference it unchecked, so a
     * first-page request must come before any pull.
     */
    private RecordRequest request;

    private ImageView switchIcon;

    private TextView titleView;

    private DragListView listView;

    private RecordListAdapter adapter;

    /**
     * Shared with the adapter and null until the first response arrives. The adapter treats null
     * as zero rows.
     */
    private List<JkxHealthBrowserPageResponse> records;

    private String memberName, sfCode;

    /**
     * Decides whether updateRecords replaces or appends, and which indicator completeLoading
     * stops. requestFirstPage and onRefresh set it, and onLoadMore clears it.
     */
    private boolean refreshing = true;

    private boolean enabled = true;

    /**
     * Read only when requestFirstPage builds a request; pulls reuse whatever key that request
     * already carries.
     */
    private String searchKey = "";

    public HealthRecordListPage(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        // The rest of the class looks up its views in this tree, so initViews must run before
        // initData or bindTitleBar.
        view = LayoutInflater.from(context).inflate(
                R.layout.jkx_health_browser_page_list_view, null);

    }

    public void bindTitleBar(Handler mMyHandler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), mMyHandler);
    }

    public void setSearchKey(String k) {
        this.searchKey = k;
    }

    @Override
    protected void initData() {
        // Order matters: initTitleAndList sets titleView and listView, and initList and loadUserInfo
        // both use them.
        initTitleAndList();
        initList();
        loadUserInfo();
    }

    public void initTitleAndList() {
        titleView = (TextView) view.findViewById(R.id.jkx_title_center);
        // Temporary title; loadUserInfo overwrites it with the member name at the end of initData.
        titleView.setText("健康档案");
        switchIcon = (ImageView) view.findViewById(R.id.qiehuan);
        switchIcon.setImageResource(R.drawable.icon_class);
        switchIcon.setOnClickListener(this);
        Button left = (Button) view.findViewById(R.id.jkx_title_left_btn);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);
        listView = (DragListView) view.findViewById(R.id.helth_browser_list);
        listView.setOnRefreshListener(this);
        Button right = (Button) view.findViewById(R.id.jkx_title_right_btn);
        // Bounds must be set for setCompoundDrawables to draw the icon; the minimum size is used.
        Drawable icon = context.getResources().getDrawable(
                R.drawable.icon_qhyh_white);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        right.setCompoundDrawables(icon, null, null, null);
        right.setGravity(Gravity.CENTER_VERTICAL);
        right.setText("切换");
        left.setOnClickListener(this);
        right.setOnClickListener(this);

    }

    public void initList() {
        // Shown by the list while the adapter has no rows, including before any response.
        TextView emptyView = (TextView) view.findViewById(R.id.no_data_des);
        listView.setOnItemClickListener(this);
        adapter = new RecordListAdapter();
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
    }

    private void loadUserInfo() {
        // Both casts throw unless context is an Activity whose Application is a JkxApp.
        UserInfo user = ((JkxApp) ((Activity) context).getApplication()).getDataStore();

        memberName = user.name;
        sfCode = user.sfCard;

        titleView.setText(memberName);
    }

    /**
     * Both values must be non-null for either to change. The title always shows the member name
     * that results, new or kept. The next requestFirstPage sends the change.
     */
    public void setMemberInfo(String member_name, String sfcode) {

        if (member_name != null && sfcode != null) {
            memberName = member_name;
            sfCode = sfcode;
        }

        titleView.setText(this.memberName);
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    /**
     * Code 3 with no data goes back, code 12 carries the sfCode, and code 10 carries the name and
     * sfCode. Clicks on other ids are ignored.
     */
    public void onClick(View v) {
        Bundle bd;
        switch (v.getId()) {
        case R.id.jkx_title_left_btn: // 返回
            callback.onPageResult(3, null);
            break;
        case R.id.jkx_title_right_btn:
            bd = new Bundle();
            bd.putString("SFCODE", sfCode);
            callback.onPageResult(12, bd);
            break;
        case R.id.qiehuan: // 切换
            bd = new Bundle();
            bd.putString("NAME", memberName);
            bd.putString("SFCODE", sfCode);
            callback.onPageResult(10, bd);
            break;
        }

    }

    /**
     * 获取指定sfcode的健康档案列表
     */
    public void requestFirstPage() {
        // Setting refresh mode here makes the response replace the list rather than go through the
        // append arithmetic.
        refreshing = true;
    	defaultType = "0";
        request = new RecordRequest();
        request.setPAGE_NO(defaultType);
        // This 20 must agree with the divisor in onLoadMore and the multiplier in updateRecords.
        request.setPAGE_SIZE("20");
        request.setSearchKey(searchKey);
        request.setMemberName(memberName);
        request.setSfCode(sfCode);
        callback.onPageResult(1, request);
    }

    /**
     * Fields are updated before the request is built so that it targets the signed member; nothing
     * happens when info is null.
     */
    public void applySignedInfo(JkxSignFriendsResponse info, String memberName) {
        if (null != info) {
            this.memberName = info.getMEMBER_NAME();
            this.sfCode = info.getSFCODE();
            requestFirstPage();
            titleView.setText(this.memberName);
        }
    }

    public void onItemClick(AdapterView<?> parent, View convertView,
            int position, long id) {
        // records must have been filled by a response first; it is used without a null check.
        JkxHealthBrowserPageResponse isrecord = records.get(position - 1);// list positions are offset by one
        Bundle data = new Bundle();
        data.putString("title", "档案详情");
        data.putString("url", isrecord.getDOC_URL());
        callback.onPageResult(11, data);
    }

    public void onRefresh() {
        refreshing = true;
        // A refresh goes back to page 0 on the existing request, so the search key and member stay
        // the same.
        defaultType = "0";
        request.setPAGE_NO(defaultType);
        request.setPAGE_SIZE("20");
        // Only pulls set this flag; the first-page request is sent without it.
        request.setmRefreshOrLoadMore(true);
        callback.onPageResult(1, request);
    }

    public void onLoadMore() {
        refreshing = false;
        // adapter exists once initList has run, so page 0 is used only if a pull comes before
        // initData.
        if (adapter == null) {
            request.setPAGE_NO("0");
        } else {
            // Rows shown divided by 20, rounded down. With 60 rows the next page is 3. With 50
            // rows it is 2, and a full 20-row reply then appends 40+20-50 = 10 rows, the last 10
            // of the reply.
            defaultType = String.valueOf(this.adapter.getCount()
                    / 20);
            request.setPAGE_NO(defaultType);
        }
        request.setPAGE_SIZE("20");
        request.setmRefreshOrLoadMore(true);
        callback.onPageResult(1, request);
    }

    public void completeLoading() {
        if (refreshing) {
            // Uses the mode of the last request to stop the right indicator.
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
    }

    public void updateRecords(List<JkxHealthBrowserPageResponse> rds) {
        if (null == records) {
            records = new ArrayList<JkxHealthBrowserPageResponse>();
        }

        int appendCount = 0;
        if (refreshing) {
            // Refresh mode discards the old rows and keeps the whole returned page.
            records.clear();
            records.addAll(rds);
        } else {
            // New rows are the end of the requested page minus the rows already shown. Page 2 with
            // 20 returned against 40 shown gives 2*20+20-40 = 20. Only the last appendCount items
            // of rds are added, and a result of zero or less leaves the list unchanged.
            appendCount = (Integer.parseInt(defaultType) * Integer
                    .parseInt("20"))
                    + rds.size() - adapter.getCount();
            if (appendCount > 0) {
                int curCount = 0;
                // Begins at the first of the last appendCount items and runs to the end of rds.
                for (int i = rds.size() - appendCount, len = rds.size(); i < len; i++) {
                    records.add(rds.get(i));
                    curCount++;
                    if (curCount == appendCount) {
                        break;
                    }
                }
            }
        }

        // Called after every response, even when nothing was added.
        adapter.notifyDataSetChanged();

    }

    /**
     * Uses the page's records field directly, so it needs only notifyDataSetChanged after
     * updateRecords.
     */
    class RecordListAdapter extends BaseAdapter {
        /**
         * Caches a row's child views in the row's tag so that recycled rows skip repeated
         * findViewById calls.
         */
        public class RecordItemHolder {
            LinearLayout titleLayout, dividerLayout;
            TextView dateView, yibaoView, menzhenView, menzhenBingliView,
                    hospitalView, departView, doctorView;
            LinearLayout hospitalLayout, departLayout,communityLayout;
            TextView communityView;
        }

        public int getCount() {
            if (null == records) {
                return 0;
            }

            return records.size();
        }

        public Object getItem(int position) {
            if (null == records) {
                return null;
            }

            return records.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            RecordItemHolder holder;

            // Inflates a new row only when none is offered for recycling; otherwise the row's
            // cached holder is reused.
            if (null == convertView) {
                holder = new RecordItemHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.jkx_health_browser_page_list_item, null);
                holder.titleLayout = (LinearLayout) convertView
                        .findViewById(R.id.if_title_visible);
                holder.dividerLayout = (LinearLayout) convertView
                        .findViewById(R.id.if_xuline_visible);
                holder.dateView = (TextView) convertView
                        .findViewById(R.id.date);
                holder.yibaoView = (TextView) convertView
                        .findViewById(R.id.yibao);
                holder.menzhenView = (TextView) convertView
                        .findViewById(R.id.menzhen);
                holder.menzhenBingliView = (TextView) convertView
                        .findViewById(R.id.menzhen_bingli);
                holder.hospitalView = (TextView) convertView
                        .findViewById(R.id.hospital);
                holder.departView = (TextView) convertView
                        .findViewById(R.id.depart);
                holder.doctorView = (TextView) convertView
                        .findViewById(R.id.doctor);
                holder.hospitalLayout = (LinearLayout) convertView
                        .findViewById(R.id.hospital_ll);
                holder.departLayout = (LinearLayout) convertView
                        .findViewById(R.id.deptart_ll);
                holder.communityLayout=(LinearLayout)convertView
                .findViewById(R.id.shequ_ll);
                holder.communityView=(TextView)convertView
                .findViewById(R.id.shequ);
                convertView.setTag(holder);
            } else {
                holder = (RecordItemHolder) convertView.getTag();
            }

            JkxHealthBrowserPageResponse record = records.get(position);

            holder.dateView.setText(record.getBUILD_DATE());
            holder.departView.setText(record.getBUILD_DEPT());
            holder.hospitalView.setText(record.getBUILD_ORG());
            // The organisation goes into both the hospital and community views, and the event type
            // below decides which layout is shown.
            holder.communityView.setText(record.getBUILD_ORG());
            holder.doctorView.setText(record.getBUILD_PERSON());
            holder.menzhenBingliView.setText(record.getDOC_NAME());
            // The first three characters of the event type choose the layout. For example, "ehr01"
            // shows the community row and hides hospital and department; any other prefix does the
            // reverse.
            String if_dc = record.getEVENT_TYPE().substring(0, 3);
            if (if_dc.equals("ehr")) {
            	// Both branches set all three layouts, since a recycled row keeps the visibility
            	// from its previous record.
            	holder.hospitalLayout.setVisibility(View.GONE);
            	holder.communityLayout.setVisibility(View.VISIBLE);
            	holder.departLayout.setVisibility(View.GONE);
			} else {
				 holder.hospitalLayout.setVisibility(View.VISIBLE);
	                holder.communityLayout.setVisibility(View.GONE);
	                holder.departLayout.setVisibility(View.VISIBLE);
			}

            return convertView;
        }

        /**
         * 返回指定位置记录的日期，空白时返回空字符串
         */
        public String getDateAt(int targetIndex) {
            // Whitespace-only dates become "", and other dates are returned untrimmed.
            String date = records.get(targetIndex)
                    .getBUILD_DATE(); // date
            if (date.trim().equals("")) {
                return "";
            }

            return date;
        }

        /**
         * 此方法是获取到的一个date对应的Index
         * 
         */
        public int indexOfDate(String date) {
            // Gives the index of the first row with an exactly equal date, or -1 for an empty
            // argument or no match. A null records list yields -1 because getCount returns 0.
            if (!date.equals("")) {
                for (int i = 0, len = getCount(); i < len; i++) {
                    String cDate = records.get(i)
                            .getBUILD_DATE();
                    if (!cDate.equals("")) {
                        if (cDate.equals(date)) {
                            return i;
                        }
                    }
                }
                return -1;
            }
            return -1;
        }
    }

}
