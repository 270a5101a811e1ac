/*
 * Shows one disease record and its paged list of medicine entries, leaving every fetch to the host
 * behind PageCallback. The host calls setRecordInfo, then requestDiseaseDetail (code 2); when it
 * passes the answer to showDiseaseDetail, the page fills its header and asks for the first
 * medicine page (code 4), whose rows come back through showMedicineList and finishLoading.
 * Pull-to-refresh and load-more share one MedicineListRequest and the refreshing flag, which
 * decides whether new rows replace or extend medicineList. The inner adapter and listeners draw
 * swipeable rows, ignore taps while a row is being dragged, and report edit (3) and delete (8)
 * actions through the same callback.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.DiseaseDetailRequest;
import com.obvavik.client.request.obj.DiseaseMedicineDeleteRequest;
import com.obvavik.client.request.obj.MedicineListRequest;
import com.obvavik.client.rsp.obj.JkxDiseaseDetailResponse;
import com.obvavik.client.rsp.obj.JkxPeopleMedicineResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CustomAlertDialog;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 病情详情页.
 */
public class DiseaseDetailPage extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener,
        DragListView.OnRefreshLoadingMoreListener {

    /**
     * Backing list for MedicineAdapter; it stays null until the first showMedicineList call, and
     * the adapter counts that as zero rows.
     */
    private List<JkxPeopleMedicineResponse> medicineList;
    private MedicineAdapter adapter;

    private DragListView listView;
    /**
     * True for a refresh or the first load, false for load-more; onRefresh and onLoadMore set it
     * and showMedicineList and finishLoading read it later, so a reply is handled in the mode of
     * the latest request. Starting true makes the first reply replace the list.
     */
    private boolean refreshing = true;
    private String memberId;
    /**
     * Package-private so DiseaseDeleteCallback can read it when it builds the delete request.
     */
    String recordId;

    private TextView diseaseNameText;
    private TextView yearText;
    private TextView monthDayText;
    private TextView symptomText;
    
    /**
     * Last detail shown, kept so the edit button can pass it on; null until showDiseaseDetail
     * runs.
     */
    private JkxDiseaseDetailResponse diseaseDetail;

    public DiseaseDetailPage(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        this.view = LayoutInflater.from(context).inflate(R.layout.jkx_health_recovery_detail_view, null);
    }

    /**
     * Must be called before requestDiseaseDetail or requestMedicineList, both of which copy
     * recordId into their requests; memberId is only forwarded when adding a medicine.
     */
    public void setRecordInfo(String recordId, String memberId) {
        this.recordId = recordId;
        this.memberId = memberId;
    }

    /**
     * Only sends the request; the host returns the reply through showDiseaseDetail.
     */
    public void requestDiseaseDetail() {
        DiseaseDetailRequest detailRequest = new DiseaseDetailRequest();
        detailRequest.setRecordId(recordId);
        // 请求慢病详情信息
        callback.onPageResult(2, detailRequest);
    }
    public void bindTitleHandler(Handler titleHandler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), titleHandler);
    }
    /**
     * Called from initData; it sets the adapter, list and header text fields, so it must run
     * before showDiseaseDetail, showMedicineList or finishLoading, which use them without null
     * checks.
     */
    public void initListView() {
        listView = (DragListView)view.findViewById(R.id.rh_vaccination_list);
        TextView emptyView = (TextView)view.findViewById(R.id.search_empty);
        // The list shows search_empty whenever the adapter reports zero rows.
        listView.setEmptyView(emptyView);

        listView.setOnItemClickListener(this);

        adapter = new MedicineAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);

        diseaseNameText = (TextView)view.findViewById(R.id.disease_name);
        yearText = (TextView)view.findViewById(R.id.year);
        monthDayText = (TextView)view.findViewById(R.id.month_day);
        symptomText = (TextView)view.findViewById(R.id.zhengzhuang_desc);

        ((TextView)view.findViewById(R.id.add_medicine)).setOnClickListener(this);
        ((RelativeLayout)view.findViewById(R.id.alert_disease)).setOnClickListener(this);
    }

    /**
     * Calls the DragListView completion that matches the mode of the last request, refresh or
     * load-more.
     */
    public void finishLoading() {
        if (refreshing) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
    }

    /**
     * Always asks for page 0 with 20 rows on the shared medicineRequest, which also overwrites any
     * page number a previous load-more stored there.
     */
    public void requestMedicineList() {
        medicineRequest.setRecordId(recordId);
        medicineRequest.setPAGE_NO("0");
        medicineRequest.setPAGE_SIZE("20");
        callback.onPageResult(4, medicineRequest);
    }

    private void initTitleBar() {
        Button leftBtn = (Button)view.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);

        TextView rightView = (TextView)view.findViewById(R.id.jkx_title_rights);
        rightView.setOnClickListener(this);
        rightView.setVisibility(View.VISIBLE);
        // The text "删除" turns this title view into the delete button; its tap opens the confirm
        // dialog in onClick.
        rightView.setText("删除");
    }

    public void showDiseaseDetail(JkxDiseaseDetailResponse info) {
        diseaseDetail = info;
        diseaseNameText.setText(info.getDISEASE_NAME());

        // Expects the time to begin with a yyyy-MM-dd prefix: characters 0-3 fill the year label
        // and characters 5-9 the month-day label; a null or shorter value leaves both labels
        // unchanged.
        if (info.getMORBIDITY_TIME() != null && info.getMORBIDITY_TIME().length() >= 10) {
            yearText.setText(info.getMORBIDITY_TIME().substring(0, 4));
            monthDayText.setText(info.getMORBIDITY_TIME().substring(5, 10));
        }

        symptomText.setText(info.getSYMPTOM());

        // Showing the detail chains straight into a request for the first medicine page, handled
        // in whatever mode refreshing currently holds.
        requestMedicineList();
    }

    /**
     * Refresh mode replaces all rows, and a null list just empties the view; load-more mode
     * appends only the tail worked out below, and a null list changes nothing. Closing all swipe
     * items afterwards leaves no row open over changed data.
     */
    public void showMedicineList(ArrayList<JkxPeopleMedicineResponse> list) {

        // Created on first use so the adapter sees null only before the first reply.
        if (medicineList == null) {
            medicineList = new ArrayList<JkxPeopleMedicineResponse>();
        }

        if (refreshing) {
            medicineList.clear();
            if (list == null) {
                adapter.notifyDataSetChanged();
                return;
            }
            medicineList.addAll(list);
        } else {
            if (list == null) {
                return;
            }
            // 只追加尚未显示的新条目
            int total = Integer.parseInt(defaultType) * 20 + list.size()
                    - adapter.getCount();
            // total = page * 20 + returned - shown. With 40 rows shown, onLoadMore asks for page
            // 2; if 20 come back, 2*20 + 20 - 40 = 20 and all 20 are appended. At most total
            // entries are taken from the end of list; zero or a negative total appends nothing.
            // defaultType must parse as an integer.
            if (total > 0) {
                // Starts total items from the end of list, clamped at 0: with 20 returned and
                // total 5, i runs 15 to 19; the counter ends the loop once total items are added.
                for (int i = Math.max(0, list.size() - total), count = 0, size = list.size(); i < size; i++) {
                    medicineList.add(list.get(i));
                    if (++count == total) {
                        break;
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        adapter.closeAllItems();
    }

    /**
     * One request object shared by requestMedicineList and onLoadMore, so the record id, page and
     * size set by one call remain for the next.
     */
    MedicineListRequest medicineRequest = new MedicineListRequest();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.jkx_title_left_btn: // 返回
            callback.onPageResult(1, null);
            break;

        case R.id.jkx_title_rights: // 删除慢病记录
            // Confirming the dialog runs DiseaseDeleteCallback, which posts code 7 with this
            // record's id.
            CustomAlertDialog
                    .show(context, 1, "确定删除慢病记录吗？", "系统提示", new String[]{"确定", "取消"}, new DiseaseDeleteCallback(this));
            break;

        case R.id.alert_disease:
            // diseaseDetail is null until showDiseaseDetail has run, and the bundle then carries
            // null.
            Bundle bundle = new Bundle();
            bundle.putSerializable("alert_disease_info", diseaseDetail);
            // 弹出编辑慢病页面
            callback.onPageResult(6, bundle);
            break;
        case R.id.add_medicine:
            // 进入添加用药记录页面
            bundle = new Bundle();
            bundle.putString("record_id", this.recordId);
            bundle.putString("member_id", memberId);
            callback.onPageResult(5, bundle);
            break;

        default:
            break;
        }
    }

    @Override
    protected void initData() {
        initTitleBar();
        initListView();
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        // Resets the page kept in defaultType to 0; the request itself goes out with page 0
        // through requestMedicineList.
        defaultType = "0";
        requestMedicineList();
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        if (adapter == null) {
            // With no adapter yet, page 0 is requested and defaultType keeps its old value.
            medicineRequest.setPAGE_NO("0");
        } else {
            // The page index is rows shown divided by 20, rounded down: 45 rows gives page 2.
            // showMedicineList reads defaultType back to work out how many returned rows are new.
            defaultType = String.valueOf(adapter.getCount() / 20);
            medicineRequest.setPAGE_NO(defaultType);
        }
        medicineRequest.setPAGE_SIZE("20");
        callback.onPageResult(4, medicineRequest);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Drag flag shared by all rows: SwipeTouchListener clears it on each finger-down and
     * SwipeStateListener2 sets it on every drag update, so a tap that ends a drag does not open
     * the edit page.
     */
    boolean swiping;
    
    /**
     * Adapter over medicineList; the swipe library builds each row with generateView and fills it
     * with fillValues.
     */
    class MedicineAdapter extends BaseSwipeAdapter {

        @Override
        public int getCount() {
            return medicineList == null ? 0 : medicineList.size();
        }

        @Override
        public Object getItem(int position) {
            return medicineList == null ? null : medicineList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipe;
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            // Each row is inflated from jkx_health_recovery_detail_item, and its swipe layout
            // reveals bottom_wrapper when dragged from the right edge.
            View view = LayoutInflater.from(context).inflate(R.layout.jkx_health_recovery_detail_item, null);
            final SwipeLayout swipeLayout = (SwipeLayout)view.findViewById(getSwipeLayoutResourceId(position));

            // set drag edge
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.bottom_wrapper));

            // The click listener is set again in fillValues with the current position.
            swipeLayout.setOnClickListener(new MedicineItemClickListener2(this, position, swipeLayout));
            swipeLayout.setOnTouchListener(new SwipeTouchListener(this));
            swipeLayout.addSwipeListener(new SwipeStateListener2(this));
            return view;
        }

        class MedicineViewHolder {
            LinearLayout titleLayout;
            TextView dateText;
            TextView weekText;
            TextView medicineNameText;
            TextView timeText;
            TextView dosageText;

            ImageView trashImage;
            ImageView topImage;
        }

        /**
         * Holds only the holder of the most recently filled row; each row keeps its own holder in
         * its tag.
         */
        MedicineViewHolder holder = null;

        @Override
        public void fillValues(int position, View convertView) {

            // The views are looked up on every fill, so a new holder is built for each call
            // instead of being read back from the tag.
            holder = new MedicineViewHolder();
            holder.titleLayout = (LinearLayout)convertView.findViewById(R.id.title);
            holder.topImage = (ImageView)convertView.findViewById(R.id.img_top);
            holder.dateText = (TextView)convertView.findViewById(R.id.date);
            holder.weekText = (TextView)convertView.findViewById(R.id.week);
            holder.medicineNameText = (TextView)convertView.findViewById(R.id.medicine_name);
            holder.timeText = (TextView)convertView.findViewById(R.id.medicine_time);
            holder.dosageText = (TextView)convertView.findViewById(R.id.medicine_yongliang);
            holder.trashImage = (ImageView)convertView.findViewById(R.id.trash);

            convertView.setTag(holder);

            // 同一时间的第一条显示标题栏
            if (position == findPositionByDate(getDateTime(position))) {
                // The header shows only on the first row with this DATE_TIME: with times A, A, B
                // it appears at positions 0 and 2. An empty time gives -1, so such a row never
                // shows a header.
                holder.titleLayout.setVisibility(View.VISIBLE);
            } else {
                holder.titleLayout.setVisibility(View.GONE);
            }

            JkxPeopleMedicineResponse model = (JkxPeopleMedicineResponse)getItem(position);

            // The top image is hidden on the first row only.
            if (position == 0) {
                holder.topImage.setVisibility(View.GONE);
            } else {
                holder.topImage.setVisibility(View.VISIBLE);
            }
            // DATE_DAY must have at least 10 characters; characters 5-9, the month-day part of a
            // yyyy-MM-dd value, are shown.
            holder.dateText.setText(model.getDATE_DAY().substring(5, 10));

            holder.medicineNameText.setText(model.getDRUG_NAME());
            holder.timeText.setText(model.getDATE_TIME());
            holder.weekText.setText(model.getDATE_WEEK());
            holder.dosageText.setText(model.getDOSAGE());

            // The trash listener captures this row's model, so a delete uses the medicine bound
            // when the row was filled.
            holder.trashImage.setOnClickListener(new MedicineDeleteClickListener(this, model));

            SwipeLayout swipeLayout = (SwipeLayout)convertView.findViewById(getSwipeLayoutResourceId(position));
            swipeLayout.setOnClickListener(new MedicineItemClickListener2(this, position, swipeLayout));
        }

        /**
         * Whitespace-only times become "" so findPositionByDate treats them as having no time.
         */
        public String getDateTime(int position) {
            String dateTime = medicineList.get(position).getDATE_TIME();
            if (dateTime.trim().equals("")) {
                dateTime = "";
            }
            return dateTime;

        }

        /**
         * Linear scan that returns the first index whose DATE_TIME equals date; an empty date or
         * no match returns -1.
         */
        public int findPositionByDate(String date) {
            if (!date.equals("")) {
                for (int i = 0; i < getCount(); i++) {

                    String dateTime = medicineList.get(i).getDATE_TIME();

                    if (!dateTime.equals("") && dateTime.equals(date)) {
                        return i;
                    }
                }
                return -1;
            } else {
                return -1;
            }

        }
    }

    /**
     * Clears swiping at each finger-down; returning false leaves the event to the swipe layout and
     * its click handling.
     */
    class SwipeTouchListener implements View.OnTouchListener {
        final MedicineAdapter adapter;
        
        SwipeTouchListener(MedicineAdapter serialAdaper) {
            this.adapter = serialAdaper;
        }
        
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                swiping = false;
            }
            return false;
        }
    };
    /**
     * Only onUpdate acts: any drag movement marks swiping until the next finger-down.
     */
    class SwipeStateListener2 implements SwipeLayout.SwipeListener {
        final MedicineAdapter adapter;

        SwipeStateListener2(MedicineAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
        }

        @Override
        public void onUpdate(SwipeLayout layout, int top, int left) {// 拖动中标记，避免同时触发点击
            swiping = true;
        }

        @Override
        public void onOpen(SwipeLayout layout) {
        }

        @Override
        public void onStartClose(SwipeLayout layout) {
        }

        @Override
        public void onClose(SwipeLayout layout) {
        }

        @Override
        public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
        }
    };
    
    /**
     * A row tap opens the edit page (code 3) only when the adapter has the row closed, the row is
     * not mid-slide (status Middle) and no drag is under way.
     */
    class MedicineItemClickListener2 implements View.OnClickListener {
        final MedicineAdapter adapter;
        final int position;
        final SwipeLayout swipeLayout;

        MedicineItemClickListener2(MedicineAdapter adapter, int position, SwipeLayout swipeLayout) {
            this.adapter = adapter;
            this.position = position;
            this.swipeLayout = swipeLayout;
        }

        @Override
        public void onClick(View v) {
            if (!adapter.isOpen(position)) {
                if (swipeLayout.getOpenStatus() != SwipeLayout.Status.Middle  && !swiping) {
                    // 弹出编辑用药页面
                    JkxPeopleMedicineResponse info = (JkxPeopleMedicineResponse)adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("alert_medicine_info", info);
                    callback.onPageResult(3, bundle);
                }
            }
        }
    }

    
    /**
     * Shows a confirm dialog for one medicine; confirming posts the delete through
     * MedicineDeleteCallback.
     */
    class MedicineDeleteClickListener implements View.OnClickListener {
        final MedicineAdapter adapter;
        final JkxPeopleMedicineResponse medicine;
        
        MedicineDeleteClickListener(MedicineAdapter adapter, JkxPeopleMedicineResponse medicine) {
            this.adapter = adapter;
            this.medicine = medicine;
        }
        
        @Override
        public void onClick(View v) {
            // 删除用药记录
            CustomAlertDialog.show(context, 1, "确定删除用药记录吗？", "系统提示", new String[] {
                    "确定", "取消" }, new MedicineDeleteCallback(this));
        }
    }

    /**
     * Confirm sends code 8 with the captured medicine's ID; cancel leaves the list unchanged.
     */
    class MedicineDeleteCallback implements CustomAlertDialog.UzCustomAlertDialogCallBack {
        final MedicineDeleteClickListener parent;
        
        MedicineDeleteCallback(MedicineDeleteClickListener parent) {
            this.parent = parent;
        }
        
        @Override
        public void onClickConfirm(int position) {
            DiseaseMedicineDeleteRequest deleteRequest = new DiseaseMedicineDeleteRequest();
            deleteRequest.setMedicineId(parent.medicine.getID());
            callback.onPageResult(8, deleteRequest);
        }
        
        @Override
        public void onClickCancel(int position) {
        }
    };
}
