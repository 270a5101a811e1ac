/*
 * Shows a searchable, paginated list of hospitals for a chosen area and reports user actions to
 * the page callback by numeric code. initData starts a location fix, and HospitalLocationListener
 * stores the coordinates and calls requestHospitalList, which sends listRequest under code 3.
 * Replies arrive through setHospitals, which replaces or appends to the hospitals list behind the
 * inner adapter, and finishRefresh ends the list's loading indicator. isRefresh and the page
 * number held in defaultType link the request side to the merge logic.
 */
package com.obvavik.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.CardInfo;
import com.obvavik.client.request.obj.HospitalListRequest;
import com.obvavik.client.rsp.obj.hospitalResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.ClearEditText;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 医院列表
 */
public class HospitalListPage extends BaseFrameView implements TextWatcher, View.OnClickListener,
        AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

    /**
     * Created on the first start and reused; HospitalLocationListener stops it after each fix.
     */
    LocationClient hospitalLocationClient;
    /**
     * The location listener fills it with the located city under "mCity". initData creates it
     * before starting location, so it exists when the first fix arrives.
     */
    HashMap<String, String> params;

    private TextView headerText;
    private LinearLayout emptyLayout;
    private TextView cityText;
    TextView unreadBadge;

    private DragListView hospitalList;
    private HospitalListAdapter adapter;
    private ArrayList<hospitalResponse> hospitals;
    /**
     * Set true by refreshes and full requests and false by load-more; setHospitals and
     * finishRefresh branch on it.
     */
    private Boolean isRefresh = true;
    private String searchKeyword;
    private double searchLongitude;
    private double searchLatitude;
    private CardInfo savedRequest;
    private String cityName;
    private EditText searchInput;
    ClearEditText searchBox;
    /**
     * One request object is reused for every fetch. onLoadMore changes only its page number, so
     * the keyword, area and coordinates from the last requestHospitalList carry over.
     */
    private HospitalListRequest listRequest = new HospitalListRequest();

    /**
     * Used whenever setCity receives empty strings.
     */
    private String provinceCode = "340000";
    private String cityType = "1";

    /**
     * Written by the location listener and 0.0 until a fix with a resolved city arrives.
     */
    protected double currentLongitude;
    protected double currentLatitude;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the search box reloads the unfiltered first page; typing text alone sends no
        // request.
        if (s.toString().length() == 0) {
            searchKeyword = "";
            requestHospitalList();
        }
    }

    String address;

    public HospitalListPage(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_community_list_view, null);
    }

    @Override
    protected void initData() {
        initTitleBar();
        initListView();
        params = new HashMap<String, String>();
        // The first list request is made from the location callback, not here.
        startHospitalLocation();
    }

    /**
     * 开始定位
     */
    private void startHospitalLocation() {
        if (hospitalLocationClient != null) {
            hospitalLocationClient.start();
        } else {
            hospitalLocationClient = new LocationClient(context.getApplicationContext());
            hospitalLocationClient.registerLocationListener(new HospitalLocationListener(this));
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            option.setAddrType("all");
            hospitalLocationClient.setLocOption(option);
            hospitalLocationClient.start();
        }
    }

    private void initTitleBar() {
        Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        TextView titleText = (TextView) view.findViewById(R.id.jkx_title_center);
        cityText = (TextView) view.findViewById(R.id.jkx_title_right);
        titleText.setText("全部社区");
        cityText.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
        cityText.setOnClickListener(this);
        cityText.setText("安徽省");
    }

    private void initListView() {
        hospitalList = (DragListView) view.findViewById(R.id.hospital_list);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty);
        unreadBadge = (TextView) view.findViewById(R.id.unread_msg_number);
        searchBox = (ClearEditText) view.findViewById(R.id.search);
        searchBox.addTextChangedListener(this);

        hospitalList.setOnItemClickListener(this);
        hospitalList.setOnRefreshListener(this);

        adapter = new HospitalListAdapter();
        hospitalList.setAdapter(adapter);

        Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
    }

    public void setUnreadCount(int count) {
        Activity activity = (Activity) context;
        // context must be an Activity. The badge update is posted to its UI thread, so this can be
        // called from any thread.
        activity.runOnUiThread(new UnreadBadgeUpdater(this, count));
    }

    public void setHandler(Handler handler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_left_btn), handler);
    }

    public void requestHospitalList() {
        // Always asks for the first page, so the reply is handled as a refresh and replaces the list.
        isRefresh = true;
        listRequest.setPAGE_NO("0");
        listRequest.setPAGE_SIZE("20");
        // The area is the stored province code, and the coordinates go out as decimal text such as
        // "0.0" before any fix. The keyword is trimmed, so a box holding only spaces sends "".
        listRequest.setAreaId(provinceCode);
        listRequest.setLONGITUDE(currentLongitude + "");
        listRequest.setLATITUDE(currentLatitude + "");
        listRequest.setKeyword(searchBox.getText().toString().trim());
        callback.onPageResult(3, listRequest);
    }

    public void setSearchParams(CardInfo request, double longitude, double latitude) {
        searchLongitude = longitude;
        searchLatitude = latitude;
        savedRequest = request;
    }

    public void setHospitals(ArrayList<hospitalResponse> hospitals) {
        // The backing list is created lazily so the adapter reports zero rows until the first
        // reply.
        if (this.hospitals == null) {
            this.hospitals = new ArrayList<hospitalResponse>();
        }

        if (isRefresh) {
            this.hospitals.clear();
            // An empty or null refresh reply clears the rows, shows the empty layout and returns
            // before that layout could be hidden.
            if (hospitals == null || hospitals.size() == 0) {
                adapter.notifyDataSetChanged();
                if (adapter.getCount() == 0)
                    emptyLayout.setVisibility(View.VISIBLE);
                return;
            }
            this.hospitals.addAll(hospitals);
            emptyLayout.setVisibility(View.GONE);
        } else {
            // A null load-more reply leaves both the list and the adapter untouched.
            if (hospitals == null)
                return;
            // 加载更多：只追加尚未显示的条目（取末尾条目，保持原顺序）
            int clientPageSum = Integer.parseInt(defaultType) * 20;
            // Example: defaultType "1" gives 20. With 20 rows shown and a 20-row reply, delta is
            // 20 and all rows are added. With 25 shown, delta is 15 and reply rows 5 to 19 are
            // added.
            int delta = clientPageSum + hospitals.size() - adapter.getCount();
            if (delta > 0) {
                for (int i = Math.max(0, hospitals.size() - delta); i < hospitals.size(); ++i) {
                    this.hospitals.add(hospitals.get(i));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public String getCityTitle() {
        // Concatenating with "" turns the title's CharSequence into a String.
        return cityText.getText() + "";
    }

    public void setCity(String provinceCode, String cityType, String cityName) {
        this.provinceCode = provinceCode;
        this.cityType = cityType;
        // Empty codes fall back to "340000" and "1"; a null code is kept as null.
        if ("".equals(this.provinceCode)) {
            this.provinceCode = "340000";
        }
        if ("".equals(this.cityType)) {
            this.cityType = "1";
        }
        this.cityName = cityName;
        // A null name leaves the current title text unchanged.
        if (this.cityName != null) {
            cityText.setText(this.cityName);
        }

    }

    @Override
    public void onClick(View v) {
        // Maps clicks to callback codes: back sends 1 and the city title sends 9, while the other
        // three ids send 7, 5 and 6.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
            case R.id.jkx_title_right:
                callback.onPageResult(9, null);
                break;
            case R.id.vaccination:
                callback.onPageResult(7, null);
                break;
            case R.id.layout_my_doctor:
                callback.onPageResult(5, null);
                break;
            case R.id.my_family:
                callback.onPageResult(6, null);
                break;
            default:
                break;
        }
    }

    public void finishRefresh() {
        // The null check makes this harmless before initListView has run.
        if (hospitalList != null) {
            if (isRefresh) {
                hospitalList.onRefreshComplete(true);
            } else {
                hospitalList.onLoadMoreComplete(true);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 0 and delegates, which also resends the current keyword, area and
        // coordinates.
        isRefresh = true;
        defaultType = "0";
        listRequest.setPAGE_NO(defaultType);
        listRequest.setPAGE_SIZE("20");
        requestHospitalList();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        if (adapter == null) {
            listRequest.setPAGE_NO("0");
        } else {
            // The page index is the number of rows shown divided by 20, so 40 rows ask for page 2;
            // the page size stays as last set.
            defaultType = String.valueOf(adapter.getCount() / 20);
            listRequest.setPAGE_NO(defaultType);
        }
        callback.onPageResult(3, listRequest);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions are one ahead of adapter indexes, so position 1 opens item 0. The item's
        // id and name go to the callback in a Bundle under code 4.
        int modeId = position - 1;
        Bundle bundle = new Bundle();
        String BASEAGENCY_ID = ((hospitalResponse) adapter.getItem(modeId)).getBASEAGENCY_ID();
        String BASEAGENCY_NAME = ((hospitalResponse) adapter.getItem(modeId)).getBASEAGENCY_NAME();
        bundle.putString("BASEAGENCY_ID", BASEAGENCY_ID);
        bundle.putString("BASEAGENCY_NAME", BASEAGENCY_NAME);

        callback.onPageResult(4, bundle);
    }

    class HospitalListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return hospitals == null ? 0 : hospitals.size();
        }

        @Override
        public Object getItem(int position) {
            return hospitals == null ? null : hospitals.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HospitalListHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.jkx_sign_hospital_item, null);
                holder = new HospitalListHolder();
                holder.icon = ((ImageView) convertView.findViewById(R.id.iv_image));
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
                holder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
                convertView.setTag(holder);
            } else {
                holder = (HospitalListHolder) convertView.getTag();
            }
            hospitalResponse hospital = (hospitalResponse) getItem(position);
            holder.nameView.setText(hospital.getBASEAGENCY_NAME());
            holder.addressView.setText(hospital.getBASEAGENCY_ADDRESS());
            // An empty distance shows "暂无"; any other value gets "km" appended without conversion.
            holder.distanceView.setText("".equals(hospital.getDISTANCE()) ? "暂无" : hospital.getDISTANCE() + "km");
            // Pictures are cached in memory and on disk, with icon_moryy shown while loading and
            // for empty URLs.
            com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().showStubImage(R.drawable.icon_moryy)
                    .showImageForEmptyUri(R.drawable.icon_moryy).build();
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(hospital.getBASEAGENCY_URL(), holder.icon, options);

            return convertView;
        }

        class HospitalListHolder {
            ImageView icon;
            TextView nameView;
            TextView addressView;
            TextView distanceView;
        }

    }

}
