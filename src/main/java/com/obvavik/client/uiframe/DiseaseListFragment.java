/*
 * Shows a paged, pull-to-refresh list of disease entries, each with an image and a name, and hands
 * all loading and navigation to the host through PageCallback result codes: 1 for back, 2 for a
 * page request, 3 for a tapped entry. A pull or a scroll to the end sets isRefresh and the page
 * index in defaultType and in the shared request, then asks the host. The host returns rows
 * through setDiseaseList and ends the list's indicator with finishRefresh. initData must run
 * first, since both of those use the list and adapter built in initList.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.RequestBase;
import com.obvavik.client.rsp.obj.JkxDiseaseSortResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiseaseListFragment extends BaseFrameView implements View.OnClickListener,
        AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

    /**
     * One request object is reused for every page load; onRefresh and onLoadMore change its page
     * number before it is handed to the host.
     */
    private RequestBase request = new RequestBase();
    /**
     * Created on the first setDiseaseList call; while it is null the adapter reports no rows.
     */
    private List<JkxDiseaseSortResponse> diseaseList;
    private DiseaseAdapter adapter;
    private DragListView listView;

    public DiseaseListFragment(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_health_disease_list_view, null);
    }

    public void bindTitleHandler(Handler hd) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), hd);
    }

    public void initList() {
        listView = (DragListView) view.findViewById(R.id.rh_vaccination_list);
        TextView emptyView = (TextView) view.findViewById(R.id.search_empty);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
        adapter = new DiseaseAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
    }

    /**
     * Chooses which indicator to end from the last gesture; isRefresh is left as it is, so it
     * keeps that gesture's value until the next one.
     */
    public void finishRefresh() {
        if (isRefresh) {
            listView.onRefreshComplete(true);
        } else  {
            listView.onLoadMoreComplete(true);
        }
    }

    /**
     * Sends the shared request as it stands, so it carries the page number of the most recent
     * refresh or load-more.
     */
    public void requestData() {
        callback.onPageResult(2, request);
    }

    private void setupTitleBar() {
        Button backBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        TextView centerTxt = (TextView) view.findViewById(R.id.jkx_title_center);
        centerTxt.setText("慢病列表");
    }

    /**
     * On refresh the rows are replaced, and a null page empties the list; on load-more a null page
     * changes nothing and the list is not redrawn.
     */
    public void setDiseaseList(ArrayList<JkxDiseaseSortResponse> list) {
        if (diseaseList == null)
            diseaseList = new ArrayList<JkxDiseaseSortResponse>();
        if (isRefresh) {
            diseaseList.clear();
            if (list == null) {
                adapter.notifyDataSetChanged();
                return;
            }
            diseaseList.addAll(list);
        } else {
            if (list == null) {
                return;
            }
            // Counts the rows appended so the loop stops after k of them.
            int j = 0;
            // k = page index × 20 + page length − rows shown. For example, 25 rows, page "1" and
            // 20 returned give 20 + 20 − 25 = 15, so the last 15 entries of the page are
            // appended.
            int k = Integer.parseInt(defaultType) * 20 + list.size() - adapter.getCount();
            // A k of zero or less means nothing in the page is new, so nothing is appended.
            if (k > 0) {
                // The loop starts k entries before the end of the page, clamped at zero: 5 rows
                // shown, page "0" and 20 returned give k = 15, so entries 5 to 19 are appended.
                for (int i = Math.max(0, list.size() - k), size = list.size(); i < size; i++) {
                    diseaseList.add(list.get(i));
                    j++;
                    if (j == k) {
                        break;
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        setupTitleBar();
        initList();
    }

    private boolean isRefresh = true;

    /**
     * A refresh always restarts at page "0"; the page size is left as the last load-more set it.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        defaultType = "0";
        request.setPAGE_NO("0");
        requestData();
    }

    /**
     * The page index is the row count divided by 20, rounded down: 25 rows ask for page "1" again,
     * and setDiseaseList drops the entries of that page already shown. adapter is null only before
     * initList.
     */
    @Override
    public void onLoadMore() {
        isRefresh = false;
        if (adapter == null)
            request.setPAGE_NO("0");
        else {
            defaultType = String.valueOf(adapter.getCount() / 20);
            request.setPAGE_NO(defaultType);
        }
        request.setPAGE_SIZE("20");
        callback.onPageResult(2, request);

    }

    /**
     * The list position is reduced by one before the lookup, so position 1 maps to the first row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JkxDiseaseSortResponse res = (JkxDiseaseSortResponse) adapter.getItem(position - 1);
        Map<String, Object> value = new HashMap<String, Object>();
        value.put("diseaseRes", res);
        callback.onPageResult(3, value);
    }

    /**
     * Reads diseaseList directly, so changes to it show only after notifyDataSetChanged.
     */
    class DiseaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return diseaseList == null ? 0 : diseaseList.size();
        }

        @Override
        public Object getItem(int position) {
            return diseaseList == null ? null : diseaseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DiseaseHolder holder = null;
            // New rows inflate the item layout and keep their two child views in a holder on the
            // tag; recycled rows take the holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.jkx_disease_sort_list_item, null);
                holder = new DiseaseHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.disease_img);
                holder.nameView = (TextView) convertView.findViewById(R.id.disease_name);
                convertView.setTag(holder);
            } else {
                holder = (DiseaseHolder) convertView.getTag();
            }

            JkxDiseaseSortResponse response = (JkxDiseaseSortResponse) getItem(position);
            // While an image loads, or when its URL is empty, the default hospital drawable is
            // shown; loaded images are cached in memory and on disk.
            DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc()
                    .showStubImage(R.drawable.ic_hospital_default)
                    .showImageForEmptyUri(R.drawable.ic_hospital_default).build();
            ImageLoader.getInstance().displayImage(response.getIMG(), holder.icon, displayImageOptions);
            holder.nameView.setText(response.getNAME());

            return convertView;
        }

        class DiseaseHolder {
            ImageView icon;
            TextView nameView;
        }
    }
}
