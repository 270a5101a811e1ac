/*
 * Shows a pageable, pull-to-refresh list of doctors and their bookable slots for one hospital and
 * department, and turns each user action into a numbered call on the inherited PageCallback.
 * setQuery, reloadList, onLoadMore and the series and filter tabs all fill the one shared
 * listRequest and send it with code 5. Replies come back through showDoctors and finishLoading,
 * which both read the refreshing flag to choose between replacing and appending the list and to
 * pick which completion to signal. The adapter parses each doctor's semicolon-separated specialty
 * and slot strings as it draws rows. Slot taps leave through BookingClickListener and
 * HospitalDeptClickListener, and period picks leave through TransmitStringData.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.NumberSourceListRequest;
import com.obvavik.client.request.obj.DoctorSearchRequest;
import com.obvavik.client.rsp.obj.HYData;
import com.obvavik.client.rsp.obj.HYDataList;
import com.obvavik.client.rsp.obj.JkxHYChildPeriodResponse;
import com.obvavik.client.rsp.obj.JkxHYListResponse;
import com.obvavik.client.rsp.obj.JkxHYPeriodResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CircleImageView;
import com.obvavik.client.view.DragListView;
import com.obvavik.client.view.FilterPopupWindow;
import com.obvavik.client.view.HYPeriodPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生挂号列表.
 */
public class DoctorListPage extends BaseLocationView
        implements View.OnClickListener, AdapterView.OnItemClickListener,
        DragListView.OnRefreshLoadingMoreListener,
        FilterPopupWindow.TransmitDataFilter, HYPeriodPopupWindow.TransmitData {
    private RelativeLayout serializeLayout/* 糸列 */,
            filterButton/* 筛选 */;
    private LinearLayout filterLayout/* 筛选条件 */;
    private DragListView listView/* 名医列表 */;
    private TextView emptyView/* 列表空值 */,
            titleView/* 标题栏 */;
    private DoctorAdapter adapter;
    private FilterPopupWindow filterPopup/* 筛选面板 */;
    private HYPeriodPopupWindow periodPopup;
    /**
     * Stays null until the first showDoctors call; the adapter reports zero rows until then.
     */
    private ArrayList<JkxHYListResponse> doctors;
    private String hospitalId;
    private String deptId;
    /**
     * Chooses replace or append in showDoctors and which completion finishLoading signals; it
     * starts true so the first reply replaces.
     */
    private boolean refreshing/* 是否下拉刷新 */ = true/* 默认为是 */;
    /**
     * One instance is filled and sent again on every page request, so content and keyword set by
     * the filter stay on it for later load-more pages until the series tab clears them.
     */
    private NumberSourceListRequest listRequest = new NumberSourceListRequest();

    public DoctorListPage(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        // The inflated root goes into the inherited view field, which every later findViewById
        // reads, so initData depends on this having run.
        view = LayoutInflater.from(context).inflate(R.layout.jkx_hy_list, null);
    }

    @Override
    protected void initData() {
        // titleView, emptyView and adapter are assigned here, so setQuery and showDoctors can only
        // run after initData.
        bindTitleBar();
        bindListViews();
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
     * 设置查询条件.
     *
     * @param hospitalId    hospitalId
     * @param deptId        deptId
     * @param hospitalTitle hospitalTitle
     */
    public void setQuery(String hospitalId, String deptId, String hospitalTitle) {
        this.hospitalId = hospitalId;
        this.deptId = deptId;
        // Loads page 0 for the new hospital and department right away; earlier filter content and
        // keyword stay on listRequest.
        titleView.setText(hospitalTitle);
        requestFirstPage();
    }

    /**
     * 时段选择.
     *
     * @param period Period
     */
    public void showPeriodPopup(JkxHYPeriodResponse period) {
        // The popup is created once and reused; each call swaps in the new period data before
        // showing it at the bottom of the page.
        if (periodPopup == null) {
            periodPopup = new HYPeriodPopupWindow(context);
            periodPopup.setTransmitData(this);
        }
        periodPopup.setAdapter(period);
        periodPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void TransmitStringData(JkxHYPeriodResponse period, JkxHYChildPeriodResponse child) {
        // The chosen period and child period go back to the host under the keys "Period" and
        // "Child_Period" with code 4.
        Bundle bundle = new Bundle();
        bundle.putSerializable("Period", period);
        bundle.putSerializable("Child_Period", child);
        callback.onPageResult(4, bundle);
    }

    private void requestFirstPage() {
        // Resets to a refresh: the page counter goes back to "0", the page size is "20", and the
        // false flag marks the request as a refresh rather than a load-more; reloadList does the
        // same steps.
        refreshing = true;
        defaultType = "" + 0;
        listRequest.setHospitalId(hospitalId);
        listRequest.setDeptId(deptId);
        listRequest.setPAGE_NO(defaultType);
        listRequest.setPAGE_SIZE("20");
        listRequest.setmRefreshOrLoadMore(false);
        callback.onPageResult(5, listRequest);//号源数据
    }

    /**
     * 显示号源列表.
     *
     * @param doctorList List
     */
    public void showDoctors(List<JkxHYListResponse> doctorList) {
        // 先隐藏无号源提示
        emptyView.setVisibility(View.GONE);

        // doctorList must not be null, since its size is read below.
        if (doctors == null) {
            doctors = new ArrayList<JkxHYListResponse>();
        }
        // 下拉刷新时替换整个列表
        if (refreshing) {
            doctors.clear();
            // When a refresh brings no rows, the list is cleared, the empty hint is shown and the
            // method returns after redrawing; an empty load-more reply appends nothing and leaves
            // the hint hidden.
            if (doctorList.size() > 0) {
                doctors.addAll(doctorList);
            } else {
                // 列表无记录
                emptyView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                return;
            }
        } else {
            // Appending keeps earlier pages, so two full pages of 20 give 40 rows.
            for (int i = 0; i < doctorList.size(); i++) {
                doctors.add(doctorList.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * doctor list view adapter.
     */
    class DoctorAdapter extends BaseAdapter {

        /** 所属页面，供点击监听使用 */
        final DoctorListPage outer = DoctorListPage.this;

        /** 当前选中的item，单选 */
        private int selectedIndex = /* default */-1;
        /** 和号源. */
        private ArrayList<HYData> timeSlots = new ArrayList<HYData>();

        public void setSelected(int selected) {
            this.selectedIndex = selected;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Returning 0 while doctors is null lets the adapter be attached before any reply
            // arrives.
            return doctors == null ? 0 : doctors.size();
        }

        @Override
        public Object getItem(int position) {
            return doctors == null ? null : doctors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 数据, 和号源数据包装
            HYDataList handler = new HYDataList();

            // 视图复用.
            DoctorViewHolder holder;
            // The first inflation looks up every child view once and stores the holder as the
            // row's tag, so recycled rows skip those lookups; every field below is set again
            // because a recycled row still shows the previous doctor.
            if (convertView == null) {
                holder = new DoctorViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.jkx_hy_list_item, null);
                holder.avatar = (CircleImageView) convertView.findViewById(R.id.hy_img);
                holder.nameView = (TextView) convertView.findViewById(R.id.doctor_name);
                holder.titleView = (TextView) convertView.findViewById(R.id.zhicheng);
                holder.hospitalView = (TextView) convertView.findViewById(R.id.rb_start);

                holder.specialtyLayout = (LinearLayout) convertView.findViewById(R.id.zhengzhuangArray);
                holder.bookedTimesView = (TextView) convertView.findViewById(R.id.yuyueTimes);
                holder.bookedIcon  = (ImageView) convertView.findViewById(R.id.yuyue_img);
                holder.bookedLayout  = (LinearLayout) convertView.findViewById(R.id.haveHY);
                holder.noSlotButton = (Button) convertView.findViewById(R.id.noHY);

                convertView.setTag(holder);
            } else {
                holder = (DoctorViewHolder) convertView.getTag();
            }

            JkxHYListResponse doctor = (JkxHYListResponse) getItem(position);

            // 头像
            DisplayImageOptions option = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.ic_doctor_default)
                    .showImageForEmptyUri(R.drawable.ic_doctor_default)
                    .build();
            // The avatar loads asynchronously, with the default doctor image shown while loading
            // and when the URI is empty.
            ImageLoader.getInstance().displayImage(doctor.getDOCTOR_IMG(), holder.avatar, option);
            // 名字
            holder.nameView.setText(doctor.getNS_NAME());
            // 医院
            holder.hospitalView.setText(doctor.getHOS_NAME());
            // 头衔
            holder.titleView.setText(doctor.getNS_TITLE());
            // 医生专长
            holder.specialtyLayout.removeAllViews();
            // A blank specialty string splits into one empty element, which the check treats as no
            // specialties; for "A;B" two chips are added, and the first hides its margin view so
            // spacing only appears between chips.
            String[] specialtyArray = doctor.getNS_SPECIALTY().split(";");
            if (specialtyArray.length > 0 && !"".equals(specialtyArray[0])) {
                for (int i = 0; i < specialtyArray.length; i++) {
                    View item = LayoutInflater.from(context).inflate(R.layout.jkx_zhengzhuang_item, null);
                    TextView zhengzhuangView = (TextView) item.findViewById(R.id.zhengzhuang);
                    zhengzhuangView.setText(specialtyArray[i]);

                    View margin = item.findViewById(R.id.margin);
                    if (i == 0) {
                        margin.setVisibility(View.GONE);
                    } else {
                        margin.setVisibility(View.VISIBLE);
                    }
                    holder.specialtyLayout.addView(item);
                }
            }

            /*
             * 和号源数据设置.
             * 已有号源/满
             */
            timeSlots.clear();
            // DAYNUM holds ";"-separated slots written as ID##TIME##COUNT##PERIOD, and each entry
            // must have at least four "##" parts or indexing throws. timeSlots belongs to the
            // whole adapter and is cleared for each row, so it only ever holds the row being
            // drawn.
            String[] slotsArray = doctor.getDAYNUM().split(";");
            if (slotsArray.length > 0 && !"".equals(slotsArray[0])) {
                for (int i = 0; i < slotsArray.length; i++) {
                    HYData slot = new HYData();
                    String[] slotArray = slotsArray[i].split("##");
                    slot.setID(slotArray[0]);
                    slot.setTIME(slotArray[1]);
                    slot.setCOUNT(slotArray[2]);
                    slot.setPERIOD(slotArray[3]);
                    handler.setmListJg(slot);
                    timeSlots.add(slot);
                }
            }

            // Only the first slot is shown on the time button; the full list reaches the "more"
            // area through the row's HYDataList.
            if (timeSlots.size() > 0) {
                // 显示号源时间。
                holder.bookedLayout.setVisibility(View.VISIBLE);
                holder.noSlotButton.setVisibility(View.GONE);
                holder.bookedIcon.setBackgroundResource(R.drawable.img_keyuyue);

                Button time = (Button) holder.bookedLayout.findViewById(R.id.hy_time);
                HYData slot = timeSlots.get(0);
                // Drops the first five characters of TIME, so a "yyyy-MM-dd …" value keeps "MM-dd
                // …". PERIOD "0" gets the morning label and any other value gets the afternoon
                // label.
                String date = slot.getTIME().substring(5, slot.getTIME().length());
                time.setText(slot.getPERIOD().equals("0") ? date + "  上午" : date + "  下午");
                // The listener holds the slot object itself, so clearing timeSlots for later rows
                // does not change what this button books; both listeners are replaced on every
                // draw so a recycled row never keeps the old doctor.
                time.setOnClickListener(new BookingClickListener(this, doctor, slot));
                LinearLayout more = (LinearLayout) holder.bookedLayout.findViewById(R.id.more);
                more.setOnClickListener(new HospitalDeptClickListener(this, handler, doctor));

            } else {
                // With no slots, the booking area is hidden and the no-slot button and
                // full-booking icon are shown instead.
                holder.bookedLayout.setVisibility(View.GONE);
                holder.noSlotButton.setVisibility(View.VISIBLE);
                holder.bookedIcon.setBackgroundResource(R.drawable.img_yiman);
            }

            return convertView;
        }

        class DoctorViewHolder {
            CircleImageView avatar;
            TextView nameView;
            TextView titleView;
            TextView hospitalView;

            LinearLayout specialtyLayout;
            TextView bookedTimesView;
            ImageView bookedIcon;
            LinearLayout bookedLayout;
            Button noSlotButton;
        }
    }

    /**
     * 获取号源列表.
     */
    private void requestDoctorSearch() {
        // Sent with code 8 in place of the page request when a hospital ID is set; it does not
        // touch refreshing or the page counter.
        DoctorSearchRequest doctor = new DoctorSearchRequest();
        doctor.setHospitalId(hospitalId);
        doctor.setDeptId(deptId);

        callback.onPageResult(8, doctor);
    }

    /**
     * 从第一页重新刷新.
     */
    public void reloadList() {
        refreshing = true;
        defaultType = "" + 0;
        listRequest.setHospitalId(hospitalId);
        listRequest.setDeptId(deptId);
        listRequest.setPAGE_NO(defaultType);
        listRequest.setPAGE_SIZE("20");
        listRequest.setmRefreshOrLoadMore(false);
        callback.onPageResult(5, listRequest);//号源数据
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * 下拉刷新和上拉加载，请求号源列表.
     */
    @Override
    public void onRefresh() {
        // A null or empty hospital ID reloads page 0 of the slot list; any other value sends a
        // doctor search instead.
        if ("".equals(hospitalId) || hospitalId == null) {
            reloadList();
        } else {
            requestDoctorSearch();
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more appends: the counter is parsed as a decimal string and incremented ("0"
        // becomes "1"), and the true flag marks the request as a load-more. Hospital, department
        // and filter are kept from the last refresh.
        refreshing = false;
        defaultType = "" + (Integer.parseInt(defaultType) + 1);
        listRequest.setPAGE_NO(defaultType);
        listRequest.setPAGE_SIZE("20");
        listRequest.setmRefreshOrLoadMore(true); //此处传入true,表示加载更多
        callback.onPageResult(5, listRequest);//号源数据
    }

    /**
     * 拉取数据后调用.
     */
    public void finishLoading() {
        // Ends whichever gesture started the request, going by the mode the last request set.
        if (refreshing) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
    }

    @Override
    public void TransmitStringData(String content, String keyword) {
        // Filter results are stored on the shared request, and the list restarts from page 0 with
        // them.
        listRequest.setContent(content);
        listRequest.setKeyword(keyword);
        reloadList();
    }

    @Override
    public void onClick(View view) {
        // Back reports code 1 and the detail button reports code 3, both with no data.
        switch (view.getId()) {
            case R.id.jkx_title_left_btn: // 返回上一级
                callback.onPageResult(1, null);
                break;
            case R.id.detail:
                callback.onPageResult(3, null);
                break;
            case R.id.serialze:
                // The series tab makes itself active, sets the filter tab idle, clears the filter
                // fields and reloads from page 0.
                highlightSerialze();
                resetFilter();
                listRequest.setKeyword("");
                listRequest.setContent("");

                reloadList();
                break;
            case R.id.filter: // 筛选
                // No request is sent here; the list reloads only once the popup reports its choice
                // through TransmitStringData.
                highlightFilter();
                resetSerialze();
                filterPopup.showAsDropDown(filterLayout);
            default:
                break;
        }
    }

    private void highlightSerialze() {
        TextView seriText = (TextView) serializeLayout.findViewById(R.id.serialzeText);
        Drawable seriImg = context.getResources().getDrawable(R.drawable.icon_xla);
        // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are set to
        // its minimum size first or the arrow would not show; the other three tab helpers follow
        // the same steps.
        seriImg.setBounds(0, 0, seriImg.getMinimumWidth(), seriImg.getMinimumHeight());
        seriText.setTextColor(Color.parseColor("#33baf6"));// 活动的文本颜色
        seriText.setCompoundDrawablePadding(10);
        seriText.setCompoundDrawables(null, null, seriImg, null);
    }

    private void resetSerialze() {
        TextView seriText = (TextView) serializeLayout.findViewById(R.id.serialzeText);
        Drawable seriImg = context.getResources().getDrawable(R.drawable.icon_xiala1);
        seriImg.setBounds(0, 0, seriImg.getMinimumWidth(), seriImg.getMinimumHeight());
        seriText.setCompoundDrawablePadding(10);
        seriText.setTextColor(Color.parseColor("#888888")); // 闲置的文本颜色
        seriText.setCompoundDrawables(null, null, seriImg, null);
    }

    private void highlightFilter() {
        TextView seriText = (TextView) filterButton.findViewById(R.id.filterText);
        Drawable seriImg = context.getResources().getDrawable(R.drawable.icon_xla);
        seriImg.setBounds(0, 0, seriImg.getMinimumWidth(), seriImg.getMinimumHeight());
        seriText.setTextColor(Color.parseColor("#33baf6"));// 活动的文本颜色
        seriText.setCompoundDrawablePadding(10);
        seriText.setCompoundDrawables(null, null, seriImg, null);
    }

    private void resetFilter() {
        TextView seriText = (TextView) filterButton.findViewById(R.id.filterText);
        Drawable seriImg = context.getResources().getDrawable(R.drawable.icon_xiala1);
        seriImg.setBounds(0, 0, seriImg.getMinimumWidth(), seriImg.getMinimumHeight());
        seriText.setCompoundDrawablePadding(10);
        seriText.setTextColor(Color.parseColor("#888888")); // 闲置的文本颜色
        seriText.setCompoundDrawables(null, null, seriImg, null);
    }

    /**
     * Bind title bar.
     */
    public void bindTitleBar() {
        /** 返回上一级 */
        Button back = (Button) view.findViewById(R.id.jkx_title_left_btn);
        back.setVisibility(View.VISIBLE);
        back.setBackgroundResource(R.drawable.bt_back);
        back.setOnClickListener(this);

        titleView = (TextView) view.findViewById(R.id.jkx_title_center);
    }

    /**
     * Bind list views.
     */
    public void bindListViews() {
        listView = (DragListView) view.findViewById(R.id.mHYList);
        emptyView = (TextView) view.findViewById(R.id.search_empty); // 空结果

        adapter = new DoctorAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

        // 筛选
        filterLayout = (LinearLayout) view.findViewById(R.id.filter_layout);

        // 糸列
        serializeLayout = (RelativeLayout) view.findViewById(R.id.serialze);
        serializeLayout.setOnClickListener(this);

        filterButton = (RelativeLayout) view.findViewById(R.id.filter);
        filterButton.setOnClickListener(this);

        // The series tab starts active and the filter tab starts idle.
        highlightSerialze();
        resetFilter();

        // The filter popup is created once and keeps this page as its receiver for the page's
        // lifetime.
        if (filterPopup == null) {
            filterPopup = new FilterPopupWindow(context);
            filterPopup.setTransmitData(this);
        }
    }
}
