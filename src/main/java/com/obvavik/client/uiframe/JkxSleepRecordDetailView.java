/*
 * Shows a member's sleep report in three modes picked by a radio group: one day with night and
 * daytime cards, a week of bar charts, and a month line chart. A mode switch or an arrow tap that
 * moves the period changes shared date state (currentDate, weekCalendar, monthCalendar), updates
 * the time label, fills the reused request and passes it to callback.onPageResult with code 1. The
 * host then hands the reply to bindDetail, which lays it onto placeholder lists built from
 * weekDates or monthDates and draws them. The title button and the day cards report out through
 * the same callback with codes 0 and 3.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.SleepDetailRequest;
import com.obvavik.client.rsp.obj.JkxHealthSleepDetailResponse;
import com.obvavik.client.rsp.obj.JkxHealthSleepRes;
import com.obvavik.client.rsp.obj.JkxSleepRecordResponse;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.MyMarkerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The chart area mpchart is emptied and refilled by showDayView, showWeekView and showMonthView,
 * so only one mode's views exist inside it at a time.
 */
public class JkxSleepRecordDetailView extends BaseFrameView implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Set by ButterKnife.bind in initViews; null before that and after the binder's unbind.
     */
    @Bind(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.mpchart)
    LinearLayout mpchart;
    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.right)
    ImageView right;

    private ArrayList<JkxSleepRecordResponse> mSleepRecords;

    private String mMemberId;
    /**
     * Last response given to bindDetail; the card clicks in onClick read its NIGHT and DAYTIME
     * lists.
     */
    private JkxHealthSleepDetailResponse mSleepDetailResponse;
    private String dateType = "1";//1代表日历页类型，2 代表周报表类型，3 代表月报表类型
    /**
     * The single day-string format: request dates, every entry of weekDates and monthDates, and
     * the keys compared in bindDetail all use yyyy-MM-dd.
     */
    private SimpleDateFormat mdfdate = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * One request object, mutated and resent by sendRequest, goPrevious, goNext and
     * onCheckedChanged.
     */
    private SleepDetailRequest request = new SleepDetailRequest();
    public JkxSleepRecordDetailView(Context caller, BaseFrameParams params) {
        super(caller, params);
    }

    @Override
    protected void initViews() {
        // Inflated with no parent; the bind that follows must run before initEvents, which uses
        // mRadioGroup, left and right.
        view = LayoutInflater.from(context).inflate(R.layout.jkx_op_health_report_sleep_view, null);
        ButterKnife.bind(JkxSleepRecordDetailView.this, view);
    }

    @Override
    protected void initData() {
        // initEvents checks RadioButton1 before it registers the checked-change listener, so no
        // request goes out here, and showDayView builds the day cards directly.
        initEvents();
        showDayView();
    }

    private void initEvents(){
        Button leftButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
       // No listener is attached yet, so this check does not call onCheckedChanged.
       mRadioGroup.check( R.id.RadioButton1);
       mRadioGroup.setOnCheckedChangeListener(this);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    //初始报表
    private void setupBarChart(BarChart chart) {
        // Shared setup for both week bar charts: zoom and drag on, no grid lines, no right axis
        // and no legend, at most 12 value labels drawn, and a 2.5-second X animation.
        chart.setPinchZoom(true);
        chart.setDoubleTapToZoomEnabled(true);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.setDescription(""); // 设置描述文字
        chart.setMaxVisibleValueCount(12);
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        XAxis xAxis = chart.getXAxis();// 获取x坐标轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 设置x坐标轴显示位置
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(0.3f);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setAxisLineColor(Color.parseColor("#9CBBD9"));//设置x坐标轴颜色
        // 获取左边y坐标轴
        YAxis yLeft = chart.getAxisLeft();
        yLeft.setDrawAxisLine(false);
        yLeft.setDrawGridLines(false);
        yLeft.setAxisLineWidth(0.3f);
        yLeft.setAxisLineColor(Color.parseColor("#9CBBD9"));//y轴颜色
        // 获取右边y坐标轴
        YAxis yRight = chart.getAxisRight();
        yRight.setEnabled(false);
        // 图例
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        //设置数据显示动画时间
        chart.animateX(2500);
    }
    /**
     * Passes the title back button and the handler to ViewUtils.bindHandler; view must already be
     * inflated by initViews.
     */
    public void setHandler(Handler h_) {
        View left = view.findViewById(R.id.jkx_title_left_btn);
        ViewUtils.bindHandler(left, h_);
    }

    public void setMemberId(final String ID) {
        mMemberId = ID;

    }

    private LineChart mDistanceLineChart;

    /**
     * These card views are created by showDayView and written by the day branch of bindDetail, so
     * they point at live views only while the day layout is shown.
     */
    private LinearLayout nightLayout;//晚上
    private LinearLayout dayLayout;//白天

    private TextView nightSleepTimeView;
    private TextView nightDurationView;
    private TextView nightWakeUpView;
    private TextView nightQualityView;

    private TextView daySleepTimeView;
    private TextView dayDurationView;
    private TextView dayWakeUpView;
    private TextView dayQualityView;

    /**
     * Routes on dateType. Day mode fills the cards from the first NIGHT and DAYTIME item and sets
     * each card's visibility by whether its list has items. Week and month modes first rebuild
     * zero-filled placeholders, one per date, then copy sleep time and quality from each response
     * item whose RECORD_DATE equals a placeholder's DATE. A date with no item stays at 0, and a
     * later item for the same date overwrites an earlier one.
     */
    public void bindDetail(JkxHealthSleepDetailResponse detail_) {
        mSleepDetailResponse = detail_;
        if(dateType .equals("1")) {//-----------------------------------------天
            if (detail_.getNIGHT() != null && detail_.getNIGHT().size() > 0) {
                nightLayout.setVisibility(View.GONE);
                JkxHealthSleepRes sleepItem = (JkxHealthSleepRes) detail_.getNIGHT().get(0);
                nightSleepTimeView.setText(DateUtils2.formatDate(sleepItem.getSLEEP()));
                nightWakeUpView.setText(DateUtils2.formatDate(sleepItem.getGET_UP()));
                nightDurationView.setText(DateUtils2.formatDuration(sleepItem.getSLEEP_TIME()));
                nightQualityView.setText(sleepQualityText(sleepItem.getSLEEP_QUALITY()));
            } else {
                nightLayout.setVisibility(View.VISIBLE);
            }

            if (detail_.getDAYTIME() != null && detail_.getDAYTIME().size() > 0) {
                dayLayout.setVisibility(View.GONE);
                JkxHealthSleepRes dayItem = (JkxHealthSleepRes) detail_.getDAYTIME().get(0);
                daySleepTimeView.setText(DateUtils2.formatDate(dayItem.getSLEEP()));
                dayWakeUpView.setText(DateUtils2.formatDate(dayItem.getGET_UP()));
                dayDurationView.setText(DateUtils2.formatDuration(dayItem.getSLEEP_TIME()));
                dayQualityView.setText(sleepQualityText(dayItem.getSLEEP_QUALITY()));
            } else {
                dayLayout.setVisibility(View.VISIBLE);
            }
            //------------------------------------------------------------周
        }else if(dateType .equals("2")){
                resetWeekRecords();
                // Every response item is compared against all seven placeholders, so the order of
                // the response does not matter.
                for (int i = 0; i < detail_.getNIGHT().size(); i++) {
                    JkxHealthSleepRes sleepItem = (JkxHealthSleepRes) detail_.getNIGHT().get(i);
                    for (int j = 0; j < weekNightRecords.size(); j++) {
                        JkxHealthSleepRes browseDataItem = weekNightRecords.get(j);
                        if (browseDataItem.getDATE().equals(sleepItem.getRECORD_DATE())) {
                            browseDataItem.setSLEEP_TIME(sleepItem.getSLEEP_TIME());
                            browseDataItem.setRECORD_DATE(sleepItem.getRECORD_DATE());
                            browseDataItem.setSLEEP_QUALITY(sleepItem.getSLEEP_QUALITY());
                        }
                    }
                }

                for (int i = 0; i < detail_.getDAYTIME().size(); i++) {
                    JkxHealthSleepRes sleepItem = (JkxHealthSleepRes) detail_.getDAYTIME().get(i);
                    for (int j = 0; j < weekDayRecords.size(); j++) {
                        JkxHealthSleepRes browseDataItem = weekDayRecords.get(j);
                        if (browseDataItem.getDATE().equals(sleepItem.getRECORD_DATE())) {
                            browseDataItem.setSLEEP_TIME(sleepItem.getSLEEP_TIME());
                            browseDataItem.setRECORD_DATE(sleepItem.getRECORD_DATE());
                            browseDataItem.setSLEEP_QUALITY(sleepItem.getSLEEP_QUALITY());
                        }
                    }
                }
                // Night and daytime go to separate charts; invalidate redraws each with its new
                // data.
                weekMoonChart.setData(buildBarData(weekNightRecords));
                weekMoonChart.invalidate();
                weekSunChart.setData(buildBarData(weekDayRecords));
                weekSunChart.invalidate();

            //----------------------------------------------------------------------月
        }else{
            // Placeholders come from monthDates as last built by refreshMonthDates, so they follow
            // the month currently held in monthCalendar.
            resetMonthRecords();
            for (int i = 0; i < detail_.getNIGHT().size(); i++) {
                JkxHealthSleepRes sleepItem = (JkxHealthSleepRes) detail_.getNIGHT().get(i);
                for (int j = 0; j < monthNightRecords.size(); j++) {
                    JkxHealthSleepRes browseDataItem = monthNightRecords.get(j);
                    if (browseDataItem.getDATE().equals(sleepItem.getRECORD_DATE())) {
                        browseDataItem.setSLEEP_TIME(sleepItem.getSLEEP_TIME());
                        browseDataItem.setSLEEP_QUALITY(sleepItem.getSLEEP_QUALITY());
                    }
                }
            }
            for (int i = 0; i < detail_.getDAYTIME().size(); i++) {
                JkxHealthSleepRes sleepItem = (JkxHealthSleepRes) detail_.getDAYTIME().get(i);
                for (int j = 0; j < monthDayRecords.size(); j++) {
                    JkxHealthSleepRes browseDataItem = monthDayRecords.get(j);
                    if (browseDataItem.getDATE().equals(sleepItem.getRECORD_DATE())) {
                        browseDataItem.setSLEEP_TIME(sleepItem.getSLEEP_TIME());
                        browseDataItem.setSLEEP_QUALITY(sleepItem.getSLEEP_QUALITY());
                    }
                }
            }
            // Both series share one line chart, whose x labels are taken from the night list.
            mDistanceLineChart.setData(buildLineData(monthNightRecords , monthDayRecords));
            mDistanceLineChart.invalidate();
        }
    }


    /**
     * Turns minutes into hours per day: a SLEEP_TIME of "450" gives 7.5 before DateUtils2.roundTo
     * is applied with 1. Index i is the x position, so night point i and day point i both sit over
     * label i. Labels come from the night list only, with "-" turned into "/". Placeholders start
     * at "0", so days with no response item plot as 0 hours.
     */
    private LineData buildLineData(ArrayList<JkxHealthSleepRes> spos_nightData ,ArrayList<JkxHealthSleepRes> spos_sunData){
        ArrayList<Entry> yValsMoon = new ArrayList<Entry>();
        ArrayList<Entry> yValsSun = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();

        for(int i = 0;i < spos_nightData.size();i++) {
            int pos = i;
            float sleep = DateUtils2.roundTo(Float.parseFloat(spos_nightData.get(i).getSLEEP_TIME()) / 60f, 1);

            yValsMoon.add(new Entry(sleep, pos));
            xVals.add(DateUtils2.formatDay(spos_nightData.get(i).getDATE()).replace("-", "/"));

        }
        for (int i = 0;i<spos_sunData.size();i++) {
            int pos = i;
            float sun = DateUtils2.roundTo(Float.parseFloat(spos_sunData.get(i).getSLEEP_TIME()) / 60f, 1);
            yValsSun.add(new Entry(sun, pos));
        }
        LineDataSet sleepMoonSet = new LineDataSet(yValsMoon, "晚上");
        sleepMoonSet.setColor(Color.parseColor("#999999"));
        sleepMoonSet.setDrawCubic(false);
        sleepMoonSet.setCubicIntensity(0.2F);
        sleepMoonSet.setDrawCircles(false);
        sleepMoonSet.setDrawValues(false);
        sleepMoonSet.setDrawHorizontalHighlightIndicator(false);
        LineDataSet sleepSunSet = new LineDataSet(yValsSun, "白天");
        sleepSunSet.setColor(Color.parseColor("#F5A623"));
        sleepSunSet.setDrawCubic(false);
        sleepSunSet.setCubicIntensity(0.2F);
        sleepSunSet.setDrawCircles(false);
        sleepSunSet.setDrawValues(false);
        sleepSunSet.setDrawHorizontalHighlightIndicator(false);
        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
        sets.add(sleepMoonSet);
        sets.add(sleepSunSet);
        LineData data = new LineData(xVals, sets);
        return data;
    }

    /**
     * "1" gives good, "2" general and "3" poor. Null, empty or any other code, including the
     * placeholder "0", gives an empty string.
     */
    private String sleepQualityText(final String quality) {
        String qualityText = "";
        if (TextUtils.isEmpty(quality)) {
            qualityText = "";
            return qualityText;
        }
        switch (quality) {
            case "3"://差
                qualityText = "差";
                break;
            case "2"://一般
                qualityText = "一般";
                break;
            case "1"://良好
                qualityText = "良好";
                break;
            default:
                break;
        }
        return qualityText;
    }
    /**
     * Matches only when the whole string is ASCII digits. The empty string also matches, while
     * "7.5", "-1" or " 450" do not.
     */
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
    /**
     * One bar per record in list order, with height in hours: "450" minutes gives 7.5. A
     * SLEEP_TIME that is blank after trim, or not all digits, stays "0", so "7.5" draws as 0. The
     * same list goes to SleepBarDataSet so bar i is coloured from record i.
     */
    private BarData buildBarData(List<JkxHealthSleepRes> dataList) {
        List<BarEntry> moonYVals = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < dataList.size(); i++) {
            // 空值或非数字按 0 处理
            String str = "0";
            xVals.add(DateUtils2.formatDay(dataList.get(i).getDATE()));
            if("".equals(dataList.get(i).getSLEEP_TIME().trim())) {
                str = "0";
            }else if(isNumeric(dataList.get(i).getSLEEP_TIME())) {
                str = dataList.get(i).getSLEEP_TIME();
            }
            moonYVals.add(new BarEntry(Float.valueOf(str)/60.f, i));
        }
        List<BarDataSet> barDataSets = new ArrayList<>();
        SleepBarDataSet moonSet = new SleepBarDataSet(moonYVals, "", dataList);
        // The order matters: SleepBarDataSet.getColor takes index 0 for quality "1", index 1 for
        // "2", and index 2 for everything else.
        moonSet.setColors(new int[]{
                context.getResources().getColor(R.color.sleep_well),
                context.getResources().getColor(R.color.sleep_general),
                context.getResources().getColor(R.color.sleep_bad),
        });
        // 70% of each slot is left as gap, which gives narrow bars.
        moonSet.setBarSpacePercent(70f);
        barDataSets.add(moonSet);
        BarData data = new BarData(xVals, barDataSets);
        data.setValueTextSize(10f);
        return data;
    }

    // 按睡眠质量选择柱子颜色
    public class SleepBarDataSet extends BarDataSet {

        /**
         * Same list and same order as the bar entries, so the index passed to getColor points at
         * the matching record.
         */
        private List<JkxHealthSleepRes> records;

        public SleepBarDataSet(List<BarEntry> yVals, String label, List<JkxHealthSleepRes> data_) {
            super(yVals, label);
            records = data_;
        }

        @Override
        public int getColor(int index) {
            // Quality "3" and the placeholder "0" both fall through to the last branch and take
            // the third colour.
            if ("1".equals(records.get(index).getSLEEP_QUALITY())) {
                return (Integer) mColors.get(0);
            } else if ("2".equals(records.get(index).getSLEEP_QUALITY())) {
                return (Integer) mColors.get(1);
            } else {
                return (Integer) mColors.get(2);
            }
        }
    }
    /**
     * Always asks for day data. The date is the one given to setSelectedDate if there is one;
     * otherwise initDate supplies today and also sets currentDate and the label. The member id is
     * whatever setMemberId stored.
     */
    public void sendRequest() {
        request.setMemberId(mMemberId);
        request.setDateType("1");
        if (TextUtils.isEmpty(selectedDate)) {
            String date = initDate();
            request.setDate(date);
        } else {
            request.setDate(selectedDate);
        }
        callback.onPageResult(1, request);
    }

    @Override
    public void onClick(View v_) {
        switch (v_.getId()) {
            case R.id.left:
//                请求数据
                goPrevious();
                break;
            case R.id.right:
                // In day mode the forward arrow does nothing when the next day would be later than
                // now. Week and month modes move forward with no such check.
                if(dateType .equals("1")){
                    if(canMoveToNextDay(currentDate)){
                         goNext();
                    }
                }else {
                    goNext();

                }
                break;
            case R.id.jkx_title_left_btn:
                callback.onPageResult(0, null);
                break;
            case R.id.ll_sleep_moon_x://夜晚睡眠
                // Opens the detail of the first night item of the last bound response, and only
                // when that list has items.
                if (mSleepDetailResponse.getNIGHT().size() > 0) {
                    openSleepDetail((JkxHealthSleepRes) mSleepDetailResponse.getNIGHT().get(0));
                }
                break;
            case R.id.ll_sleep_moon://夜晚记录
                // The night card opens the record list with day_type "1" for the shown day; the
                // daytime card below uses "2".
                String date = mdfdate.format(currentDate);
                openRecordDetail("1", date);
                break;
            case R.id.ll_sleep_sun_x://白天睡眠
                if (mSleepDetailResponse.getDAYTIME().size() > 0) {
                    openSleepDetail((JkxHealthSleepRes) mSleepDetailResponse.getDAYTIME().get(0));
                }
                break;
            case R.id.ll_sleep_sun://白天记录
                String date1 = mdfdate.format(currentDate);
                openRecordDetail("2", date1);
                break;
        }
    }

    private void openRecordDetail(final String dayType, final String date) {
        Bundle extras = new Bundle();
        extras.putString("member_id", mMemberId);
        extras.putString("day_type", dayType);
        extras.putString("recode_date", date);
        callback.onPageResult(3, extras);
    }

    /**
     * putSerializable accepts the record, so JkxHealthSleepRes is Serializable; it is sent whole
     * under day_sleep_detail with code 3.
     */
    public void openSleepDetail(final JkxHealthSleepRes data) {
        Bundle extras = new Bundle();
        extras.putString("member_id", mMemberId);
        extras.putSerializable("day_sleep_detail", data);
        callback.onPageResult(3, extras);
    }

    /**
     * Swaps in a fresh day layout and re-finds the text views and card layouts that bindDetail
     * writes to. Both outer cards and inner blocks send clicks to onClick: outer ones open the
     * record list, inner ones open a single sleep's detail.
     */
    private void showDayView() {
        mpchart.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        View dayView = inflater.inflate(R.layout.jkx_sleep_record_detail_view, null);
        nightLayout = (LinearLayout) dayView.findViewById(R.id.ll_sleep_moon);
        LinearLayout nightInnerLayout = (LinearLayout) dayView.findViewById(R.id.ll_sleep_moon_x);
        LinearLayout dayInnerLayout = (LinearLayout) dayView.findViewById(R.id.ll_sleep_sun_x);
        dayLayout = (LinearLayout) dayView.findViewById(R.id.ll_sleep_sun);

        nightSleepTimeView = (TextView) dayView.findViewById(R.id.sleep_time);
        nightDurationView = (TextView) dayView.findViewById(R.id.tv_sleep_duration);
        nightWakeUpView = (TextView) dayView.findViewById(R.id.wake_up_time);
        nightQualityView = (TextView) dayView.findViewById(R.id.tv_sleep_quality);

        daySleepTimeView = (TextView) dayView.findViewById(R.id.sleep_time_sun);
        dayDurationView = (TextView) dayView.findViewById(R.id.tv_sleep_duration_sun);
        dayWakeUpView = (TextView) dayView.findViewById(R.id.wake_up_time_sun);
        dayQualityView = (TextView) dayView.findViewById(R.id.tv_sleep_quality_sun);

        nightLayout.setOnClickListener(this);
        dayLayout.setOnClickListener(this);
        nightInnerLayout.setOnClickListener(this);
        dayInnerLayout.setOnClickListener(this);
        mpchart.addView(dayView);
    }

    /**
     * Static, so every instance of this view shares it. Set by initDate, setSelectedDate and the
     * day arrows; read by the forward check and the card clicks.
     */
    private static Date currentDate ;
    private String selectedDate;
    /**
     * Expects yyyy-MM-dd. If parsing fails, currentDate keeps its old value, but selectedDate and
     * the label still take val.
     */
    public void setSelectedDate(String val){    //yyyy-MM-dd
        selectedDate = val;
        try {
            currentDate = mdfdate.parse(val);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        time.setText(val.replace("-", "."));
    }
    /**
     * Sets the day to the present instant, time of day included, and returns it as yyyy-MM-dd.
     */
    private String initDate() {
        currentDate = new Date();
        time.setText(mdfdate.format(currentDate).replace("-", "."));
        return mdfdate.format(currentDate);
    }
    /**
     * Returns the following day and also writes it to the label as yyyy.MM.dd; the caller stores
     * the result.
     */
    private Date nextDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, 1);
        date = calendar.getTime();
        String next = mdfdate.format(date);
        time.setText(next.replace("-", "."));
        return date;
    }

    /**
     * True only when date plus one day is not after the present instant. A currentDate taken from
     * initDate carries the current time, so adding a day puts it after now and the check fails. A
     * past day parsed at midnight can step forward up to today's midnight.
     */
    private boolean canMoveToNextDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, 1);
        Date nextDate = calendar.getTime();
        return !nextDate.after(new Date());
    }

    private Date previousDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -1);
        date = calendar.getTime();
        String previous = mdfdate.format(date);
        time.setText(previous.replace("-", "."));
        return date;
    }

    /**
     * Steps back one unit of the current mode and requests it. Day mode sets date; week mode sets
     * start and end from weekDates, which onCheckedChanged fills with seven entries when the week
     * tab is picked; month mode sets a yyyy-MM month.
     */
    private void goPrevious() {
        if(dateType .equals("1")) {
            currentDate = previousDay(currentDate);
            request.setDate(mdfdate.format(currentDate));
        }else if(dateType .equals("2")){//周
            previousWeek();
            request.setStartDate(weekDates.get(0));
            request.setEndDate(weekDates.get(6));
        }else{
            request.setMonth(previousMonth());
        }
        callback.onPageResult(1, request);
    }

    /**
     * Steps forward one unit, the mirror of goPrevious. The day-mode limit is checked in onClick,
     * not here.
     */
    private void goNext() {
        if(dateType .equals("1")) {
            currentDate = nextDay(currentDate);
            request.setDate(mdfdate.format(currentDate));
        }else if(dateType .equals("2")){
            nextWeek();
            request.setStartDate(weekDates.get(0));
            request.setEndDate(weekDates.get(6));
        }
        else{
            request.setMonth(nextMonth());
        }
        callback.onPageResult(1, request);
    }

    private BarChart weekMoonChart;
    private BarChart weekSunChart;
    /**
     * The week layout is added to mpchart before the charts are looked up, because the lookup
     * searches from the root view, which holds them only once they are attached.
     */
    private void showWeekView() {
        mpchart.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        View weekView = inflater.inflate(R.layout.jkx_op_health_report_sleep_week_view, null);
        mpchart.addView(weekView);
        weekMoonChart = (BarChart) view.findViewById(R.id.week_bar_moon);
        weekSunChart = (BarChart) view.findViewById(R.id.week_bar_sun);
     //设置柱状图
        setupBarChart(weekMoonChart);
        setupBarChart(weekSunChart);
    }
    /**
     * After refreshWeekDates this sits on the Monday of the shown week, so adding or subtracting
     * seven days lands on the next or previous Monday.
     */
    private Calendar weekCalendar = Calendar.getInstance();
    private ArrayList<String> weekDates = new ArrayList<>();
    private void previousWeek() {
        weekCalendar.add(Calendar.DATE, -7);
        refreshWeekDates();

    }

    private void nextWeek() {
        weekCalendar.add(Calendar.DATE, 7);
        refreshWeekDates();
    }

    /**
     * Moves weekCalendar back to Monday, records seven yyyy-MM-dd days, then steps back seven so
     * the calendar sits on that Monday again. Starting from a Thursday, it walks back three days,
     * and the label shows Monday to Sunday as yyyy.MM.dd-yyyy.MM.dd.
     */
    private void refreshWeekDates() {
        moveToMonday(weekCalendar);
        weekDates.clear();
        for (int i = 0; i < 7; i++) {
            weekDates.add(mdfdate.format(weekCalendar.getTime()));
            weekCalendar.add(Calendar.DATE, 1);
        }
        weekCalendar.add(Calendar.DATE, -7);
        time.setText(weekDates.get(0).replace("-", ".") + "-" + weekDates.get(6).replace("-", "."));

    }

    /**
     * Walks back one day at a time, at most six steps; a date that is already a Monday is left as
     * it is.
     */
    private void moveToMonday(Calendar date) {
        while (date.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            date.add(Calendar.DATE, -1);
        }
    }

    private ArrayList<JkxHealthSleepRes> weekNightRecords = new ArrayList<>();
    private ArrayList<JkxHealthSleepRes> weekDayRecords = new ArrayList<>();
    /**
     * One placeholder per week day with sleep time and quality "0". Night and daytime get separate
     * objects, so filling one list never changes the other.
     */
    private void resetWeekRecords() {
        weekNightRecords.clear();
        weekDayRecords.clear();
        for (int i = 0; i < weekDates.size(); i++) {
            JkxHealthSleepRes data = new JkxHealthSleepRes();
            data.setDATE(weekDates.get(i));//当前时间
            data.setSLEEP_TIME("0");
            data.setSLEEP_QUALITY("0");
            weekNightRecords.add(data);
        }
        for (int i = 0; i < weekDates.size(); i++) {
            JkxHealthSleepRes data = new JkxHealthSleepRes();
            data.setDATE(weekDates.get(i));
            data.setSLEEP_TIME("0");
            data.setSLEEP_QUALITY("0");
            weekDayRecords.add(data);
        }
    }


    /**
     * Same as resetWeekRecords, but with one placeholder for each entry of monthDates.
     */
    private void resetMonthRecords() {
        monthNightRecords.clear();
        monthDayRecords.clear();
        for (int i = 0; i < monthDates.size(); i++) {
            JkxHealthSleepRes data = new JkxHealthSleepRes();
            data.setDATE(monthDates.get(i));
            data.setSLEEP_TIME("0");
            data.setSLEEP_QUALITY("0");
            monthNightRecords.add(data);
        }
        for (int i = 0; i < monthDates.size(); i++) {
            JkxHealthSleepRes data = new JkxHealthSleepRes();
            data.setDATE(monthDates.get(i));
            data.setSLEEP_TIME("0");
            data.setSLEEP_QUALITY("0");
            monthDayRecords.add(data);
        }
    }

    /**
     * As in showWeekView, the month layout is attached before linechart is found from the root
     * view; setupLineChart needs mDistanceLineChart to be non-null.
     */
    private void showMonthView() {
        mpchart.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        View monthView = inflater.inflate(R.layout.jkx_op_health_report_sleep_month_view, null);
        mpchart.addView(monthView);
        mDistanceLineChart = (LineChart) view.findViewById(R.id.linechart);

        setupLineChart();
    }
    /**
     * Month line chart setup: pinch zoom off so the axes scale separately, a MyMarkerView for
     * tapped points, about 6 left-axis labels without forcing the count, no right axis, a square
     * legend above the chart on the right, and a 2-second animation on both axes.
     */
    private void setupLineChart() {
        // no description text
        mDistanceLineChart.setDescription("");
        mDistanceLineChart.setTouchEnabled(true);
        mDistanceLineChart.setDragEnabled(true);
        mDistanceLineChart.setScaleEnabled(true);
        mDistanceLineChart.setPinchZoom(false);
        // create a custom MarkerView and specify the layout to use for it
        MyMarkerView markerView = new MyMarkerView(context, R.layout.custom_marker_view);
        mDistanceLineChart.setMarkerView(markerView);

        mDistanceLineChart.setDrawGridBackground(false);//不显示边框
        XAxis xAxis = mDistanceLineChart.getXAxis();// 获取x坐标轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 设置x坐标轴显示位置
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setSpaceBetweenLabels(1);

       //y轴
        mDistanceLineChart.getAxisLeft().setLabelCount(6, false);
        mDistanceLineChart.getAxisRight().setEnabled(false);
        //图例
        Legend legend = mDistanceLineChart.getLegend();
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);

        mDistanceLineChart.animateXY(2000, 2000);
        mDistanceLineChart.invalidate();
    }

    private ArrayList<JkxHealthSleepRes> monthNightRecords = new ArrayList<>();
    private ArrayList<JkxHealthSleepRes> monthDayRecords = new ArrayList<>();
    /**
     * After refreshMonthDates this is on day 1 of the shown month, so adding or subtracting a
     * month never clamps a late day such as the 31st.
     */
    private Calendar monthCalendar = Calendar.getInstance();

    /**
     * Returns the month as yyyy-MM for the request, writes it as yyyy.MM to the label, and
     * rebuilds monthDates.
     */
    private String initMonth() {
        time.setText(monthSdf.format(monthCalendar.getTime()).replace("-", "."));
        refreshMonthDates();
        return monthSdf.format(monthCalendar.getTime());
    }

    /**
     * monthCalendar is on day 1 here, so stepping back one month cannot skip a month or clamp the
     * day.
     */
    private String previousMonth() {
        monthCalendar.add(Calendar.MONTH, -1);
        time.setText(monthSdf.format(monthCalendar.getTime()).replace("-", "."));
        refreshMonthDates();
        return monthSdf.format(monthCalendar.getTime());
    }

    private String nextMonth() {
        monthCalendar.add(Calendar.MONTH, 1);
        time.setText(monthSdf.format(monthCalendar.getTime()).replace("-", "."));
        refreshMonthDates();
        return monthSdf.format(monthCalendar.getTime());
    }

    /**
     * Sets day 1, then rolls DATE back by one. Roll wraps within the month without changing MONTH
     * or YEAR, so in a 30-day month day 1 becomes 30. This leaves monthCalendar on the last day,
     * which is why refreshMonthDates sets day 1 again right after the call.
     */
    private int getMaxDayOfMonth() {
        monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        monthCalendar.roll(Calendar.DATE, -1);
        int maxDate = monthCalendar.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * Fills monthDates with every day of the month as yyyy-MM-dd, then subtracts the same count so
     * the calendar is back on day 1. A 31-day month adds 31 strings and steps back 31 days.
     */
    private void refreshMonthDates() {
        monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        monthDates.clear();

        int monthDays = getMaxDayOfMonth();
        monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < monthDays; i++) {
            monthDates.add(mdfdate.format(monthCalendar.getTime()));
            monthCalendar.add(Calendar.DATE, 1);
        }
        monthCalendar.add(Calendar.DATE, -monthDays);
    }

    private ArrayList<String> monthDates = new ArrayList<>();
    private SimpleDateFormat monthSdf = new SimpleDateFormat("yyyy-MM");
    /**
     * Each tab swaps the chart area, resets its own date state to today, sets dateType and sends a
     * fresh request with code 1. dateType is set before the request goes out, so the reply reaches
     * the matching branch of bindDetail.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId){
            case R.id.RadioButton1:
                showDayView();
                initDate();
                dateType = "1";
                //请求数据
                request.setDateType(dateType);
                request.setDate(initDate());
                request.setMemberId(mMemberId);
                callback.onPageResult(1, request);
                break;
            case R.id.RadioButton2:
                showWeekView();
                // The calendar is reset to today first; refreshWeekDates then moves it to this
                // week's Monday and fills weekDates before entries 0 and 6 are read.
                weekCalendar.setTime(new Date());
                refreshWeekDates();
                dateType = "2";
                request.setDateType(dateType);
                request.setMemberId(mMemberId);
                request.setStartDate(weekDates.get(0));
                request.setEndDate(weekDates.get(6));
                callback.onPageResult(1, request);
                break;
            case R.id.RadioButton3:
                showMonthView();
                // The calendar is set to today; initMonth then moves it to day 1 and builds
                // monthDates, which later feed resetMonthRecords.
                monthCalendar.setTime(new Date());
                initMonth();
                dateType = "3";
                //请求数据
                request.setDateType(dateType);
                request.setMemberId(mMemberId);
                request.setMonth(initMonth());
                callback.onPageResult(1, request);
                break;
            default:
                break;
        }
    }
}
