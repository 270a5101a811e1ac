/*
 * Shows one member's exercise entries for a day, with their calorie total, a toggled Caldroid
 * calendar and swipe menus on the rows. Loading goes out through the page callback:
 * requestSportList and requestHealthRecords hand request objects to the host, and showSports and
 * markRecordedDates take the results. sports is the single list shared by the adapter, the row
 * popup and deletion; selectedIndex links a tapped row to deleteSelectedSport. ButterKnife binding
 * in initViews, then initData, then showCalendar must all happen before a title tap can open the
 * calendar.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.DiaryRequest;
import com.obvavik.client.request.obj.DiaryListRequest;
import com.obvavik.client.rsp.obj.JkxHealthDiaryResponse;
import com.obvavik.client.rsp.obj.JkxHealthDiaryResponseList;
import com.obvavik.client.rsp.obj.JkxSportHomeResponse;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.SportPopupWindow;
import com.obvavik.client.view.swipeMenulistview.SwipeMenuListViewForScrollView;
import com.roomorama.caldroid.CaldroidFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import me.grantland.widget.AutofitTextView;

public class JkxSportHomeView extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener {

    SportAdapter adapter;
    /**
     * Stays null until the first non-empty showSports; the adapter treats null as an empty list.
     */
    private ArrayList<JkxSportHomeResponse> sports;


    @Bind(R.id.bt_add_sport)
    Button btAddSport;
    /**
     * Found by hand in setupTitleBar rather than bound, so it is null until that method runs.
     */
    TextView calendarTitle;

    boolean calendarShown = false;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The day the list shows; requestSportList fills it with today when empty, and the add-sport
     * bundle carries it.
     */
    String date;
    @Bind(R.id.tv_kcal)
    AutofitTextView tvKcal;
    @Bind(R.id.hint_view)
    View hintView;
    private CaldroidFragment calendarFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    String memberId;
    private int kcalTotal;
    @Bind(R.id.Jkx_drag_listview)
    com.obvavik.client.view.swipeMenulistview.SwipeMenuListViewForScrollView JkxDragListview;
    @Bind(R.id.ll_default_prompt)
    LinearLayout llDefaultPrompt;

    public JkxSportHomeView(Context context, PageCallback callBack) {
        super(context, callBack);

    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_sport_home, null);
        // Fills every @Bind field from the inflated layout; initData uses JkxDragListview and
        // btAddSport, so this must come first.
        ButterKnife.bind(this, view);
    }

    final void showCalendarDownArrow() {
        Drawable img = context.getResources().getDrawable(
                R.drawable.calendar_down);
        // Compound drawables need explicit bounds, here the drawable's own minimum size, placed
        // right of the title with 10px padding.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        calendarTitle.setCompoundDrawablePadding(10);
        calendarTitle.setCompoundDrawables(null, null, img, null);
    }

    private void showCalendarUpArrow() {
        Drawable img = context.getResources().getDrawable(R.drawable.calendar_up);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        calendarTitle.setCompoundDrawablePadding(10);
        calendarTitle.setCompoundDrawables(null, null, img, null);
    }

    @Override
    protected void initData() {
        // setupTitleBar must run first because it assigns calendarTitle, which the next two steps
        // use.
        setupTitleBar();
        setupListView();

        showCalendarDownArrow();
        // Replaces the sport label set in setupTitleBar; the down arrow marks the calendar as
        // closed.
        calendarTitle.setText("今天");

        setupMenu();
    }

    private void setupListView() {
        adapter = new SportAdapter();
        JkxDragListview.setAdapter(adapter);
        btAddSport.setOnClickListener(this);
        JkxDragListview.setEnableRefresh(false);
        JkxDragListview.setOnItemClickListener(this);
    }

    private void setupTitleBar() {
        Button leftButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);

        Button righttButton = (Button) view.findViewById(R.id.jkx_title_right_btn);
        righttButton.setVisibility(View.VISIBLE);
        righttButton.setBackgroundResource(R.drawable.three_point);
        righttButton.setOnClickListener(this);

        calendarTitle = (TextView) view.findViewById(R.id.jkx_title_center_calendar);
        calendarTitle.setText("运动");
        calendarTitle.setVisibility(View.VISIBLE);
        calendarTitle.setOnClickListener(this);
    }


    public void setupMenu() {
        // step 1. create a MenuCreator
        SportHomeMenuCreator creator = new SportHomeMenuCreator(this);
        // set creator
        JkxDragListview.setMenuCreator(creator);

        // step 2. listener item click event
        JkxDragListview.setOnMenuItemClickListener(new SportHomeMenuItemClickListener(this));
    }

    /**
     * -1 means no row tapped yet; onItemClick stores the sports index of the tapped row here.
     */
    int selectedIndex = -1;

    public void deleteSelectedSport() {
        if (selectedIndex != -1) {
            // Removes the entry only locally and redraws; e.g. tapping position 2 sets index 1,
            // and deletion drops sports[1] and recomputes the total.
            sports.remove(selectedIndex);
            showSports(sports);
        }
    }

    public void bindTitleHandler(Handler handler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_left_btn), handler);
    }

    public void showCalendar(Bundle savedInstanceState, FragmentManager fragmentManager) {
        // attachCalendar and detachCalendar use the manager and fragment stored here, so this must
        // run before the title is tapped.
        this.fragmentManager = fragmentManager;

        calendarFragment = new CaldroidFragment();
        if (savedInstanceState != null) {
            // A saved state restores the calendar as it was; otherwise it opens on the current
            // month, with swipe and a fixed six-week grid.
            calendarFragment.restoreStatesFromKey(savedInstanceState, "CALDROID_SAVED_STATE");
        } else {
            Bundle args = new Bundle();
            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; in March this yields 2 + 1
            // = 3.
            args.putInt("month", cal.get(Calendar.MONTH) + 1);
            args.putInt("year", cal.get(Calendar.YEAR));
            args.putBoolean("enableSwipe", true);
            args.putBoolean("sixWeeksInCalendar", true);
            calendarFragment.setArguments(args);
        }
        SportCalendarListener calendarListener = new SportCalendarListener(this);
        calendarFragment.setCaldroidListener(calendarListener);
    }

    private void attachCalendar() {
        transaction = fragmentManager.beginTransaction();

        transaction.replace(R.id.calendar, calendarFragment);
        // The commit goes through even after the host has saved its state; the cost is that this
        // change is not kept if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    final void detachCalendar() {
        transaction = fragmentManager.beginTransaction();
        transaction.remove(calendarFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * One request object is reused for every load; only its date and member id change.
     */
    DiaryRequest diaryRequest = new DiaryRequest();

    public void requestSportList() {
        if (TextUtils.isEmpty(date)) {
            date = DateUtils2.formatDate(new Date());
        }
        diaryRequest.setDate(date);
        diaryRequest.setMemberId(memberId);
        // Code 1 hands the request to the host; rows appear only once showSports receives the
        // result.
        callback.onPageResult(1, diaryRequest);
    }


    public void showSports(ArrayList<JkxSportHomeResponse> arrayList) {
        // The input is copied first: refreshSports and deleteSelectedSport pass sports itself, and
        // sports.clear() would otherwise empty the source before addAll.
        ArrayList<JkxSportHomeResponse> response = new ArrayList<>();
        kcalTotal = 0;
        // For null or empty input only the prompt is shown and the total becomes 0; sports and the
        // adapter are left as they were.
        if (arrayList == null || arrayList.size() == 0) {
            setListVisible(false);
        } else {
            setListVisible(true);
            response.addAll(arrayList);
            if (sports == null) {
                sports = new ArrayList<>();
            }
            sports.clear();
            sports.addAll(response);
            for (int i = 0; i < sports.size(); i++) {
                // Sums KILOCALORIE as whole numbers; for example, entries of 120 and 80 show 200.
                kcalTotal += Integer.valueOf(arrayList.get(i).getKILOCALORIE());
            }
            adapter.notifyDataSetChanged();
        }
        tvKcal.setText(kcalTotal + "");
    }

    public void refreshSports() {
        showSports(sports);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View itemView, int i, long l) {
        // The list position runs one ahead of the sports index, so position 1 opens sports[0].
        selectedIndex = i - 1;
        JkxSportHomeResponse data = sports.get(i - 1);
        SportPopupWindow popupWindow = new SportPopupWindow(context);
        // Opens the popup in edit mode for the tapped record, with a delete action;
        // SportPopupCallback gets the record and the popup to act on.
        popupWindow.setPopTitle("修改运动");
        popupWindow.deleteDisplay("删除这条记录");
        popupWindow.setProject_type("1");
        popupWindow.setPopData(data.getEXERCISE_IMG(), data.getEXERCISE_NAME(), data.getEXERCISE_KILOCALORIE(), data.getKILOCALORIE(), data.getTIME_LENGTH(), "分钟");
        popupWindow.setPopupWindowListener(new SportPopupCallback(this, data, popupWindow));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public class SportAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return sports == null ? 0 : sports.size();
        }

        @Override
        public Object getItem(int position) {
            return sports == null ? null : sports.get(position);
        }


        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SportItemHolder holder;
            // Rows are recycled: a new row inflates its layout and keeps its subviews in a holder
            // tag, and a reused row takes the holder back from that tag.
            if (null == convertView) {
                holder = new SportItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.jkx_sport_home_item,
                        null);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_img);
                holder.projectView = (TextView) convertView
                        .findViewById(R.id.tv_sport_project);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_sport_time);
                holder.kcalView = (TextView) convertView.findViewById(R.id.tv_sport_kcal);
                convertView.setTag(holder);
            } else {
                holder = (SportItemHolder) convertView.getTag();
            }

            JkxSportHomeResponse data = (JkxSportHomeResponse) getItem(position);
            holder.projectView.setText(data.getEXERCISE_NAME());
            holder.kcalView.setText(data.getKILOCALORIE() + "千卡");
            holder.timeView.setText(DateUtils2.formatDuration(data.getTIME_LENGTH()));
            com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .cacheInMemory() // 下载的图片缓存在内存中
                    .cacheOnDisc() // 下载的图片缓存在SD卡中
                    .showStubImage(R.drawable.yundong_jiazai) // 设置图片在下载期间显示的图片
                    .showImageForEmptyUri(R.drawable.yundong_jiazai)// 设置图片Uri为空或是错误的时候显示的图片
                    .build();

            // Loads asynchronously into the recycled icon from the EXERCISE_IMG address, with
            // in-memory and disk caching.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(data.getEXERCISE_IMG(), holder.icon, options);

            return convertView;
        }

        public class SportItemHolder {
            ImageView icon;
            TextView projectView;
            TextView kcalView;
            TextView timeView;
        }
    }

    private void setListVisible(boolean b) {
        // The list is always shown opposite the empty prompt and its hint view.
        if (b) {
            JkxDragListview.setVisibility(View.VISIBLE);
            llDefaultPrompt.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
        } else {
            JkxDragListview.setVisibility(View.GONE);
            llDefaultPrompt.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
        }
    }

    public void setMemberId(String memberId) {
        // Every list, record and add request carries this id, so it must be set before they are
        // made.
        this.memberId = memberId;
    }

    public void requestHealthRecords() {
        // Asks through callback code 6 for this member's diary records of type 2, which
        // markRecordedDates turns into calendar marks.
        DiaryListRequest healthRecordsRequest = new DiaryListRequest();
        healthRecordsRequest.setMemberId(memberId);
        healthRecordsRequest.setType("2");
        callback.onPageResult(6, healthRecordsRequest);
    }

    public void markRecordedDates(JkxHealthDiaryResponseList biaryResponseJsonBean) {
        HashMap<Date, Drawable> dates = new HashMap<Date, Drawable>();
        HashMap<Date, Integer> colorMap = new HashMap<Date, Integer>();
        // This local parser shadows the field; RECORD_DATE strings must use this day format.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Drawable red = context.getResources().getDrawable(R.drawable.bg_circle_pink);
        // Nothing is marked unless IS_EXIST is "1"; among the page's records, only those with
        // IS_RECORD "1" get a pink circle and pink text.
        if ("1".equals(biaryResponseJsonBean.getIS_EXIST())) {
            ArrayList<JkxHealthDiaryResponse> records = biaryResponseJsonBean.getPAGE();
            for (int i = 0; i < records.size(); i++) {
                if ("1".equals(records.get(i).getIS_RECORD())) {
                    Date dt = null;
                    try {
                        dt = dateFormat.parse(records.get(i).getRECORD_DATE());
                        dates.put(dt, red);
                        colorMap.put(dt, R.color.bg_pink);
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            // If showCalendar has not yet created the fragment, the marks built here are
            // discarded.
            if (calendarFragment != null) {
                calendarFragment.setBackgroundDrawableForDates(dates);
                calendarFragment.setTextColorForDates(colorMap);
                calendarFragment.refreshView();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                // Host codes: 0 for back, 3 for the menu with member_id, and 2 for adding a sport
                // with member_id and the current date.
                callback.onPageResult(0, null);
                break;
            case R.id.jkx_title_right_btn:
                Bundle mBundle = new Bundle();
                mBundle.putString("member_id", memberId);
                callback.onPageResult(3, mBundle);
                break;
            case R.id.jkx_title_center_calendar:
                // Each title tap toggles the calendar; the arrow points up while it is attached
                // and down once it is removed.
                if (!calendarShown) {
                    attachCalendar();
                    calendarShown = true;
                    showCalendarUpArrow();
                } else {
                    detachCalendar();
                    calendarShown = false;
                    showCalendarDownArrow();
                }
                break;
            case R.id.bt_add_sport:
                Bundle bundle = new Bundle();
                bundle.putString("member_id", memberId);
                bundle.putString("date", date);
                callback.onPageResult(2, bundle);
                break;

        }
    }
}
