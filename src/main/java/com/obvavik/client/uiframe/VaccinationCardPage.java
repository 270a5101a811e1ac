/*
 * Shows a child's vaccination card on a two-tab pager, with the card details on page 0 and the
 * vaccination record list on page 1. A title tab strip and an underline image follow the pager.
 * TabPageChangeListener recolours the tab titles and moves the underline by half the screen width
 * for each tab. The host calls setBabyInfo before requestCard, which sends a request under code 2.
 * The result goes to showCard, which fills the card fields and replaces the vaccinations list that
 * VaccinationItemAdapter draws, with an age header on the first row of each age group. Back sends
 * code 1, the bind link sends code 6 with the baby info, and tapping a record is handled by
 * VaccinationItemClickListener.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.VaccinationCardRequest;
import com.obvavik.client.rsp.obj.JkxBabyInfoResponse;
import com.obvavik.client.rsp.obj.JkxVaccinationCardItemResponse;
import com.obvavik.client.rsp.obj.JkxVaccinationCardResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 就诊卡
 */
public class VaccinationCardPage extends BaseFrameView implements View.OnClickListener {
    // 就诊卡信息
    private TextView vaccinationCodeView;// 就诊卡
    private TextView childNameView;// 儿童姓名
    private TextView sexView;// 性别
    private TextView birthdayView;// 出生日期
    private TextView changeInfoSfcardView;
    private TextView hujiAddressView;// 户籍地址
    private TextView xianjuAddressView;// 现居地址
    private TextView chushengshiView;// 出生史
    private TextView guominshiView;// 过敏史
    private TextView jiazhangNameView;// 家长姓名
    private TextView lianxiMethodView;// 联系方式
    private TextView vaccinationAddressView;// 预防接种地点
    private TextView fazhengDateView;// 发证日期
    private TextView jiankaDateView;// 建卡日期

    /**
     * Half of the display width, worked out in computeTabWidth; it multiplies the current tab
     * index to place the underline.
     */
    private int tabWidth;
    private ImageView tabLineView;// 标签头线
    private TextView hospitalNameView;
    private TextView doctorNameView;

    private ScrollView scrollView;// 就诊卡信息父布局
    private LinearLayout noDataLayout;// 无就诊卡信息布局

    private CustomViewPager viewPager;
    /**
     * Index of the selected pager page, 0 or 1. onPageSelected updates it and onPageScrolled reads
     * it.
     */
    private int currentTab = 0;

    private ListView listView;

    private JkxBabyInfoResponse babyInfo;// 本孩子信息

    private VaccinationItemAdapter adapter;
    /**
     * Package-private so that VaccinationItemClickListener can read the tapped record from it. The
     * adapter treats null as empty.
     */
    ArrayList<JkxVaccinationCardItemResponse> vaccinations;
    /**
     * Decides whether updateVaccinations replaces or appends. It starts as true.
     */
    private boolean isRefreshing = true;

    public VaccinationCardPage(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_mymedical_card_view, null);
    }

    /**
     * The tab width is computed first, and initTabs must run before any data method because it
     * creates the pager pages, the card views and the list adapter.
     */
    @Override
    protected void initData() {
        computeTabWidth();
        initTitleBar();
        initTabs();
    }

    public void bindTitleHandler(Handler handler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * Replaces the current records when isRefreshing is true and appends them otherwise. It
     * depends on the adapter created in createListView.
     */
    public void updateVaccinations(ArrayList<JkxVaccinationCardItemResponse> vaccinations) {
        if (this.vaccinations == null) {
            this.vaccinations = new ArrayList<JkxVaccinationCardItemResponse>();
        }
        if (isRefreshing) {
            this.vaccinations.clear();
            this.vaccinations.addAll(vaccinations);
        } else {
            for (int i = 0; i < vaccinations.size(); i++) {
                this.vaccinations.add(vaccinations.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setBabyInfo(JkxBabyInfoResponse babyInfo) {
        this.babyInfo = babyInfo;
    }

    private void initTabs() {
        viewPager = (CustomViewPager) view.findViewById(R.id.attention_viewPager);
        viewPager.setOnPageChangeListener(new TabPageChangeListener());

        RelativeLayout hospitalTab = (RelativeLayout) view.findViewById(R.id.layout_hospital);
        RelativeLayout doctorTab = (RelativeLayout) view.findViewById(R.id.layout_doctor);
        hospitalTab.setOnClickListener(this);
        doctorTab.setOnClickListener(this);
        hospitalNameView = (TextView) hospitalTab.findViewById(R.id.hospital_name);
        doctorNameView = (TextView) doctorTab.findViewById(R.id.doctor_name);
        tabLineView = (ImageView) view.findViewById(R.id.id_iv_tabline);
        // The underline starts at the left edge, under the first tab, to match page 0.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLineView.getLayoutParams();
        lp.leftMargin = 0;
        tabLineView.setLayoutParams(lp);
        // The tab titles are reset to grey before the first one is highlighted, and the same order
        // is used on every page change.
        resetTabColors();
        selectHospitalTab();

        // The pager is built last, after the tab views it updates have been found.
        initPager();
    }

    private void initPager() {
        List<View> pages = new ArrayList<View>();
        View v1 = createCardView();
        View v2 = createListView();
        pages.add(v1);
        pages.add(v2);
        // Page 0 is the card view and page 1 is the record list, and the onClick tab cases rely on
        // this order.
        viewPager.setAdapter(new VaccinationPagerAdapter(pages));
        viewPager.setCurrentItem(0);
    }

    /**
     * Stores references to the card's text views and to the scroll/no-data pair, which showCard
     * later switches between. The bind link is wired to onClick.
     */
    private View createCardView() {
        View view = LayoutInflater.from(context).inflate(R.layout.jkx_vaccination_card_view, null);
        vaccinationCodeView = (TextView) view.findViewById(R.id.vaccination_card_code);
        childNameView = (TextView) view.findViewById(R.id.child_name);
        sexView = (TextView) view.findViewById(R.id.sex);
        birthdayView = (TextView) view.findViewById(R.id.birthday);
        changeInfoSfcardView = (TextView) view.findViewById(R.id.change_info_sfcard);
        hujiAddressView = (TextView) view.findViewById(R.id.huji_address);
        xianjuAddressView = (TextView) view.findViewById(R.id.xianju_address);
        chushengshiView = (TextView) view.findViewById(R.id.chushengshi);
        guominshiView = (TextView) view.findViewById(R.id.guominshi);
        jiazhangNameView = (TextView) view.findViewById(R.id.jiazhang_name);
        lianxiMethodView = (TextView) view.findViewById(R.id.lianxi_method);
        vaccinationAddressView = (TextView) view.findViewById(R.id.vaccination_address);
        fazhengDateView = (TextView) view.findViewById(R.id.fazheng_date);
        TextView bindCode = (TextView) view.findViewById(R.id.bind_code);
        bindCode.setOnClickListener(this);
        scrollView = (ScrollView) view.findViewById(R.id.scroll);
        noDataLayout = (LinearLayout) view.findViewById(R.id.no_data_layout);
        jiankaDateView = (TextView) view.findViewById(R.id.jianka_date);
        return view;
    }

    /**
     * A status of "0" hides the card, shows the no-data layout and displays the server message as
     * a toast. Any other status shows the card, fills the child fields through valueOrNone and
     * replaces the record list with the card's inoculations. In that second case getChild() is
     * dereferenced for every field.
     */
    public void showCard(JkxVaccinationCardResponse card) {
        if ("0".equals(card.getStatus())) {
            scrollView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            ToastUtil.show(context, card.getMsg(), 0);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            vaccinationCodeView.setText(valueOrNone(card.getChild().getChil_cardno()));
            childNameView.setText(valueOrNone(card.getChild().getChil_name()));
            // Only the code "1" gives 男; any other value, including null, gives 女.
            if ("1".equals(card.getChild().getChil_sex())) {
                sexView.setText("男");
            } else {
                sexView.setText("女");
            }
            birthdayView.setText(valueOrNone(card.getChild().getChil_birthday()));
            guominshiView.setText(valueOrNone(card.getChild().getChil_sensitivity()));
            fazhengDateView.setText(valueOrNone(card.getChild().getChil_carddate()));
            jiankaDateView.setText(valueOrNone(card.getChild().getChil_createdate()));
            if (vaccinations == null) {
                vaccinations = new ArrayList<JkxVaccinationCardItemResponse>();
            }
            // Clearing before adding makes showCard replace the records instead of appending to
            // them, whatever isRefreshing holds.
            vaccinations.clear();
            vaccinations.addAll(card.getInoclations());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the placeholder 无 for null or "". The "".equals check comes first and is null-safe,
     * so a null value reaches the second test without throwing. Whitespace-only strings are
     * returned unchanged.
     */
    private String valueOrNone(String value) {
        if ("".equals(value) || value == null) {
            return "无";
        } else {
            return value;
        }
    }

    private View createListView() {
        View v = LayoutInflater.from(context).inflate(R.layout.jkx_already_vaccination_item, null);
        TextView emptyView = (TextView) v.findViewById(R.id.search_empty);
        listView = (ListView) v.findViewById(R.id.finddoctor_list);
        // The adapter is created here, while page 1 is built, so it exists only after initTabs has
        // run.
        adapter = new VaccinationItemAdapter();
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        // The listener keeps a reference to this page and reads vaccinations and callback through
        // it.
        listView.setOnItemClickListener(new VaccinationItemClickListener(this));
        return v;
    }

    private void computeTabWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // For example, a 1080-pixel-wide display gives tabWidth 540, so the underline sits at
        // margin 0 under tab 0 and at margin 540 under tab 1.
        tabWidth = display.getWidth() / 2;
    }

    public void initTitleBar() {
        Button back = (Button) view.findViewById(R.id.jkx_title_left_btn);
        back.setVisibility(View.VISIBLE);
        back.setBackgroundResource(R.drawable.bt_back);
        back.setOnClickListener(this);
        TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
        title.setText("就诊卡");
    }

    /**
     * babyInfo must be set through setBabyInfo first, because its ID is read here.
     */
    public void requestCard() {
        VaccinationCardRequest cardRequest = new VaccinationCardRequest();
        cardRequest.setBabyId(babyInfo.getID());
        callback.onPageResult(2, cardRequest);
    }

    /**
     * Both titles go back to grey, and the select methods then colour only the active one blue.
     */
    private void resetTabColors() {
        hospitalNameView.setTextColor(Color.parseColor("#666666"));
        doctorNameView.setTextColor(Color.parseColor("#666666"));
    }

    private void selectHospitalTab() {
        hospitalNameView.setTextColor(Color.parseColor("#33BAF6"));
    }

    private void selectDoctorTab() {
        doctorNameView.setTextColor(Color.parseColor("#33BAF6"));
    }

    @Override
    public void onClick(View view) {
        // The tab layouts only move the pager, and the recolouring happens later in
        // onPageSelected. The bind link sends code 6 with the stored baby info as a serializable
        // extra.
        switch (view.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
            case R.id.layout_hospital:
                viewPager.setCurrentItem(0);
                break;
            case R.id.layout_doctor:
                viewPager.setCurrentItem(1);
                break;
            case R.id.bind_code:
                Bundle bd = new Bundle();
                bd.putSerializable("vaccination_babay_info", babyInfo);
                callback.onPageResult(6, bd);
        }
    }

    class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int index) {

        }

        @Override
        public void onPageScrolled(int index, float offest, int distence) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLineView
                    .getLayoutParams();
            lp.leftMargin = tabWidth * currentTab;
            tabLineView.setLayoutParams(lp);
        }

        @Override
        public void onPageSelected(int index) {
            resetTabColors();
            currentTab = index;
            switch (currentTab) {
                case 0:
                    selectHospitalTab();
                    break;
                case 1:
                    selectDoctorTab();
                    break;
            }
        }
    }

    class VaccinationPagerAdapter extends android.support.v4.view.PagerAdapter {

        List<View> pages;

        /**
         * Copies the given pages into the adapter's own list, so later changes to the caller's
         * list do not change the pager.
         */
        public VaccinationPagerAdapter(List<View> pages) {
            if (this.pages == null) {
                this.pages = new ArrayList<View>();
            }
            this.pages.clear();
            this.pages.addAll(pages);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = pages.get(position);
            ((ViewPager) container).addView(v, 0);
            return v;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    class VaccinationItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 while vaccinations is null, so the list shows its empty view before
            // showCard or updateVaccinations has run.
            return vaccinations == null ? 0 : vaccinations.size();
        }

        @Override
        public Object getItem(int position) {
            return vaccinations == null ? null : vaccinations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.jkx_already_vaccination_list_item, null);
            }
            VaccinationItemViewHolder holder = (VaccinationItemViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new VaccinationItemViewHolder();
                holder.birthTimeLayout = (LinearLayout) convertView
                        .findViewById(R.id.ifDisplay_birthtime);
                holder.ageView = (TextView) convertView.findViewById(R.id.age);
                holder.timeView = (TextView) convertView.findViewById(R.id.vaccination_time);
                holder.descView = (TextView) convertView.findViewById(R.id.vaccination_desc);
                holder.freeView = (TextView) convertView.findViewById(R.id.free);
                holder.noFreeView = (TextView) convertView.findViewById(R.id.no_free);
                holder.detailView = (TextView) convertView.findViewById(R.id.vaccination_detail_desc);
                convertView.setTag(holder);
            }

            // Show the age header only on the first item of each age group
            if (position == indexOfAge(getAgeAt(position))) {
                // For example, with ages A, A, B at positions 0 to 2, indexOfAge gives 0, 0 and 2,
                // so positions 0 and 2 show the header and position 1 hides it. A blank age gives
                // -1, so that row never shows a header.
                holder.birthTimeLayout.setVisibility(View.VISIBLE);
                holder.ageView.setText(vaccinations.get(position).getInoc_age());
            } else {
                holder.birthTimeLayout.setVisibility(View.GONE);
            }
            JkxVaccinationCardItemResponse vaccination = (JkxVaccinationCardItemResponse) getItem(position);
            holder.descView.setText(vaccination.getInoc_bact_code_name());
            holder.detailView.setText("第" + vaccination.getInoc_time() + "剂");
            holder.timeView.setText(vaccination.getInoc_date());
            // Only "1" shows the free label; any other value, including null, shows the paid
            // label.
            if ("1".equals(vaccination.getInoc_free())) {
                holder.freeView.setVisibility(View.VISIBLE);
                holder.noFreeView.setVisibility(View.GONE);
            } else {
                holder.freeView.setVisibility(View.GONE);
                holder.noFreeView.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        /**
         * Ages made only of whitespace become "", which indexOfAge treats as having no group.
         * Other ages are returned untrimmed.
         */
        public String getAgeAt(int position) {
            String age = vaccinations.get(position).getInoc_age();
            return age.trim().equals("") ? "" : age;
        }

        /**
         * Scans from the start and returns the first row whose raw age equals the given one,
         * skipping rows whose age is "". It returns -1 for "" or when nothing matches. Each call
         * is a linear scan, so drawing every row costs time in proportion to the list size for
         * each row.
         */
        public int indexOfAge(String date) {
            if (!date.equals("")) {
                for (int i = 0; i < getCount(); i++) {
                    String mDatetime = vaccinations.get(i).getInoc_age();
                    if (mDatetime.equals(""))
                        continue;
                    if (mDatetime.equals(date))
                        return i;
                }
                return -1;
            } else
                return -1;
        }

        class VaccinationItemViewHolder {
            LinearLayout birthTimeLayout;
            TextView ageView;
            TextView timeView;
            TextView descView;
            TextView freeView;
            TextView noFreeView;
            TextView detailView;
        }

    }
}
