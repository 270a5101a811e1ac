/*
 * Shows one day's diet: a total kilocalorie figure, a swipeable list of food rows grouped by meal
 * type "1" to "4", and a calendar that the title toggles open and closed. Requests go out through
 * callback.onPageResult: code 1 asks for the day's diet, 5 asks for the diary list and 0 is sent
 * on back. Results come back through setFoodList and markDiaryDates. updateItems rebuilds the
 * shared items list and the per-meal kilocalorie fields, and the inner adapter reads both when it
 * draws rows. initViews must bind the layout before initData runs, and initCalendar must run
 * before the title is tapped.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.DietDayRequest;
import com.obvavik.client.request.obj.DiaryListRequest;
import com.obvavik.client.rsp.obj.JkxDietHomeResponse;
import com.obvavik.client.rsp.obj.JkxHealthDiaryResponse;
import com.obvavik.client.rsp.obj.JkxHealthDiaryResponseList;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.ListViewForScrollView;
import com.roomorama.caldroid.CaldroidFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import me.grantland.widget.AutofitTextView;

public class JkxDietHomeView extends BaseLocationView implements View.OnClickListener {
    @Bind(R.id.tv_kcal)
    AutofitTextView tvKcal;
    @Bind(R.id.calendar)
    LinearLayout calendar;
    @Bind(R.id.drag_list)
    ListViewForScrollView dragList;
    /**
     * Looked up by hand in initTitleBar, not bound, so it stays null until initData runs. Both
     * arrow methods need it set.
     */
    TextView calendarTitle;
    String userId;
    /**
     * Date key in yyyy-MM-dd form. requestDietHome fills it with today's date when it is empty,
     * and after that it keeps whatever value it holds.
     */
    String dietDate;
    /**
     * Rows the adapter shows, with meal types kept in the order 1, 2, 3, 4. It is null until the
     * first setFoodList, and the adapter reports zero rows while it is null.
     */
    ArrayList<JkxDietHomeResponse> items;
    private DietItemAdapter adapter;

    private CaldroidFragment calendarFragment;
    private android.support.v4.app.FragmentManager fragmentManager;
    private android.support.v4.app.FragmentTransaction fragmentTransaction;

    /**
     * Reset and summed again on every updateItems. fillValues reads them for each meal header's
     * kilocalorie text.
     */
    private int breakfastKcal, lunchKcal, dinnerKcal, supperKcal;
    boolean calendarExpanded = false;

    boolean loaded;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * A single request object is reused, and each requestDietHome overwrites its key and member
     * id.
     */
    DietDayRequest dietRequest = new DietDayRequest();

    /**
     * -1 means no row is selected, and removeSelected does nothing in that case.
     */
    int selectedPosition = -1;

    public JkxDietHomeView(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_diet_home, null);
        ButterKnife.bind(this, view);
    }

    /**
     * The bounds are set to the drawable's minimum size because setCompoundDrawables, unlike the
     * WithIntrinsicBounds variant, draws nothing without bounds. showUpArrow repeats this with the
     * up image.
     */
    final void showDownArrow() {
        Drawable img = context.getResources().getDrawable(
                R.drawable.calendar_down);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        calendarTitle.setCompoundDrawablePadding(10);
        calendarTitle.setCompoundDrawables(null, null, img, null);
    }

    private void showUpArrow() {
        Drawable img = context.getResources().getDrawable(
                R.drawable.calendar_up);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        calendarTitle.setCompoundDrawablePadding(10);
        calendarTitle.setCompoundDrawables(null, null, img, null);
    }

    @Override
    protected void initData() {
        initTitleBar();
        initAdapter();

        showDownArrow();
        // This overrides the "饮食" title that initTitleBar just set, so the title starts as
        // "today".
        calendarTitle.setText("今天");
    }

    private void initAdapter() {
        adapter = new DietItemAdapter();
        dragList.setAdapter(adapter);
    }

    private void initTitleBar() {
        Button back = (Button) view.findViewById(R.id.jkx_title_left_btn);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        calendarTitle = (TextView) view.findViewById(R.id.jkx_title_center_calendar);
        calendarTitle.setText("饮食");
        calendarTitle.setVisibility(View.VISIBLE);
        calendarTitle.setOnClickListener(this);
    }

    public void bindBackButton(Handler backHandler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_left_btn),backHandler);
    }

    /**
     * When a saved bundle exists, the fragment state is restored from the CALDROID_SAVED_STATE
     * key. Otherwise the calendar opens on the current month. Calendar.MONTH is zero-based, so
     * January (0) is passed as 1. The listener is attached in both cases.
     */
    public void initCalendar(Bundle savedInstanceState, android.support.v4.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        // Setup caldroid fragment
        calendarFragment = new CaldroidFragment();
        if (savedInstanceState != null) {
            calendarFragment.restoreStatesFromKey(savedInstanceState, "CALDROID_SAVED_STATE");
        } else {
            Bundle args = new Bundle();
            Calendar cal = Calendar.getInstance();
            args.putInt("month", cal.get(Calendar.MONTH) + 1);
            args.putInt("year", cal.get(Calendar.YEAR));
            args.putBoolean("enableSwipe", true);
            args.putBoolean("sixWeeksInCalendar", true);

            calendarFragment.setArguments(args);
        }

        final CalendarDateListener listener = new CalendarDateListener(this);

        calendarFragment.setCaldroidListener(listener);
    }

    /**
     * Sends diary type "1" for the current userId to the host with code 5. markDiaryDates is the
     * method that takes a diary list.
     */
    public void requestHealthDiary() {
        DiaryListRequest req= new DiaryListRequest();
        req.setMember(userId);
        req.setDiaryType("1");
        callback.onPageResult(5, req);
    }

    /**
     * Nothing is marked unless IS_EXIST is "1". Each entry whose IS_RECORD is "1" gets the pink
     * circle and the pink colour id on its date. The date is parsed with no time part, so it falls
     * at local midnight. An unparseable date is skipped after its stack trace is printed.
     */
    public void markDiaryDates(JkxHealthDiaryResponseList diaries) {
        HashMap<Date, Drawable> diaryBackgroundForDates = new HashMap<Date, Drawable>();
        HashMap<Date, Integer> diaryTextColorForDates = new HashMap<Date, Integer>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Drawable pinkDrawable = context.getResources().getDrawable(R.drawable.bg_circle_pink);

        if ("1".equals(diaries.getIS_EXIST())) {
            ArrayList<JkxHealthDiaryResponse> list = diaries.getPAGE();
            for (int i = 0; i < list.size(); ++i) {
                if ("1".equals(list.get(i).getIS_RECORD())) {
                    Date dt = null;
                    try {
                        dt = format.parse(list.get(i).getRECORD_DATE());
                        diaryBackgroundForDates.put(dt, pinkDrawable);
                        diaryTextColorForDates.put(dt, R.color.bg_pink);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            // If initCalendar has not run, the fragment is null and the collected maps are dropped
            // without being shown.
            if (calendarFragment != null) {
                calendarFragment.setBackgroundDrawableForDates(diaryBackgroundForDates);
                calendarFragment.setTextColorForDates(diaryTextColorForDates);
                calendarFragment.refreshView();
            }
        }
    }

    /**
     * 显示日历控件
     */
    private void showCalendar() {
        //显示
        fragmentTransaction = fragmentManager.beginTransaction();
        // replace puts the fragment into the calendar container in place of whatever is already
        // there.
        fragmentTransaction.replace(R.id.calendar, calendarFragment);
        // commitAllowingStateLoss still commits after the host's state has been saved, but this
        // change may be lost if that state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏
     */
    final void hideCalendar() {
        fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment instance stays in its field, so the next showCalendar reuses it along with
        // its month and its marks.
        fragmentTransaction.remove(calendarFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Example: on a first call with an empty dietDate, today's date is formatted as yyyy-MM-dd and
     * stored. Later calls reuse that stored value.
     */
    public void requestDietHome() {
        if (TextUtils.isEmpty(dietDate)) {
            dietDate = sdf.format(new Date());
        }

        dietRequest.setKey(dietDate);
        dietRequest.setMemberId(userId);

        callback.onPageResult(1, dietRequest);
    }

    /**
     * The list is created on first use and emptied before updateItems refills it.
     */
    public void setFoodList(ArrayList<JkxDietHomeResponse> foodList) {
        if (items == null)
            items = new ArrayList<>();
        items.clear();

        updateItems(foodList);
    }

    /**
     * The four totals are zeroed, and then items is rebuilt in one of two ways. Example: food rows
     * of type 1 at 200, type 1 at 150 and type 3 at 300 give the rows [b, b, lunch placeholder, d,
     * supper placeholder], totals 350/0/300/0, and "650" shown. Rows whose type is not "1" to "4"
     * are dropped. A kilocalorie string that is not numeric makes Integer.valueOf throw.
     */
    private void updateItems(ArrayList<JkxDietHomeResponse> foodList) {
        breakfastKcal = 0;
        lunchKcal = 0;
        dinnerKcal = 0;
        supperKcal = 0;

        if (foodList == null || foodList.size() == 0) {
            // One placeholder per meal keeps all four meal headers on screen even when no food was
            // logged.
            items.add(new JkxDietHomeResponse("1","0"));
            items.add(new JkxDietHomeResponse("2","0"));
            items.add(new JkxDietHomeResponse("3","0"));
            items.add(new JkxDietHomeResponse("4","0"));
        } else {
            ArrayList<JkxDietHomeResponse> breakfastList = new ArrayList<>();
            ArrayList<JkxDietHomeResponse> lunchList = new ArrayList<>();
            ArrayList<JkxDietHomeResponse> dinnerList = new ArrayList<>();
            ArrayList<JkxDietHomeResponse> supperList = new ArrayList<>();
            for (int i = 0; i < foodList.size(); i++) {
                if ("1".equals(foodList.get(i).getTYPE())) {
                    breakfastList.add(foodList.get(i));
                    breakfastKcal += Integer.valueOf(foodList.get(i).getKILOCALORIE());
                } else if ("2".equals(foodList.get(i).getTYPE())) {
                    lunchKcal += Integer.valueOf(foodList.get(i).getKILOCALORIE());
                    lunchList.add(foodList.get(i));
                } else if ("3".equals(foodList.get(i).getTYPE())) {
                    dinnerKcal += Integer.valueOf(foodList.get(i).getKILOCALORIE());
                    dinnerList.add(foodList.get(i));
                } else if ("4".equals(foodList.get(i).getTYPE())) {
                    supperKcal += Integer.valueOf(foodList.get(i).getKILOCALORIE());
                    supperList.add(foodList.get(i));
                }
            }

            if (breakfastList.size() == 0)
                breakfastList.add(new JkxDietHomeResponse("1","0"));
            if (lunchList.size() == 0)
                lunchList.add(new JkxDietHomeResponse("2","0"));
            if (dinnerList.size() == 0)
                dinnerList.add(new JkxDietHomeResponse("3","0"));
            if (supperList.size() == 0)
                supperList.add(new JkxDietHomeResponse("4","0"));

            // removeSelected and refresh pass items itself as foodList. The grouped copies are
            // built first, so clearing items here does not lose data.
            items.clear();
            items.addAll(breakfastList);
            items.addAll(lunchList);
            items.addAll(dinnerList);
            items.addAll(supperList);
        }

        tvKcal.setText("" + (breakfastKcal + lunchKcal + dinnerKcal + supperKcal));

        // Rows are closed after the data change so that no row is left swiped open at a position
        // that may now hold a different item.
        adapter.notifyDataSetChanged();
        adapter.closeAllItems();
    }

    public void setUserId(String id) {
        userId = id;
    }

    @Override
    public void onClick(View v) {
        // The back button reports code 0. The calendar title toggles the fragment, the expanded
        // flag and the arrow together, so the three stay in step.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(0, null);
                break;
            case R.id.jkx_title_center_calendar:
                if (!calendarExpanded) {
                    showCalendar();
                    calendarExpanded = true;
                    showUpArrow();
                } else {
                    hideCalendar();
                    calendarExpanded = false;
                    showDownArrow();
                }
                break;
            default:
        }
    }

    /**
     * Example: removing the only lunch food leaves lunchList empty on regrouping, so updateItems
     * inserts a lunch placeholder and lowers the totals.
     */
    public void removeSelected() {
        if (selectedPosition != -1) {
            items.remove(selectedPosition);
            updateItems(items);
        }
    }

    /**
     * Regroups the current items and recomputes the totals and kilocalorie text without making a
     * request.
     */
    public void refresh() {
        updateItems(items);
    }

    /**
     * Reads the outer view's items and per-meal totals directly, so updateItems must run before
     * notifyDataSetChanged for rows to match the headers.
     */
    public class DietItemAdapter extends BaseSwipeAdapter {
        final JkxDietHomeView page = JkxDietHomeView.this;

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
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
        public View generateView(final int position, final ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.jkx_diet_home_item, null);
            SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.bottom_wrapper));
            // handling clicking
            swipeLayout.setOnClickListener(new DietItemClickListener(this, position,swipeLayout));
            // handling touching
            swipeLayout.setOnTouchListener(new TouchResetListener(this));
            swipeLayout.addSwipeListener(new SwipeStateListener(this));
            return view;
        }

        @Override
        public void fillValues(int position, View convertView) {
            LinearLayout ll_top = (LinearLayout) convertView.findViewById(R.id.ll_top);
            LinearLayout ll_bom = (LinearLayout) convertView.findViewById(R.id.ll_bom);
            ImageView iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            ImageView iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            ImageView iv_recyle = (ImageView) convertView.findViewById(R.id.trash);
            ImageView iv_add = (ImageView) convertView.findViewById(R.id.add);
            TextView tv_diet_project = (TextView) convertView.findViewById(R.id.tv_diet_project);
            TextView diet_time = (TextView) convertView.findViewById(R.id.project);
            TextView tv_diet_kcal = (TextView) convertView.findViewById(R.id.tv_diet_kcal);
            TextView unit = (TextView) convertView.findViewById(R.id.unit);
            TextView kal = (TextView) convertView.findViewById(R.id.kal);
            View hint_view = convertView.findViewById(R.id.hint_view);
            View view_bottom = convertView.findViewById(R.id.view_bottom);
            View view_top = convertView.findViewById(R.id.view_top);

            // the first entry of each meal type shows the meal header
            int firstVisiblePosition = indexOfType(getTypeAt(position));
            if(position == firstVisiblePosition) {
                ll_top.setVisibility(View.VISIBLE);
                hint_view.setVisibility(View.VISIBLE);
                view_bottom.setVisibility(View.GONE);
            } else {
                view_bottom.setVisibility(View.VISIBLE);
                ll_top.setVisibility(View.GONE);
                hint_view.setVisibility(View.GONE);
            }

            JkxDietHomeResponse response = (JkxDietHomeResponse) getItem(position);
            // Picks the meal label (breakfast, lunch, dinner, late-night snack), its icon, and
            // that meal's total for the header. Any other type leaves these views unchanged.
            switch (response.getTYPE()) {
                case "1":
                    diet_time.setText("早餐");
                    iv_icon.setBackgroundResource(R.drawable.yinshi_zaocan);
                    kal.setText(breakfastKcal + "千卡");
                    break;
                case "2":
                    diet_time.setText("中餐");
                    iv_icon.setBackgroundResource(R.drawable.yinshi_wucan);
                    kal.setText(lunchKcal + "千卡");
                    break;
                case "3":
                    diet_time.setText("晚餐");
                    iv_icon.setBackgroundResource(R.drawable.yinshi_wancan);
                    kal.setText(dinnerKcal + "千卡");
                    break;
                case "4":
                    diet_time.setText("夜宵");
                    iv_icon.setBackgroundResource(R.drawable.diet_index_supper_icon);
                    kal.setText(supperKcal + "千卡");
                    break;
                default:
            }

            // Rows with an empty FOOD_ID, such as the placeholders, show only the meal header and
            // no food line.
            if (TextUtils.isEmpty(response.getFOOD_ID())) {
                ll_bom.setVisibility(View.GONE);
                view_top.setVisibility(View.GONE);
            } else {
                view_top.setVisibility(View.VISIBLE);
                ll_bom.setVisibility(View.VISIBLE);
                tv_diet_project.setText(response.getFOOD_NAME());
                tv_diet_kcal.setText(response.getKILOCALORIE() + "千卡");
                unit.setText(response.getGRAMMAGE() + "g");
                // FOOD_TYPE "1", "2" and "3" choose the green, yellow and red image. Any other
                // value leaves whatever background the view already had.
                switch (response.getFOOD_TYPE()) {
                    case "1":
                        iv_img.setBackgroundResource(R.drawable.yinshi_food_green);
                        break;
                    case "2":
                        iv_img.setBackgroundResource(R.drawable.yinshi_food_yellow);
                        break;
                    case "3":
                        iv_img.setBackgroundResource(R.drawable.yinshi_food_red);
                        break;
                }
            }

            // These listeners are rebuilt on every fill so they capture this row's current
            // position and response, because row views are reused.
            iv_add.setOnClickListener(new RecordClickListener(this, response));
            iv_recyle.setOnClickListener(new DeleteItemClickListener(this, position, response));

            SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
            swipeLayout.setOnClickListener(new DietItemClickListener(this, position, swipeLayout));
        }

        /**
         * A type made only of whitespace becomes "". Any other type is returned untrimmed.
         */
        public String getTypeAt(int position) {
            String type = items.get(position).getTYPE();
            return type.trim().equals("") ? "" : type;
        }

        /**
         * A linear scan that returns the first row of the given type. For "" it returns -1, so
         * rows with a blank type never count as a meal's first row and never show the header.
         */
        public int indexOfType(String type) {
            if (!type.equals("")) {
                for(int i = 0; i < getCount(); ++i) {
                    String t = items.get(i).getTYPE();
                    if (!t.equals("") && t.equals(type))
                        return i;
                }
            }
            return -1;
        }
    }
}
