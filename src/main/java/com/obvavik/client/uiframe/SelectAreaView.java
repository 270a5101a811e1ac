/*
 * Shows a two-pane province/city picker: the left list holds provinces and the right list holds
 * the children of the chosen province, both taken from one flat area list. initData asks the host
 * for that list with code 3, and the host supplies it through setAreaList. setAreaList keeps the
 * entries whose parent id is "0", puts a made-up "全省" entry first, selects it and fills the right
 * pane through loadCities. Tapping a left row rebuilds the right list. Tapping a right row reports
 * AreaID, AreaLevel and Area_Name under code 4, or a message under code 2 when the id or level is
 * missing. The adapters read the outer lists directly, so every list change is followed by
 * notifyDataSetChanged.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obvavik.client.AppState;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.AreaListRequest;
import com.obvavik.client.rsp.obj.JkxSelectAreaResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择区域
 */
public class SelectAreaView extends BaseFrameView implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private TextView titleTextView;
    private ListView leftListView;
    private ListView rightListView;
    private LeftAreaAdapter leftAdapter;
    private RightAreaAdapter rightAdapter;
    /**
     * Entries whose parent id is "0", after a leading "全省" entry.
     */
    private List<JkxSelectAreaResponse> provinces; // 省
    /**
     * The right-pane entries for the current province, after a leading "全市" entry.
     */
    private List<JkxSelectAreaResponse> cities; // 市
    /**
     * The full list from the last setAreaList call; provinces and cities are both filtered from
     * it.
     */
    private List<JkxSelectAreaResponse> allAreas; // 省市数据
    /**
     * Set by right-row clicks and also by RightAreaAdapter.getView as rows are drawn.
     */
    private String selectedAreaLevel;
    /**
     * Starts as the province name and gets the city name appended when a right row is clicked.
     */
    private String selectedAreaName;
    private String selectedAreaId;

    public SelectAreaView(Context context, BaseFrameParams params) {
        super(context, params);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_select_area,
                null);
    }

    @Override
    protected void initData() {
        // The reply comes back through setAreaList, which notifies leftAdapter and rightAdapter;
        // those are assigned further down in this method.
        requestAreaList();
        initTitleBar();

        TextView currPosition = (TextView) view
                .findViewById(R.id.current_position);
        // Shows the current city held in AppState.
        currPosition.setText(AppState.cityName);

        leftListView = (ListView) view.findViewById(R.id.left_listview);
        rightListView = (ListView) view.findViewById(R.id.right_listview);
        // Both lists share this object as item listener; onItemClick tells them apart by comparing
        // the adapterView.
        leftListView.setOnItemClickListener(this);
        leftAdapter = new LeftAreaAdapter();
        leftListView.setAdapter(leftAdapter);
        rightListView.setOnItemClickListener(this);
        rightAdapter = new RightAreaAdapter();
        rightListView.setAdapter(rightAdapter);
    }

    private void initTitleBar() {
        Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        titleTextView = (TextView) view.findViewById(R.id.jkx_title_center);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
        titleTextView.setText(R.string.select_area_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {
        // A left click highlights the row, resets selectedAreaName to the province name and
        // rebuilds the right pane.
        if (adapterView == leftListView) {
            leftAdapter.setSelectedPosition(position);
            JkxSelectAreaResponse info = (JkxSelectAreaResponse) leftAdapter.getItem(position);
            selectedAreaName = info.getmAREA_NAME();
            loadCities(info);
        }

        if (adapterView == rightListView) {
            // 本地记录所选区域ID
            JkxSelectAreaResponse cityData = cities.get(position);
            selectedAreaId = cityData.getmAREA_ID();
            selectedAreaLevel = cityData.getmAREA_LEVEL();
            // The made-up entries add no text: province "A" with city "B" gives "AB", while
            // choosing "全市" under "A" leaves "A".
            if(!cityData.getmAREA_NAME().equals("全省") &&
               !cityData.getmAREA_NAME().equals("全市")){
                selectedAreaName += cityData.getmAREA_NAME();
            }
            // Cleared before the id check, so it is cleared even when the error is reported.
            AppState.params = null; // 清空参数

            // The made-up "全省" entry carries empty strings rather than null, so choosing it passes
            // this check with an empty id and level.
            if(selectedAreaId == null || selectedAreaLevel == null){
                callback.onPageResult(2,"未取到区划信息！");
                return;
            }
            // Map keys the host reads: AreaID, AreaLevel and Area_Name.
            Map<String, String> map = new HashMap<String, String>();
            map.put("AreaID", selectedAreaId);
            map.put("AreaLevel", selectedAreaLevel);
            map.put("Area_Name", selectedAreaName);
            callback.onPageResult(4, map);
        }

    }

    /**请求区域列表*/
    private void requestAreaList(){
        // Sent with no fields set here; the response arrives through setAreaList.
        AreaListRequest request = new AreaListRequest();
        callback.onPageResult(3, request);
    }

    /**设置区域列表*/
    public void setAreaList(List<JkxSelectAreaResponse> datas) {
        // The lists are created on first use and cleared on every call, so each call replaces the
        // previous data instead of adding to it.
        if (allAreas == null) {
            allAreas = new ArrayList<JkxSelectAreaResponse>();
        }
        if(provinces == null){
            provinces = new ArrayList<JkxSelectAreaResponse>();
        }
        allAreas.clear();
        provinces.clear();

        // Null input leaves provinces empty, which leads to the code 2 message below.
        if (datas != null) {
            allAreas.addAll(datas);
            int len = allAreas.size();

            // Because this entry is added whenever datas is non-null, even an empty list produces
            // one province and avoids the error branch.
            JkxSelectAreaResponse info = new JkxSelectAreaResponse();
            info.setmAREA_ID("");
            info.setmAREA_NAME("全省");
            info.setmAREA_LEVEL("");
            info.setmAREA_PARENT_ID("");
            provinces.add(info);
 
            for (int i = 0; i < len; i++) {
                JkxSelectAreaResponse province = allAreas.get(i);
                // The constant goes first, so entries with a null parent id are skipped without an
                // exception.
                if ("0".equals(province.getmAREA_PARENT_ID())) {
                    provinces.add(province);
                }
            }
        }
        
        if (provinces.isEmpty()) {
            callback.onPageResult(2,
                    "未取到区划信息！");
        } else {
            leftAdapter.notifyDataSetChanged();
            // Position 0 is the made-up "全省" entry, so the initial right pane holds only that
            // entry, unless the area list is empty.
            leftAdapter.setSelectedPosition(0); // 默认选择第一个
            selectedAreaName = provinces.get(0).getmAREA_NAME();
            loadCities(provinces.get(0));
        }
    }
    
    /**
     * 加载省下的所有市
     */
    private void loadCities(JkxSelectAreaResponse province) {
        // Guards against a call before setAreaList has filled allAreas.
        if(province == null || allAreas == null){
            return;
        }
        
        if(cities == null){
            cities = new ArrayList<JkxSelectAreaResponse>();
        }
        cities.clear();
        
        // The "全市" entry copies the province's id, level and parent, so choosing it reports the
        // province itself.
        JkxSelectAreaResponse info = new JkxSelectAreaResponse();
        info.setmAREA_ID(province.getmAREA_ID());
        info.setmAREA_NAME("全市");
        info.setmAREA_LEVEL(province.getmAREA_LEVEL());
        info.setmAREA_PARENT_ID(province.getmAREA_PARENT_ID());
        cities.add(info);

        int index = 0;
        // For a real province, each area whose parent id equals the province id is added after
        // "全市"; province ids must be non-null for this comparison.
        while (index < allAreas.size()) {
            JkxSelectAreaResponse cityData = allAreas.get(index);
            // When the province is "全省", the first pass replaces everything with one "全省" entry
            // and stops. If allAreas is empty the loop never runs and only "全市" remains.
            if(!province.getmAREA_NAME().equals("全省")){
                if (province.getmAREA_ID().equals(cityData
                    .getmAREA_PARENT_ID())) {
                cities.add(cityData);
            }
            // The index advances only in this branch; the other branch always leaves the loop.
            index++;
            }else{
                cities.clear();
                JkxSelectAreaResponse info1 = new JkxSelectAreaResponse();
                info1.setmAREA_ID("");
                info1.setmAREA_NAME("全省");
                info1.setmAREA_LEVEL("");
                info1.setmAREA_PARENT_ID("");
                cities.add(info1);
                break;
            }
            
        }
        // Redraws the right pane from the rebuilt cities list.
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * 左区域选择列表适配器
     */
    class LeftAreaAdapter extends BaseAdapter{
        /**
         * -1 means no row is highlighted until setSelectedPosition is called.
         */
        private int selectedPosition = -1;

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Reports zero rows before the first setAreaList call.
            return provinces == null ? 0 : provinces.size();
        }

        @Override
        public Object getItem(int pos) {
            return provinces == null ? null : provinces.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The holder is created once per inflated row and stored in its tag, so recycled rows
            // skip findViewById.
            HyDateSelectView.ItemViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.jkx_area_left_item, null);
                holder = new HyDateSelectView.ItemViewHolder();
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.left_list_item);
                holder.lineView = convertView
                        .findViewById(R.id.left_listview_line);
                convertView.setTag(holder);
            } else {
                holder = (HyDateSelectView.ItemViewHolder) convertView.getTag();
            }

            JkxSelectAreaResponse item = (JkxSelectAreaResponse) getItem(position);
            holder.nameView.setText(item.getmAREA_NAME());

            // The selected row gets a white background and blue text and underline; other rows are
            // reset, which matters because row views are recycled.
            if (position == selectedPosition) {
                convertView.setBackgroundColor(Color.WHITE);
                holder.nameView.setTextColor(Color.rgb(58, 166, 214));
                holder.lineView.setBackgroundColor(Color.rgb(58, 166, 214));
            } else {
                convertView.setBackgroundColor(Color.TRANSPARENT);
                holder.nameView.setTextColor(Color.BLACK);
                holder.lineView.setBackgroundColor(Color.TRANSPARENT);
            }

            return convertView;
        }
    }

    /**
     * 右区域选择列表适配器
     */
    class RightAreaAdapter extends BaseAdapter{
        /**
         * Stays -1 unless setSelectedPosition is called, so until then every right row is drawn
         * without highlight.
         */
        private int selectedPosition = -1;

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Reports zero rows before loadCities has run.
            return cities == null ? 0 : cities.size();
        }

        @Override
        public Object getItem(int pos) {
            return cities == null ? null : cities.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Right rows use the same item layout but assign no lineView, and the highlight code
            // below does not touch it.
            HyDateSelectView.ItemViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.jkx_area_left_item, null);
                holder = new HyDateSelectView.ItemViewHolder();
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.left_list_item);
                convertView.setTag(holder);
            } else {
                holder = (HyDateSelectView.ItemViewHolder) convertView.getTag();
            }

            JkxSelectAreaResponse item = (JkxSelectAreaResponse) getItem(position);
            // Writes the outer selection fields as each row is drawn, so they hold the last drawn
            // row's values until a right-row click overwrites them.
            selectedAreaId = item.getmAREA_ID();
            selectedAreaLevel = item.getmAREA_LEVEL();
            holder.nameView.setText(item.getmAREA_NAME());

            // Only the background and text colour change for the selected row here.
            if (position == selectedPosition) {
                convertView.setBackgroundColor(Color.WHITE);
                holder.nameView.setTextColor(Color.rgb(58, 166, 214));
            } else {
                convertView.setBackgroundColor(Color.TRANSPARENT);
                holder.nameView.setTextColor(Color.BLACK);
            }

            return convertView;
        }
    }

}
