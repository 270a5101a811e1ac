/*
 * This page shows a paged list of a doctor's reviews with pull-to-refresh and load-more. Every
 * fetch goes to the host as code 2 carrying one shared request object, and the back button sends
 * code 1. The isRefreshing flag, set by the action that started a fetch, decides whether
 * showEvaluations replaces or appends rows and which spinner finishRefresh stops. For that reason
 * the host should answer each fetch with showEvaluations and then finishRefresh. The page number
 * is kept as a string in the inherited defaultType field.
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

import com.obvavik.client.R;
import com.obvavik.client.request.obj.ArticleEvaluateListRequest;
import com.obvavik.client.rsp.obj.JkxDoctorEvaluateResponse;
import com.obvavik.client.tool.PrivacyUtils;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;

public class DoctorEvaluateListPage extends BaseLocationView implements View.OnClickListener,AdapterView.OnItemClickListener,DragListView.OnRefreshLoadingMoreListener {
    private DragListView listView;

    private EvaluateAdapter adapter;

    private ArrayList<JkxDoctorEvaluateResponse> evaluations;

    /**
     * When true, the next result replaces the list; when false, it is appended.
     */
    private boolean isRefreshing = true;

    /**
     * This object is reused for every fetch, so the article id, page size and filter set by
     * requestEvaluations carry over into refresh and load-more.
     */
    private ArticleEvaluateListRequest listRequest = new ArticleEvaluateListRequest();

    public DoctorEvaluateListPage(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_doctor_evaluate_list, null);
    }

    @Override
    protected void initData() {
        initTitleBar();
        initList();
    }

    public void bindHandler(Handler handler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * 显示评价
     */
    public void showEvaluations(ArrayList<JkxDoctorEvaluateResponse> list) {
        // The backing list is created on first use; the adapter reports zero rows until then.
        if (evaluations == null) {
            evaluations = new ArrayList<>();
        }
        if (isRefreshing) {
            // On refresh the list is cleared in place, so the adapter keeps its reference to the
            // same list object.
            evaluations.clear();
            evaluations.addAll(list);
        } else {
            for (int i = 0; i < list.size(); i++) {
                evaluations.add(list.get(i));
            }
        }
        // The adapter is created in initList during initData, so this call relies on initData
        // having run.
        adapter.notifyDataSetChanged();
    }

    /**
     * 评价列表
     */
    public void initList() {
        
        listView = (DragListView) view.findViewById(R.id.make_order_list);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        adapter = new EvaluateAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * 标题栏
     */
    public void initTitleBar() {
        Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setBackgroundResource(R.drawable.bt_back);
        leftBtn.setOnClickListener(this);
        TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
        title.setText("医生评价列表");
    }

    /**
     * This is the entry point for a doctor; it resets paging to the first page with 20 rows per
     * page.
     */
    public void requestEvaluations(String articleId) {
        isRefreshing = true;
        // Pages start at "0"; for example, after this call and two onLoadMore calls, PAGE_NO is
        // "2".
        defaultType = "0";
        listRequest.setPAGE_NO(defaultType);
        listRequest.setPAGE_SIZE("20");
        listRequest.setRateFilter("A");
        listRequest.setArticleId(articleId);
        callback.onPageResult(2, listRequest);
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Refresh goes back to page "0" but keeps the article id and filters from
        // requestEvaluations.
        defaultType = "0";
        listRequest.setPAGE_NO(defaultType);
        callback.onPageResult(2, listRequest);
    }

    @Override
    public void onLoadMore() {
        isRefreshing = false;
        // The string is parsed, incremented and stored again, so "0" becomes "1".
        defaultType = "" + (Integer.parseInt(defaultType) + 1);
        listRequest.setPAGE_NO(defaultType);
        callback.onPageResult(2, listRequest);
    }

    /**
     * This reads the flag left by the last fetch to close the matching indicator.
     */
    public void finishRefresh( ) {
        if (isRefreshing) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn: // 返回
                callback.onPageResult(1, null);
                break;
            default:
                break;
        }
    }

    class EvaluateAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // With no data yet, the count is 0 so the list draws empty.
            return evaluations == null ? 0 : evaluations.size();
        }

        @Override
        public Object getItem(int position) {
            return evaluations == null ? null : evaluations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int postion, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Item views are inflated only when no recycled view is given; recycled views reuse
            // the holder stored in their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.jkx_doctor_evaluate_list_item,
                        null);
                holder.mobileText = (TextView) convertView.findViewById(R.id.mobile);
                holder.rateIcon = (ImageView) convertView.findViewById(R.id.pingjia_img);
                holder.rateText = (TextView) convertView.findViewById(R.id.pingjia_text);
                holder.contentText = (TextView) convertView.findViewById(R.id.pingjia_content);
                holder.dateText = (TextView) convertView.findViewById(R.id.pingjia_date);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            JkxDoctorEvaluateResponse item = (JkxDoctorEvaluateResponse) getItem(postion);
            holder.mobileText.setText(PrivacyUtils.maskMobile(item.getRESIDENT_MOBILE()));
            String rateLevel = item.getRATE();
            // "1" shows a good rating and "2" a middling one; any other value, including null,
            // shows a bad rating.
            if("1".equals(rateLevel)) {
                holder.rateIcon.setBackgroundResource(R.drawable.icon_hx);
                holder.rateText.setText("好评");
            } else if("2".equals(rateLevel)) {
                holder.rateIcon.setBackgroundResource(R.drawable.icon_zx);
                holder.rateText.setText("中评");
            } else {
                holder.rateIcon.setBackgroundResource(R.drawable.icon_cx);
                holder.rateText.setText("差评");
            }
            holder.contentText.setText(item.getCOMMENT_COTENT());
            holder.dateText.setText(item.getCOMMENT_DATE());
            return convertView;
        }

        class ViewHolder {
            
            TextView rateText;
            TextView mobileText;
            TextView contentText;
            TextView dateText;
            
            ImageView rateIcon;

           
        }

    }

}
