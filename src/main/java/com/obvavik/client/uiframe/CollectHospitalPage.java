/*
 * Shows the user's collected hospitals in a pull-to-refresh list and pages through them twenty at
 * a time. loadData builds the shared request and starts a location fix. CollectLocationListener
 * then adds the coordinates and hands the request to the page callback under code 2, and onRefresh
 * and onLoadMore send it the same way. Fetched rows come back through setHospitals, which replaces
 * or appends to collectList, the list the inner adapter reads. isRefresh, set by the last refresh
 * or load-more, decides how setHospitals merges rows and which completion finishLoading signals.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.CollectHospitalRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.rsp.obj.JkxSelectCollectHospitalResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

// 收藏医院页
public class CollectHospitalPage extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener,
        DragListView.OnRefreshLoadingMoreListener {

    /**
     * Backing list for the adapter. It stays null until the first non-null setHospitals call, and
     * while it is null the adapter reports zero rows.
     */
    private List<JkxSelectCollectHospitalResponse> collectList;
    /**
     * True after a refresh and false after a load-more; setHospitals and finishLoading branch on
     * it.
     */
    private boolean isRefresh = true;
    private String shopId;
    private DragListView listView;
    private CollectHospitalAdapter adapter;
    /**
     * Shared paging request created by loadData. onRefresh, onLoadMore and the location listener
     * all change and resend this same object, so loadData must run before any of them.
     */
    CollectHospitalRequest request;
    private TextView noDataText;
    /**
     * Created lazily on the first start and reused afterwards; the location listener reaches it
     * directly to stop it.
     */
    LocationClient collectLocationClient;
    /**
     * When false, rows show the default hospital drawable instead of loading the remote picture.
     */
    private boolean loadImages = true;

    public CollectHospitalPage(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_collect_hospital_view, null);
    }

    @Override
    protected void initData() {
        Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        noDataText = (TextView) view.findViewById(R.id.no_data_des);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
        ((TextView) view.findViewById(R.id.jkx_title_center)).setText(R.string.hospital_collect_title);
        initList();
    }

    public void setLoadImages(boolean loadImages) {
        this.loadImages = loadImages;
    }

    /**
     * 完成列表刷新
     */
    public void finishLoading() {
        // Call after the reply arrives so the list's refresh header or load-more footer stops;
        // which one depends on the last request type.
        if (isRefresh) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
    }

    // 初始化收藏医院列表
    private void initList() {

        listView = (DragListView) view.findViewById(R.id.collectHospital_list);
        // Page size is passed as text, matching the "20" sent in each request.
        listView.setLimitPage("20");
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        adapter = new CollectHospitalAdapter();
        listView.setAdapter(adapter);

    }

    public void setHandler(Handler handler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.jkx_title_left_btn:
                // The back button reports code 5 with no payload.
                callback.onPageResult(5, null);
                break;
            default:
                break;
        }
    }

    // 取消收藏医院
    public void removeHospital(String shopId) {
        // Removes rows whose shop id matches the given one. The comparison uses TextUtils.equals,
        // so a null id matches only null.
        this.shopId = shopId;
        for (int i = 0; i < collectList.size(); ++i) {
            if (TextUtils.equals(collectList.get(i).getmShop_ID(), this.shopId)) {
                collectList.remove(i);
            }
        }
        adapter.notifyDataSetChanged();

        // Once the last row is gone, the list is swapped for the empty-collection message.
        if (collectList.isEmpty()) {
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText("您还没有收藏医院！");
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        defaultType = "0";
        // Paging restarts at page 0, and the reply will replace collectList because isRefresh is
        // now true.
        request.setPAGE_NO(defaultType);
        request.setPAGE_SIZE("20");
        request.setmRefreshOrLoadMore(true);
        callback.onPageResult(2, request);
    }

    public void navigateHospital(LoginRequest hospital) {
        // Forwards the given request to the callback under code 6.
        callback.onPageResult(6, hospital);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;

        if (adapter == null) {
            request.setPageNo("0");
        } else {
            // The next page index comes from the rows already shown. With 40 rows the request asks
            // for page 2, and with 45 rows also page 2 because of integer division.
            defaultType = String.valueOf(adapter.getCount() / 20);
            request.setPageNo(defaultType);
        }
        request.setPageSize("20");
        request.setmRefreshOrLoadMore(true);
        callback.onPageResult(2, request);
    }

    public void loadData() {
        defaultType = "0";
        request = new CollectHospitalRequest();
        request.setPAGE_NO(defaultType);
        request.setPAGE_SIZE("20");
        startCollectLocation();
    }

    /**
     * 开始定位
     */
    private void startCollectLocation() {
        ViewUtils.showLoading(context);
        // A client that already exists keeps its listener and options, so it is only restarted.
        if (collectLocationClient != null) {
            collectLocationClient.start();
        } else {
            collectLocationClient = new LocationClient(context.getApplicationContext());
            collectLocationClient.registerLocationListener(new CollectLocationListener(this));

            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // Requests bd09ll coordinates, a one-second scan interval and full address data. The
            // listener stops the client after the first fix, so each start yields one request.
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            option.setAddrType("all");
            collectLocationClient.setLocOption(option);
            collectLocationClient.start();
        }
    }

    public void stopLocation() {
        // Throws NullPointerException if called before startCollectLocation has created the client.
        collectLocationClient.stop();
    }

    // 设置医院
    public void setHospitals(List<JkxSelectCollectHospitalResponse> collHospital) {
        // Only a null list shows the empty message; a non-null empty list keeps the list visible
        // with no rows.
        if (collHospital == null) {

            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText("您还没有收藏医院！");
            listView.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            if (collectList == null) {
                collectList = new ArrayList<JkxSelectCollectHospitalResponse>();
            }
            // A refresh replaces the whole list with the reply.
            if (isRefresh) {
                collectList.clear();
                collectList.addAll(collHospital);
            } else {
                // 加载更多：只追加尚未显示的条目（按原顺序取末尾部分）
                int clientPageSum = Integer.parseInt(defaultType) * 20;
                // Example: defaultType "2" gives 40. If the reply has 20 rows and 45 are already
                // shown, delta is 15, so reply rows 5 to 19 are appended. If 40 are shown, delta
                // is 20 and the whole reply is added.
                int delta = clientPageSum + collHospital.size() - adapter.getCount();
                if (delta > 0) {
                    for (int i = Math.max(0, collHospital.size() - delta), j = 0; i < collHospital.size(); ++i) {
                        collectList.add(collHospital.get(i));
                        // j counts the appended rows and ends the loop once delta rows are in.
                        if (++j == delta) {
                            break;
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of adapter indexes, so position 1 maps to item 0. The
        // chosen hospital is sent under code 1.
        int modeId = position - 1;
        JkxSelectCollectHospitalResponse hospitalResponse = (JkxSelectCollectHospitalResponse) adapter.getItem(modeId);
        callback.onPageResult(1, hospitalResponse);
    }

    class CollectHospitalAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return collectList == null ? 0 : collectList.size();
        }

        @Override
        public Object getItem(int position) {
            return collectList == null ? null : collectList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CollectHospitalHolder holder = null;
            // New rows are inflated and their views cached in a holder; recycled rows reuse the
            // holder stored in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.jkx_collect_hospital_item, null);

                holder = new CollectHospitalHolder();
                holder.iconView = (ImageView) convertView.findViewById(R.id.collect_hospital_icon);
                holder.nameView = (TextView) convertView.findViewById(R.id.collect_hospital_name);
                holder.specialtyView = (TextView) convertView.findViewById(R.id.tv_collect_hospital_special);
                holder.levelView = (TextView) convertView.findViewById(R.id.tv_collect_hospital_level);
                holder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);

                convertView.setTag(holder);
            } else {
                holder = (CollectHospitalHolder) convertView.getTag();
            }
            JkxSelectCollectHospitalResponse hospitalResponse = (JkxSelectCollectHospitalResponse) getItem(position);

            if (!loadImages) {
                holder.iconView.setImageResource(R.drawable.ic_hospital_default);
            } else {
                com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
                // Pictures are cached in memory and on disk, and the default drawable shows while
                // loading and when the URL is empty.
                builder.cacheInMemory().cacheOnDisc().showImageForEmptyUri(R.drawable.ic_hospital_default).showStubImage(R.drawable.ic_hospital_default);
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(hospitalResponse.getmShop_Pic(), holder.iconView, builder.build());

            }
            holder.nameView.setText(hospitalResponse.getmTargetName());
            holder.levelView.setText(hospitalResponse.getmShop_Level());
            holder.specialtyView.setText("特色：" + hospitalResponse.getmShop_Professional_Filed());

            String distance = hospitalResponse.getmShop_Distance();
            // Distance text is read as metres. "1500" becomes "1.5km", and "800" becomes "800.0m"
            // because the double is concatenated as is. Null or empty text skips the conversion,
            // and non-numeric text makes Double.valueOf throw NumberFormatException.
            if (distance != null && !"".equals(distance)) {
                double thedistance = Double.valueOf(distance);
                if (thedistance >= 1000) {
                    distance = thedistance / 1000 + "km";
                } else {
                    distance = thedistance + "m";
                }

            }

            holder.distanceView.setText(distance);
            return convertView;
        }

        class CollectHospitalHolder {
            ImageView iconView;
            TextView nameView, unusedView;
            TextView specialtyView;
            TextView levelView, distanceView;
        }
    }

}
