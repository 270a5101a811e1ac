/*
 * Shows one doctor's profile, an eight-day morning and afternoon booking grid, and up to three
 * recommended doctors, and reports user actions to the host through callback.onPageResult with
 * numeric codes. initViews inflates the layout, and initData then sets up the title bar and binds
 * the views, including the date header row. setDoctorData must come after that: it fills the
 * profile, sends the schedule request with code 5 and starts ScheduleLoadThread. That thread
 * builds sixteen PeriodSlot entries from scheduleData and posts them through messageHandler to
 * DetailMessageCallback, which copies them into periodSlots and refreshes PeriodGridAdapter.
 * Tapping a recommended doctor reruns setDoctorData on that doctor; an available slot's order view
 * sends code 2 and a popup choice sends code 3.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.RequestRecordCt;
import com.obvavik.client.rsp.obj.HYData;
import com.obvavik.client.rsp.obj.HYDataList;
import com.obvavik.client.rsp.obj.JkxHYChildPeriodResponse;
import com.obvavik.client.rsp.obj.JkxHYListResponse;
import com.obvavik.client.rsp.obj.JkxHYPeriodResponse;
import com.obvavik.client.fragment.WeakHandlers;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CircleImageView;
import com.obvavik.client.view.ExpandableTextView;
import com.obvavik.client.view.HYPeriodPopupWindow;
import com.obvavik.client.view.NoScrollGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Doctor detail page: profile, schedule grid and recommended doctors.
 */
public class BookingDoctorDetailPage extends BaseFrameView implements View.OnClickListener, HYPeriodPopupWindow.TransmitData {

    private final int typeOne = 1;
    private final int typeTwo = 2;

    /**
     * Schedule entries for the current doctor; ScheduleLoadThread reads them on its own thread to
     * decide which slots are available.
     */
    private HYDataList scheduleData;

    /**
     * Doctor shown now; replaced by setDoctorData and read by requestSchedule, fillDoctorInfo and,
     * at click time, OrderClickListener.
     */
    JkxHYListResponse doctor;

    /**
     * Null until the first setDoctorData. After that it is either empty while loading or holds the
     * sixteen slots posted by the load thread, with period "0" at 0–7 and period "1" at 8–15.
     */
    ArrayList<PeriodSlot> periodSlots = null;

    private ScrollView contentScroll;

    private CircleImageView doctorImage;

    private TextView doctorName;

    private TextView doctorTitle;

    private TextView hospitalName;

    private LinearLayout symptomLayout;

    private ExpandableTextView briefText;

    private TextView lookMoreText;

    private NoScrollGridView periodGrid;

    PeriodGridAdapter periodAdapter;

    /**
     * One request object reused for every doctor: requestSchedule overwrites its fields, and the
     * recommend-more click sends this same instance, so it always carries the last doctor shown.
     */
    private RequestRecordCt doctorRequest = new RequestRecordCt();

    private TextView recommendMore;

    /**
     * Copy of the last list given to showRecommend; the three recommendation cards index into it
     * at 0, 1 and 2.
     */
    private ArrayList<JkxHYListResponse> recommendDoctors;

    /**
     * Assigned only inside showRecommend, so these stay null until that method has run once.
     */
    RelativeLayout recommendEmptyLayout;
    RelativeLayout recommendLayout1;
    RelativeLayout recommendLayout2;
    RelativeLayout recommendLayout3;

    private HYPeriodPopupWindow periodPopup;

    /**
     * Gap passed to setCompoundDrawablePadding, which Android measures in pixels, between the
     * look-more text and its arrow icon.
     */
    private int drawablePadding = 10;

    /**
     * Shows the bookable date range; DetailMessageCallback writes it after the slots load.
     */
    TextView appointTimeText;

    /**
     * Must stay declared before messageHandler: field initializers run in textual order, so the
     * callback already exists when WeakHandlers.create receives it.
     */
    WeakHandlers.Callback messageCallback = new DetailMessageCallback(this);

    /**
     * ScheduleLoadThread sends its finished slot list here, and the message is handled by
     * messageCallback.
     */
    WeakHandlers.WeakHandler messageHandler = WeakHandlers.create(this, messageCallback);

    /**
     * One grid cell: a date as yyyy-MM-dd, a period of "0" or "1" and, when a schedule entry
     * matched, its id and remaining count. isAvailable holds the string "true" or "false", not a
     * boolean, and id and count stay null when it is "false".
     */
    class PeriodSlot{
        String id;
        String date;
        String count;
        String period;
        String isAvailable;
        public String isAvailable() {
            return isAvailable;
        }

        public void setAvailable(String isAvailable) {
            this.isAvailable = isAvailable;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }
    }


    /**
     * Feeds periodSlots to the grid in list order, so the eight period "0" slots come first and
     * the eight period "1" slots follow.
     */
    class PeriodGridAdapter extends BaseAdapter{

        // enclosing page, used by the order click listener
        final BookingDoctorDetailPage outer = BookingDoctorDetailPage.this;

        private Context context;

        private LayoutInflater inflater;

        public PeriodGridAdapter(Context context1) {
            context = context1;
            inflater = LayoutInflater.from(context1);
        }



        @Override
        public int getCount() {
            // Zero before the first setDoctorData, and zero again once setDoctorData empties the
            // list for a new doctor.
            return periodSlots == null ? 0 : periodSlots.size();
        }

        @Override
        public Object getItem(int position) {
            return periodSlots == null ? null : periodSlots.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell is inflated once, and its four text views are cached in a holder on the
            // tag. Recycled cells reuse that holder, so every branch below sets the visibility of
            // each view it relies on.
            PeriodViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.jkx_hy_detail_date_order, null);
                holder = new PeriodViewHolder();
                holder.orderText = (TextView) convertView.findViewById(R.id.order);
                holder.morningText = (TextView) convertView.findViewById(R.id.period0);
                holder.afternoonText = (TextView) convertView.findViewById(R.id.period1);
                holder.fullText = (TextView) convertView.findViewById(R.id.full);
                convertView.setTag(holder);
            } else {
                holder = (PeriodViewHolder) convertView.getTag();
            }
            // Positions 0 and 8 are today's period "0" and period "1" slots. They are replaced by
            // row labels, which lines up with the header cell that shows a label instead of
            // today's date.
            final PeriodSlot slot = (PeriodSlot) getItem(position);
            // the first cell of each row shows the row label instead of a slot
            if (position == 0) {
                holder.orderText.setVisibility(View.GONE);
                holder.afternoonText.setVisibility(View.GONE);
                holder.fullText.setVisibility(View.GONE);
                holder.morningText.setVisibility(View.VISIBLE);
                holder.morningText.setText("上午");
            } else if (position == 8) {
                holder.orderText.setVisibility(View.GONE);
                holder.afternoonText.setVisibility(View.GONE);
                holder.fullText.setVisibility(View.GONE);
                holder.morningText.setVisibility(View.VISIBLE);
                holder.morningText.setText("下午");
            } else {
                // Only the exact string "true" counts. The count is parsed here, so an available
                // slot needs a numeric count: a count of 3 shows the order view, and a count of 0
                // shows the full view.
                if (slot.isAvailable().equals("true")) {

                    if (Integer.parseInt(slot.getCount()) > 0) {
                        holder.orderText.setVisibility(View.VISIBLE);
                        holder.fullText.setVisibility(View.GONE);
                    } else {
                        holder.orderText.setVisibility(View.GONE);
                        holder.fullText.setVisibility(View.VISIBLE);
                    }
                    holder.morningText.setVisibility(View.GONE);
                    holder.afternoonText.setVisibility(View.GONE);

                    // A new listener is made on every bind, holding this adapter and the slot at
                    // this position, so a click in a recycled cell orders the slot it is showing
                    // now.
                    holder.orderText.setOnClickListener(new OrderClickListener(this, slot));
                } else {
                    // Unavailable slots show only the period1 view.
                    holder.orderText.setVisibility(View.GONE);
                    holder.morningText.setVisibility(View.GONE);
                    holder.fullText.setVisibility(View.GONE);
                    holder.afternoonText.setVisibility(View.VISIBLE);
                }
            }

            return convertView;
        }

        class PeriodViewHolder {
            TextView orderText;
            TextView morningText;
            TextView afternoonText;
            TextView fullText;
        }
    }

    public BookingDoctorDetailPage(Context context1, PageCallback callback1) {
        super(context1, callback1);
    }

    @Override
    protected void initViews() {
        // Inflated without a parent; every later findViewById call searches this view.
        view = LayoutInflater.from(context).inflate(R.layout.jkx_hy_detail, null);
    }

    @Override
    protected void initData() {
        // Both calls look up views inside view, so initViews must already have run.
        initTitleBar();
        bindViews();
    }

    /**
     * Passes handler, together with the centre title view, to ViewUtils.bindHandler.
     */
    public void bindTitleHandler(Handler handler) {
        android.view.View title = (android.view.View) view.findViewById(R.id.jkx_title_center);
        ViewUtils.bindHandler(title, handler);
    }

    private void bindViews() {

        LinearLayout dateLayout = (LinearLayout) view.findViewById(R.id.date_layout);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date date = new Date(System.currentTimeMillis());
        // Builds eight header cells. Index 0 shows a label instead of today's date, and indexes
        // 1–7 show MM-dd above the weekday name. substring(5) drops the year and the first dash of
        // a yyyy-MM-dd string, which leaves MM-dd.
        for (int i = 0; i < 8; i++) {
            Calendar afterDate = getDateAfter(date, i);
            String fullDate = sdf.format(afterDate.getTime());
            String simpleDate = fullDate.substring(5, fullDate.length());
            String weekday = toWeekdayName(String.valueOf(afterDate.get(Calendar.DAY_OF_WEEK)));

            View dateItemLayout = LayoutInflater.from(context).inflate(R.layout.jkx_hy_detail_date, null);
            TextView weekDayTextView = (TextView) dateItemLayout.findViewById(R.id.week);
            TextView dateTextView = (TextView) dateItemLayout.findViewById(R.id.date);
            if (i == 0) {
                weekDayTextView.setText("排班");
                dateTextView.setVisibility(View.GONE);
            } else {
                weekDayTextView.setText(simpleDate);
                dateTextView.setText(weekday);
            }

            dateLayout.addView(dateItemLayout);
        }

        periodGrid = (NoScrollGridView) view.findViewById(R.id.gridview);

        // The adapter is bound before any slots exist and reports zero items until
        // DetailMessageCallback fills periodSlots.
        periodAdapter = new PeriodGridAdapter(context);
        periodGrid.setAdapter(periodAdapter);

        contentScroll = (ScrollView) view.findViewById(R.id.scrollView);

        doctorImage = (CircleImageView) view.findViewById(R.id.hy_img);

        doctorName = (TextView) view.findViewById(R.id.doctor_name);

        doctorTitle = (TextView) view.findViewById(R.id.zhicheng);

        hospitalName = (TextView) view.findViewById(R.id.hospital_name);

        symptomLayout = (LinearLayout) view.findViewById(R.id.zhengzhuangArray);

        briefText = (ExpandableTextView) view.findViewById(R.id.brief_tell);

        lookMoreText = (TextView) view.findViewById(R.id.look_more);
        lookMoreText.setOnClickListener(this);

        recommendMore = (TextView) view.findViewById(R.id.recommand_more);
        recommendMore.setOnClickListener(this);

        appointTimeText = (TextView) view.findViewById(R.id.yuyue_time);

    }

    /**
     * Returns a new Calendar n days after date. Calendar is lenient by default, so a DATE past the
     * month end rolls over: the 30th plus 3 in a 31-day month becomes the 2nd of the next month.
     */
    private Calendar getDateAfter(Date date, int n) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + n);
        return cal;
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, passed as a string, to a weekday name; Calendar numbers Sunday as
     * 1 and Saturday as 7. Any other text is returned unchanged.
     */
    private String toWeekdayName(String index) {
        String weekName = index;
        if ("1".equals(index)) {
            weekName = "周日";
        } else if ("2".equals(index)) {
            weekName = "周一";
        } else if ("3".equals(index)) {
            weekName = "周二";
        } else if ("4".equals(index)) {
            weekName = "周三";
        } else if ("5".equals(index)) {
            weekName = "周四";
        } else if ("6".equals(index)) {
            weekName = "周五";
        } else if ("7".equals(index)) {
            weekName = "周六";
        }
        return weekName;
    }

    /**
     * Order matters here. doctor and scheduleData must be set before fillDoctorInfo and the load
     * thread read them. periodSlots is emptied until the thread's slots arrive. Also called when a
     * recommended doctor is tapped.
     */
    public void setDoctorData(HYDataList data, JkxHYListResponse doc) {
        doctor = doc;
        scheduleData = data;

        fillDoctorInfo();
        requestSchedule();

        // Created on the first call; later calls keep the same list, which DetailMessageCallback
        // refills.
        if (periodSlots == null) {
            periodSlots = new ArrayList<>();
        }
        // Emptied so the previous doctor's slots are gone before the new ones are copied in; the
        // grid redraws only when DetailMessageCallback notifies the adapter.
        periodSlots.clear();
        (new ScheduleLoadThread()).start();
    }

    /**
     * Fills the shared doctorRequest with the doctor's department name, doctor id and hospital id,
     * asks for page 0 with a size of 20, and sends it with code 5. It reads doctor, which is why
     * setDoctorData sets doctor first.
     */
    private void requestSchedule() {
        doctorRequest.setDeptName(doctor.getDEPT_NAME());
        doctorRequest.setDoctorId(doctor.getDOCTOR_ID());
        doctorRequest.setHosId(doctor.getHOS_ID());
        doctorRequest.setPAGE_SIZE("20");
        doctorRequest.setPAGE_NO("0");

        callback.onPageResult(5, doctorRequest);
    }

    private void fillDoctorInfo() {
        // The stub and the empty-URI cases both show the default doctor image.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.ic_doctor_default)
                .showImageForEmptyUri(R.drawable.ic_doctor_default).build();
        ImageLoader.getInstance().displayImage(doctor.getDOCTOR_IMG(), doctorImage, options);

        doctorName.setText(doctor.getNS_NAME());
        doctorTitle.setText(doctor.getNS_TITLE());
        hospitalName.setText(doctor.getHOS_NAME());

        // NS_SUMMARY is read as HTML. Only its plain text is kept, trimmed, and that length
        // decides the look-more control below.
        String brief = Html.fromHtml(doctor.getNS_SUMMARY()).toString().trim();
        briefText.setText(brief, null);
        if (brief.length() <= 0) {
            briefText.setText("暂无简介");
        }

        // A summary of 30 characters or fewer hides the look-more control, and 31 or more shows it
        // with its arrow icon. An empty summary falls in the first case.
        if (brief.length() <= 30) {
            lookMoreText.setVisibility(View.GONE);
        }else {
            lookMoreText.setVisibility(View.VISIBLE);

            Drawable lookMoreDrawRight = context.getResources().getDrawable(R.drawable.icon_xiangqing);
            lookMoreDrawRight.setBounds(0, 0, lookMoreDrawRight.getMinimumWidth(), lookMoreDrawRight.getMinimumHeight());
            lookMoreText.setCompoundDrawables(null, null, lookMoreDrawRight, null);
            lookMoreText.setCompoundDrawablePadding(drawablePadding);
        }


        // The previous doctor's tags go first. String.split drops trailing empty strings, so "a;b;"
        // yields two items. An empty specialty yields one empty element, and no item is added.
        symptomLayout.removeAllViews();
        String[] zhengzhuang = doctor.getNS_SPECIALTY().split(";");
        if (zhengzhuang.length < 0 || "".equals(zhengzhuang[0])) {

        }else{
            for (int i =0; i < zhengzhuang.length; i++) {
                View zhengzhuangView = LayoutInflater.from(context).inflate(R.layout.jkx_zhengzhuang_item, null);
                TextView zhengzhuangTextView = (TextView) zhengzhuangView.findViewById(R.id.zhengzhuang);
                zhengzhuangTextView.setText(zhengzhuang[i]);

                View margin = zhengzhuangView.findViewById(R.id.margin);
                if (i == 0) {
                    margin.setVisibility(View.GONE);
                } else {
                    margin.setVisibility(View.VISIBLE);
                }


                symptomLayout.addView(zhengzhuangView);
            }
        }
    }

    /**
     * Called by the period popup with the chosen period and child period. Both go into a Bundle
     * under "Period" and "Child_Period" and are sent with code 3.
     */
    @Override
    public void TransmitStringData(JkxHYPeriodResponse Data, JkxHYChildPeriodResponse data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Period", Data);
        bundle.putSerializable("Child_Period", data);
        callback.onPageResult(3, bundle);
    }

    /**
     * Creates the popup once and keeps it, registering this page as its TransmitData receiver.
     * Each call then loads doc into it and shows it at the bottom of the page view.
     */
    public void showPeriodPopup(JkxHYPeriodResponse doc){
        if (periodPopup == null) {
            periodPopup = new HYPeriodPopupWindow(context);
            periodPopup.setTransmitData(this);
        }
        periodPopup.setAdapter(doc);
        periodPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Default state: the empty placeholder is visible, and all three cards and the more link are
     * hidden. It uses the four layout fields, which only showRecommend assigns.
     */
    public void resetRecommendVisibility(){
        recommendEmptyLayout.setVisibility(View.VISIBLE);
        recommendLayout1.setVisibility(View.GONE);
        recommendLayout2.setVisibility(View.GONE);
        recommendLayout3.setVisibility(View.GONE);
        recommendMore.setVisibility(View.GONE);
    }

    /**
     * Copies data into recommendDoctors so later taps index the same list, looks up and wires the
     * three cards, resets to the empty state, then fills by count. One doctor fills the first
     * card, two fill two cards, and three or more fill three cards and show the more link. Unused
     * cards become INVISIBLE, which keeps their space in the layout. Example: five doctors give
     * three cards plus the more link. An empty list leaves the placeholder showing.
     */
    public void showRecommend(ArrayList<JkxHYListResponse> data) {

        if (recommendDoctors == null) {
            recommendDoctors = new ArrayList<JkxHYListResponse>();
        }
        recommendDoctors.clear();
        recommendDoctors.addAll(data);

        recommendEmptyLayout = (RelativeLayout) view.findViewById(R.id.tuijian_empty);
        recommendLayout1 = (RelativeLayout) view.findViewById(R.id.tuijian);
        recommendLayout2 = (RelativeLayout)view.findViewById(R.id.tuijian1);
        recommendLayout3 = (RelativeLayout)view.findViewById(R.id.tuijian2);

        recommendLayout1.setOnClickListener(this);
        recommendLayout2.setOnClickListener(this);
        recommendLayout3.setOnClickListener(this);

        resetRecommendVisibility();

        if (data.size() > 0) {
            if (data.size() > 0 && data.size() <= 1) {
                recommendEmptyLayout.setVisibility(View.GONE);
                recommendLayout1.setVisibility(View.VISIBLE);
                recommendLayout2.setVisibility(View.INVISIBLE);
                recommendLayout3.setVisibility(View.INVISIBLE);
                recommendMore.setVisibility(View.GONE);

                CircleImageView tuijianImage = (CircleImageView) recommendLayout1.findViewById(R.id.tuijian_img);
                TextView tuijianName = (TextView) recommendLayout1.findViewById(R.id.tuijian_doctor_name);
                TextView tuijianTitle = (TextView) recommendLayout1.findViewById(R.id.tuijian_zhicheng);
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showStubImage(R.drawable.ic_doctor_default)
                        .showImageForEmptyUri(R.drawable.ic_doctor_default).build();
                ImageLoader.getInstance().displayImage(data.get(0).getDOCTOR_IMG(), tuijianImage, options);
                tuijianName.setText(data.get(0).getNS_NAME());
                tuijianTitle.setText(data.get(0).getDOCTOR_TITLE());
            } else if (data.size() > 1 && data.size() <= 2) {
                recommendEmptyLayout.setVisibility(View.GONE);
                recommendLayout1.setVisibility(View.VISIBLE);
                recommendLayout2.setVisibility(View.VISIBLE);
                recommendLayout3.setVisibility(View.INVISIBLE);
                recommendMore.setVisibility(View.GONE);

                CircleImageView tuijianImage = (CircleImageView) recommendLayout1.findViewById(R.id.tuijian_img);
                TextView tuijianName = (TextView) recommendLayout1.findViewById(R.id.tuijian_doctor_name);
                TextView tuijianTitle = (TextView) recommendLayout1.findViewById(R.id.tuijian_zhicheng);
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showStubImage(R.drawable.ic_doctor_default)
                        .showImageForEmptyUri(R.drawable.ic_doctor_default).build();
                ImageLoader.getInstance().displayImage(data.get(0).getDOCTOR_IMG(), tuijianImage, options);
                tuijianName.setText(data.get(0).getNS_NAME());
                tuijianTitle.setText(data.get(0).getDOCTOR_TITLE());

                CircleImageView tuijianImage1 = (CircleImageView) recommendLayout2.findViewById(R.id.tuijian_img1);
                TextView tuijianName1 = (TextView) recommendLayout2.findViewById(R.id.tuijian_doctor_name1);
                TextView tuijianTitle1 = (TextView) recommendLayout2.findViewById(R.id.tuijian_zhicheng1);
                ImageLoader.getInstance().displayImage(data.get(1).getDOCTOR_IMG(), tuijianImage1, options);
                tuijianName1.setText(data.get(1).getNS_NAME());
                tuijianTitle1.setText(data.get(1).getDOCTOR_TITLE());
            } else {
                recommendEmptyLayout.setVisibility(View.GONE);
                recommendLayout1.setVisibility(View.VISIBLE);
                recommendLayout2.setVisibility(View.VISIBLE);
                recommendLayout3.setVisibility(View.VISIBLE);
                recommendMore.setVisibility(View.VISIBLE);

                CircleImageView tuijianImage = (CircleImageView) recommendLayout1.findViewById(R.id.tuijian_img);
                TextView tuijianName = (TextView) recommendLayout1.findViewById(R.id.tuijian_doctor_name);
                TextView tuijianTitle = (TextView) recommendLayout1.findViewById(R.id.tuijian_zhicheng);
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showStubImage(R.drawable.ic_doctor_default)
                        .showImageForEmptyUri(R.drawable.ic_doctor_default).build();
                ImageLoader.getInstance().displayImage(data.get(0).getDOCTOR_IMG(), tuijianImage, options);
                tuijianName.setText(data.get(0).getNS_NAME());
                tuijianTitle.setText(data.get(0).getDOCTOR_TITLE());

                CircleImageView tuijianImage1 = (CircleImageView) recommendLayout2.findViewById(R.id.tuijian_img1);
                TextView tuijianName1 = (TextView) recommendLayout2.findViewById(R.id.tuijian_doctor_name1);
                TextView tuijianTitle1 = (TextView) recommendLayout2.findViewById(R.id.tuijian_zhicheng1);
                ImageLoader.getInstance().displayImage(data.get(1).getDOCTOR_IMG(), tuijianImage1, options);
                tuijianName1.setText(data.get(1).getNS_NAME());
                tuijianTitle1.setText(data.get(1).getDOCTOR_TITLE());

                CircleImageView tuijianImage2 = (CircleImageView) recommendLayout3.findViewById(R.id.tuijian_img2);
                TextView tuijianName2 = (TextView) recommendLayout3.findViewById(R.id.tuijian_doctor_name2);
                TextView tuijianTitle2 = (TextView) recommendLayout3.findViewById(R.id.tuijian_zhicheng2);
                ImageLoader.getInstance().displayImage(data.get(2).getDOCTOR_IMG(), tuijianImage2, options);
                tuijianName2.setText(data.get(2).getNS_NAME());
                tuijianTitle2.setText(data.get(2).getDOCTOR_TITLE());
            }
        }
    }

    /**
     * Parses a DAYNUM string: entries are separated by ";", and each needs at least four "##"
     * fields, read as id, time, count and period, or the indexing throws. Example:
     * "a##t##2##0;b##u##0##1" gives two entries with counts 2 and 0. An empty string splits to one
     * empty element and gives an empty list.
     */
    private HYDataList parseSchedule(String str) {
        HYDataList data = new HYDataList();
        String [] pages = str.split(";");
        if (pages.length < 0 || "".equals(pages[0])) {

        } else {
            for (int i = 0; i < pages.length; i++) {
                HYData hy = new HYData();
                String []prova = pages[i].split("##");
                hy.setID(prova[0]);
                hy.setTIME(prova[1]);
                hy.setCOUNT(prova[2]);
                hy.setPERIOD(prova[3]);

                data.setmListJg(hy);

            }
        }
        return data;
    }

    /**
     * Shows the back button, with this page as its click handler, and sets the title text.
     */
    private void initTitleBar() {
        Button leftTitleButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
        leftTitleButton.setVisibility(View.VISIBLE);
        leftTitleButton.setBackgroundResource(R.drawable.bt_back);
        leftTitleButton.setOnClickListener(this);

        TextView centerTitleTextView = (TextView) view.findViewById(R.id.jkx_title_center);
        centerTitleTextView.setText("号源详情");
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id: back sends code 1, the more link sends code 4, and a
        // recommendation card reloads this page in place.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
            case R.id.look_more:
                // The icon is chosen from the state before openOrCloseText toggles it:
                // icon_xiangqings when open and icon_xiangqing when closed, which is also the icon
                // fillDoctorInfo sets first.
                if (briefText.isOpen()){
                    Drawable img_off = context.getResources().getDrawable(R.drawable.icon_xiangqings);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    lookMoreText.setCompoundDrawablePadding(drawablePadding);
                    lookMoreText.setCompoundDrawables(null, null, img_off, null);
                } else {
                    Drawable img_off = context.getResources().getDrawable(R.drawable.icon_xiangqing);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    lookMoreText.setCompoundDrawablePadding(drawablePadding);
                    lookMoreText.setCompoundDrawables(null, null, img_off, null);
                }
                briefText.openOrCloseText();

                break;
            case R.id.recommand_more:
                // Sends doctorRequest, last filled by requestSchedule, under the key
                // "recommand_request".
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("recommand_request", doctorRequest);
                callback.onPageResult(4, data);
                break;
            case R.id.tuijian:
                // Scrolls to the top, then reloads the page with the tapped recommendation,
                // turning its DAYNUM string into a schedule through parseSchedule.
                // recommendDoctors itself is left unchanged here.
                contentScroll.scrollTo(0, 0);
                setDoctorData(parseSchedule(recommendDoctors.get(0).getDAYNUM()), recommendDoctors.get(0));
                break;
            case R.id.tuijian1:
                contentScroll.scrollTo(0, 0);
                setDoctorData(parseSchedule(recommendDoctors.get(1).getDAYNUM()), recommendDoctors.get(1));
                break;
            case R.id.tuijian2:
                contentScroll.scrollTo(0, 0);
                setDoctorData(parseSchedule(recommendDoctors.get(2).getDAYNUM()), recommendDoctors.get(2));
                break;
        }
    }

    /**
     * Builds the slots off the calling thread and hands them to the callback, which puts them in
     * periodSlots, so the grid never reads a list that is still being filled. It adds eight period
     * "0" slots, then eight period "1" slots, for today through today+7. A slot is available when a
     * schedule entry matches both its trimmed PERIOD and trimmed TIME. The grid is refreshed from
     * the callback, not from this thread.
     */
    class ScheduleLoadThread extends Thread {

        @Override
        public void run() {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            Date date = new Date(System.currentTimeMillis());
            ArrayList<PeriodSlot> loaded = new ArrayList<>();

            for (int i = 0; i < 8; i++) {
                Calendar afterDate = getDateAfter(date, i);
                String fullDate = sdf.format(afterDate.getTime());
                String simpleDate = fullDate.substring(5, fullDate.length());
                String weekday = toWeekdayName(String.valueOf(afterDate.get(Calendar.DAY_OF_WEEK)));
                
                PeriodSlot periodSlot = new PeriodSlot();
                periodSlot.setDate(fullDate);
                periodSlot.setPeriod("0");
                boolean work = false;
                // Linear scan in which the first entry whose trimmed PERIOD and TIME both match
                // wins, and later duplicates are ignored. TIME must be written as yyyy-MM-dd to
                // match the slot date.
                for (int j = 0; j < scheduleData.getHYList().size(); j ++) {
                    HYData hyData = (HYData) scheduleData.getHYList().get(j);
                    if (hyData.getPERIOD().trim().equals(periodSlot.getPeriod()) && hyData.getTIME().trim().equals(periodSlot.getDate())) {
                        periodSlot.setId(hyData.getID());
                        periodSlot.setCount(hyData.getCOUNT());
                        work = true;
                        break;
                    }
                }
                if (work) {
                    periodSlot.setAvailable("true");
                } else {
                    periodSlot.setAvailable("false");
                }
                loaded.add(periodSlot);
            }
            // A second pass with period "1", so the afternoon slots follow the morning ones in the
            // list, as the adapter's positions expect.
            for (int i = 0; i < 8; i++) {
                Calendar afterDate = getDateAfter(date, i);
                String fullDate = sdf.format(afterDate.getTime());
                String simpleDate = fullDate.substring(5, fullDate.length());
                String weekday = toWeekdayName(String.valueOf(afterDate.get(Calendar.DAY_OF_WEEK)));

                PeriodSlot periodSlot = new PeriodSlot();
                periodSlot.setDate(fullDate);
                periodSlot.setPeriod("1");
                boolean work = false;
                for (int j = 0; j < scheduleData.getHYList().size(); j ++) {
                    HYData hyData = (HYData) scheduleData.getHYList().get(j);
                    if (hyData.getPERIOD().trim().equals(periodSlot.getPeriod()) && hyData.getTIME().trim().equals(periodSlot.getDate())) {
                        periodSlot.setId(hyData.getID());
                        periodSlot.setCount(hyData.getCOUNT());
                        work = true;
                        break;
                    }
                }
                if (work) {
                    periodSlot.setAvailable("true");
                } else {
                    periodSlot.setAvailable("false");
                }
                loaded.add(periodSlot);
            }
            // DetailMessageCallback handles only what 1. The message carries loaded, a new list,
            // not periodSlots itself.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = loaded;
            messageHandler.sendMessage(msg);
        }
    }
}
