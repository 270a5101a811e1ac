/*
 * Shows a searchable, paged hospital list with pull-to-refresh and load-more, and reports actions
 * to the host through callback.onPageResult. A single DoctorListRequest is filled by
 * requestHospitals, onRefresh and onLoadMore from the search box text, province code and hospital
 * level, then sent with code 2; the page number travels in the inherited defaultType string. The
 * host passes each returned page to setHospitals, which uses the refreshing flag set by the last
 * gesture to replace or extend hospitals and then hands the list to the adapter. initTitleBar must
 * run before any method that touches regionText, and initHospitalList before those using searchBox
 * or the list.
 */
package com.obvavik.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.adapter.HospitalAdapter;
import com.obvavik.client.request.obj.DoctorListRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.rsp.obj.JkxSelectHospitalResponse.Hospital;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.ClearEditText;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class HospitalSelectView extends BaseFrameView implements View.OnClickListener,
        AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

    JkxHospitalLevelView levelView;
    JkxHospitalTypeView typeView;
    /**
     * 所有tab页
     */
    private ArrayList<View> pageViews;
    /**
     * 所有标题
     */
    private ArrayList<String> tabTitles;
    /**
     * 医院列表
     */
    private DragListView hospitalList;
    /**
     * 搜索框
     */
    ClearEditText searchBox;
    /**
     * 空视图
     */
    private TextView emptyView;
    /**
     * 适配器
     */
    private HospitalAdapter adapter;
    /**
     * 请求实体
     */
    private DoctorListRequest searchRequest;
    /**
     * 表示还正在加载
     */
    private boolean loading;
    /**
     * 表示正在刷新
     */
    private boolean refreshing = true;
    /**
     * 所有医院
     */
    private ArrayList<Hospital> hospitals;
    /**
     * 省份代码
     */
    private String provinceCode = "340000";
    /**
     * 医院等级
     */
    private String hospitalLevel = "1";
    /**
     * 地区名称
     */
    private String regionName;
    /**
     * 地区名称视图
     */
    private TextView regionText;

    public HospitalSelectView(Context context, BaseFrameParams p) {
        super(context, p);
        // One request object is reused, so any field a call does not set keeps its value from the
        // previous request.
        searchRequest = new DoctorListRequest();
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_select_hospital_view, null);
    }

    @Override
    protected void initData() {
        initTitleBar();
        initHospitalList();
    }

    /**
     * 设置搜索的参数
     * 
     * @param provinceCode
     * @param hosLevel
     * @param regionName
     */
    public void setSearchParams(String provinceCode, String hosLevel, String regionName) {
        this.provinceCode = provinceCode;
        hospitalLevel = hosLevel;
        // Only empty strings are replaced by defaults here; a null code or level is kept.
        // onRefresh and onLoadMore later replace a null value, because TextUtils.isEmpty also
        // treats null as empty.
        if ("".equals(this.provinceCode)) {
            this.provinceCode = "340000";
        }
        if ("".equals(hospitalLevel)) {
            hospitalLevel = "1";
        }
        this.regionName = regionName;
        // A null region name leaves the title text as it was.
        if (this.regionName != null) {
            regionText.setText(this.regionName);
        }
    }

    /**
     * 获取地区名称
     * 
     * @return
     */
    public String getRegionText() {
        // Appending "" turns the CharSequence into a String.
        return regionText.getText() + "";
    }

    /**
     * 设置当前页的医院信息
     * 
     * @param retrievedHospitals
     */
    public void setHospitals(List<Hospital> retrievedHospitals) {
        if (null == hospitals) {
            hospitals = new ArrayList<Hospital>();
        }
        // On refresh the whole list is replaced, and a null reply just empties it.
        if (refreshing) {
            if (null == retrievedHospitals) {
                hospitals.clear();
            } else {
                hospitals.clear();
                hospitals.addAll(retrievedHospitals);
            }
        } else {
            // In load-more mode the reply must be non-null and defaultType must hold the page
            // number set by onLoadMore. lastPageLeft counts the rows of this page the adapter does
            // not yet report: page * 20 + returned rows - shown rows. Example: with 45 shown,
            // onLoadMore asks for page 2 and gets 20 rows, so lastPageLeft = 40 + 20 - 45 = 15.
            // Rows 5 to 19 are added and the 5 already shown are skipped. With 40 shown the same
            // page gives 20, so every row is added; a result of zero or less adds nothing.
            int lastPageLeft = Integer.parseInt(defaultType) * 20
                    + retrievedHospitals.size() - adapter.getCount();
            int count = 0;
            if (lastPageLeft > 0) {
                // The last lastPageLeft rows of the returned list are added, in the order they
                // were returned.
                int startIndex = Math.max(0, retrievedHospitals.size() - lastPageLeft);
                int i = startIndex;
                while (i < retrievedHospitals.size()) {
                    hospitals.add(retrievedHospitals.get(i));
                    count++;
                    if (count == lastPageLeft) {
                        break;
                    }
                    ++i;
                }
            }
        }
        // Code 10 carries a message for the host whenever the resulting list is empty, after a
        // refresh or a load-more.
        if (hospitals.size() == 0) {
            callback.onPageResult(10, "未找到符合条件的信息！");
        }
        adapter.setHospitals(hospitals);
    }

    /**
     * 设置当前界面加载状态
     * 
     * @param ld
     */
    public void setLoading(boolean ld) {
        loading = ld;
    }

    /**
     * 刷新完毕
     */
    public void finishRefreshing() {
        if (refreshing) {
            hospitalList.onRefreshComplete(true);
        } else {
            hospitalList.onLoadMoreComplete(true);
        }
    }

    /**
     * 初始化医院列表
     * 
     */
    public void initHospitalList() {
        hospitalList = (DragListView) view.findViewById(R.id.selectHospital_list);
        emptyView = (TextView) view.findViewById(R.id.search_empty);
        hospitalList.setEmptyView(emptyView);
        // The page limit "20" matches the page size every request uses.
        hospitalList.setLimitPage("20");
        hospitalList.setOnItemClickListener(this);
        hospitalList.setOnRefreshListener(this);
        adapter = new HospitalAdapter(context);
        hospitalList.setAdapter(adapter);
        searchBox = (ClearEditText) view.findViewById(R.id.search);
        searchBox.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * 处理医院选择标题头处理
     * 
     * @param handler
     */
    public void setTitleHandler(Handler handler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
    }

    public void hideRegionText() {
        regionText.setVisibility(View.GONE);
    }

    /**
     * 搜索文本框设置搜索文本
     * 
     */
    public void setSearchText(String text) {
        searchBox.setText(text);
    }

    /**
     * 请求医院列表
     */
    public void requestHospitals() {
        // Unlike onRefresh and onLoadMore, this sends provinceCode and hospitalLevel without
        // default checks, and reads the page from defaultType as last set.
        searchRequest.setPAGE_NO(defaultType);
        searchRequest.setPAGE_SIZE("20");
        searchRequest.setKeyword(searchBox.getText().toString());
        searchRequest.setAreaCode(provinceCode);
        searchRequest.setLevel(hospitalLevel);
        searchRequest.setQueryType("1"); // 请求医院的信息
        callback.onPageResult(2, searchRequest);
    }

    /**
     * 初始化标题栏
     * 
     */
    public void initTitleBar() {
        Button backBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        regionText = (TextView) view.findViewById(R.id.jkx_title_right);
        regionText.setOnClickListener(this);
        TextView titleText = (TextView) view.findViewById(R.id.jkx_title_center);
        backBtn.setVisibility(View.VISIBLE);
        regionText.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        regionText.setOnClickListener(this);
        titleText.setText("预约挂号");
        regionText.setText("安徽省");
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        // A refresh always restarts at page 0 and resets defaultType as well, so setHospitals
        // later computes from page 0.
        defaultType = "0";
        searchRequest.setPAGE_NO(defaultType);
        searchRequest.setPAGE_SIZE("20");
        // An empty or null level or province is given a default here before the request is sent.
        if (TextUtils.isEmpty(hospitalLevel)) {
            hospitalLevel = "1";
        }
        searchRequest.setLevel(hospitalLevel);
        if (TextUtils.isEmpty(provinceCode)) {
            provinceCode = "340100";
        }
        searchRequest.setAreaCode(provinceCode);
        searchRequest.setQueryType("1");
        searchRequest.setKeyword(searchBox.getText().toString());
        callback.onPageResult(2, searchRequest);
    }

    /**
     * Forwards the given request unchanged to the host with code 11.
     */
    public void dispatchRequest(LoginRequest recordInfo) {
        callback.onPageResult(11, recordInfo);
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        if (adapter == null) {
            searchRequest.setPAGE_NO("0");
        } else {
            // The next page is the shown row count divided by 20, rounded down: 40 rows gives "2"
            // and 45 rows also gives "2". A partly filled last page is therefore asked for again,
            // and setHospitals drops its repeated rows.
            defaultType = String.valueOf(adapter.getCount() / 20);
            searchRequest.setPAGE_NO(defaultType);
        }
        if (TextUtils.isEmpty(hospitalLevel)) {
            hospitalLevel = "1";
        }
        searchRequest.setLevel(hospitalLevel);
        if (TextUtils.isEmpty(provinceCode)) {
            provinceCode = "340000";
        }
        searchRequest.setAreaCode(provinceCode);
        searchRequest.setKeyword(searchBox.getText().toString());
        callback.onPageResult(2, searchRequest);
    }

    @Override
    public void onClick(View v) {
        // Back reports 5; the map title and the region text both report 8.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(5, null);
                break;
            case R.id.jkx_title_center_map:
                callback.onPageResult(8, null);
                break;
            case R.id.jkx_title_right:
                callback.onPageResult(8, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions run one ahead of hospitals indexes, so position 1 selects hospitals[0], which
        // is sent with code 1.
        Hospital hospital = hospitals.get(position - 1);
        callback.onPageResult(1, hospital);
    }

}
