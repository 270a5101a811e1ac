/*
 * Lists service bags in pages of 20 and lets the user pick some, keeping each bag's selection
 * state in its IS_DEFAULT string. onRefresh and onLoadMore set the page number in the inherited
 * defaultType field and hand the shared request to the callback with code 2. The results come back
 * through setData, which replaces or appends rows depending on isRefreshing. Row taps go to
 * ServiceBagDetailClickListener and ServiceBagSelectClickListener, which read serviceBags
 * directly. The back button reverts pending states and reports code 1, and the confirm button
 * either sends a save request with code 4 or hands the whole list on with code 3.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.ServiceBagListRequest;
import com.obvavik.client.request.obj.ServiceBagSaveRequest;
import com.obvavik.client.rsp.obj.JkxServiceBagResponse;
import com.obvavik.client.tool.HighlightTextBuilder;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;
import com.obvavik.client.view.JkxServiceBagDDetailWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceBagListPage extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
    private ListView bagListView;
    private ServiceBagListAdapter bagAdapter;
    private JkxServiceBagDDetailWindow detailWindow;

    /**
     * Null until the first setData; package-private so the row click listeners can read it by
     * position.
     */
    List<JkxServiceBagResponse> serviceBags;
    /**
     * One request object is reused, and each call overwrites its page number and size.
     */
    private ServiceBagListRequest request = new ServiceBagListRequest();
    /**
     * Starts true so the first setData replaces the list instead of appending to it.
     */
    private boolean isRefreshing = true;

    private String memberId;
    /**
     * Chooses what the confirm button does; see onClick.
     */
    private String fromSource;


    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_service_bag_list_view, null);
    }

    public void setTitleHandler(Handler handler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
    }

    public void initListView() {
        bagListView = (ListView) view.findViewById(R.id.rh_vaccination_list);
        bagListView.setOnItemClickListener(this);
        bagAdapter = new ServiceBagListAdapter();
        bagListView.setAdapter(bagAdapter);
    }

    public void showDetail(JkxServiceBagResponse response) {
        if (detailWindow == null) {
            detailWindow = new JkxServiceBagDDetailWindow(context);
        }
        detailWindow.setAdapter(response);
        detailWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Clearing the field after showing means every call builds a fresh window.
        detailWindow = null;
    }

    public void requestPage() {
        // defaultType holds the page number as a string; the page size is fixed at 20.
        request.setPAGE_NO(defaultType);
        request.setPAGE_SIZE("20");
        callback.onPageResult(2, request);
    }

    public ServiceBagListPage(Context context, PageCallback callback) {
        super(context, callback);
    }

    private void initTitleBar() {
        Button backBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
        title.setText("服务包列表");

        TextView titleRight = (TextView) view.findViewById(R.id.jkx_title_rights);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("确定");
        titleRight.setOnClickListener(this);
    }

    /**
     * On refresh the list is replaced; a null response leaves it empty and still calls
     * notifyDataSetChanged. On load-more, rows are appended.
     */
    public void setData(ArrayList<JkxServiceBagResponse> responses, String memberId, String from) {
        this.memberId = memberId;
        this.fromSource = from;
        if (serviceBags == null) serviceBags = new ArrayList<>();
        if (isRefreshing) {
            serviceBags.clear();
            if (responses == null){
                bagAdapter.notifyDataSetChanged();
                return ;
            }
            serviceBags.addAll(responses);
        } else {
            if (responses == null)
                return;
            // Number of new rows to keep. For example, page "1" with 20 rows returned and 25
            // already shown gives 20 + 20 - 25 = 15, so only the first 15 are appended. A result
            // of 0 or less appends nothing.
            int max = Integer.parseInt(defaultType)
                    * 20 + responses.size() - bagAdapter.getCount();
            if (max > 0) {
                int i = 0;
                for (JkxServiceBagResponse response : responses) {
                    serviceBags.add(response);
                    i++;
                    if (i == max)
                        break;
                }
            }
        }

        bagAdapter.notifyDataSetChanged();
    }

    /**
     * Does the same as the back branch of onClick: a newly picked "2" goes back to "0", a pending
     * removal "4" goes back to "3", and then code 1 is reported.
     */
    public void submitSelection() {
        // revert pending selection states before going back
        for (int i = 0; i < serviceBags.size(); i++) {
            if ("2".equals(serviceBags.get(i).getIS_DEFAULT())) {
                serviceBags.get(i).setIS_DEFAULT("0");
            }
            if ("4".equals(serviceBags.get(i).getIS_DEFAULT())) {
                serviceBags.get(i).setIS_DEFAULT("3");
            }
        }
        callback.onPageResult(1, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                // Reverts unconfirmed choices before leaving, so "2" and "4" rows do not stay
                // changed.
                for (int i = 0; i < serviceBags.size(); i++) {
                    if ("2".equals(serviceBags.get(i).getIS_DEFAULT())) {
                        serviceBags.get(i).setIS_DEFAULT("0");
                    }
                    if ("4".equals(serviceBags.get(i).getIS_DEFAULT())) {
                        serviceBags.get(i).setIS_DEFAULT("3");
                    }
                }
                callback.onPageResult(1, null);
                break;
            case R.id.jkx_title_rights:
                // When coming from the member's own bag list, only the newly selected "2" rows are
                // saved.
                if ("from_my_service_bag_list".equals(fromSource)) {

                    String bagId = "";
                    // Joins the IDs with commas: bags A and C give "A,C,", and the last comma is
                    // then cut to leave "A,C".
                    for (int i = 0; i < serviceBags.size(); i++) {
                        JkxServiceBagResponse res = serviceBags.get(i);
                        if (res.getIS_DEFAULT().equals("2")) {
                            bagId += res.getID();
                            bagId += ",";
                        }
                    }

                    if (!bagId.equals("")) {
                        bagId = bagId.substring(0, bagId.length() - 1);
                        ServiceBagSaveRequest saveRequest = new ServiceBagSaveRequest();
                        saveRequest.setMemberId(memberId);
                        saveRequest.setBagIds(bagId);
                        callback.onPageResult(4, saveRequest);
                    } else {
                        // An empty ID string means nothing is newly selected, so a toast is shown
                        // and nothing is sent.
                        ToastUtil.show(context,"请选择至少一项",Toast.LENGTH_SHORT);
                    }
                } else {
                    // The copy holds the same bag objects, so setting "3" below also changes the
                    // rows in serviceBags.
                    List<JkxServiceBagResponse> new_service_bags = new ArrayList<>();
                    new_service_bags.clear();
                    new_service_bags.addAll(serviceBags);

                    Map<String, Object> global = new HashMap<String, Object>();
                    global.put("selected_service_bag", new_service_bags);
                    global.put("MEMBER_ID", memberId);

                    // Marks new choices as confirmed by changing "2" to "3"; "4" rows are passed
                    // on as they are.
                    for (int i = 0; i < new_service_bags.size(); i++) {
                        if ("2".equals(new_service_bags.get(i).getIS_DEFAULT())) {
                            new_service_bags.get(i).setIS_DEFAULT("3");
                        }
                    }
                    // Code 3 hands the map with the list and the member ID to the callback.
                    callback.onPageResult(3, global);
                }
        }
    }


    @Override
    protected void initData() {
        initTitleBar();
        initListView();
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        // A refresh always restarts from page "0".
        defaultType = "0";
        requestPage();
    }

    @Override
    public void onLoadMore() {
        isRefreshing = false;
        // Without an adapter the page number is set to "0", but defaultType is left unchanged.
        if (bagAdapter == null) {
            request.setPAGE_NO("0");
        } else {
            int count = bagAdapter.getCount();
            // The next page is the shown count divided by 20, so 40 rows give page "2" and 45 rows
            // also give "2".
            defaultType = String.valueOf(count / 20);
            request.setPAGE_NO ( defaultType);
        }
        request.setPAGE_SIZE("20");
        callback.onPageResult(2, request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    class ServiceBagListAdapter extends BaseAdapter {
        /**
         * Lets the click listeners reach this page's list and showDetail.
         */
        final ServiceBagListPage page = ServiceBagListPage.this;

        @Override
        public int getCount() {
            return serviceBags == null ? 0 : serviceBags.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null only before the first setData.
            return serviceBags == null ? null : serviceBags.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertContent, ViewGroup parent) {
            ServiceBagViewHolder viewHolder = null;
            if (convertContent == null) {
                convertContent = LayoutInflater.from(context).inflate(R.layout.jkx_service_bag_list_item, null);
                viewHolder = new ServiceBagViewHolder();
                viewHolder.selectIcon = (ImageView) convertContent.findViewById(R.id.ifSelected);
                viewHolder.selectLayout = (LinearLayout) convertContent.findViewById(R.id.lSelected);// 增加点击选中
                viewHolder.nameView = (TextView) convertContent.findViewById(R.id.service_bag_name);
                viewHolder.briefView = (TextView) convertContent.findViewById(R.id.service_bag_brief);
                viewHolder.useView = (TextView) convertContent.findViewById(R.id.service_bag_use);
                viewHolder.descLayout = (RelativeLayout) convertContent.findViewById(R.id.service_bag_desc);
                convertContent.setTag(viewHolder);
            } else {
                viewHolder = (ServiceBagViewHolder) convertContent.getTag();
            }
            JkxServiceBagResponse res = (JkxServiceBagResponse) getItem(position);
            String description = "介绍:";
            description += res.getDESC();
            // The label is passed to HighlightTextBuilder together with a colour, and the built
            // text is shown.
            HighlightTextBuilder pList = new HighlightTextBuilder(context, description, "介绍:", R.color.color_fonts_000000).highlight();
            viewHolder.briefView.setText(pList.getText());

            String useObj = "适用人群:";
            useObj += res.getSUITABLE_OBJECT();
            HighlightTextBuilder useOj = new HighlightTextBuilder(context, useObj, "适用人群:", R.color.color_fonts_000000).highlight();
            viewHolder.useView.setText(useOj.getText());

            viewHolder.nameView.setText(res.getNAME());

            // "2" and "3" draw as selected and "1" has its own icon; "4" and every other value
            // draw as not selected.
            if ("2".equals(res.getIS_DEFAULT()) || "3".equals(res.getIS_DEFAULT())) {
                viewHolder.selectIcon.setBackgroundResource(R.drawable.icon_xuanze);
            } else if ("1".equals(res.getIS_DEFAULT())) {
                viewHolder.selectIcon.setBackgroundResource(R.drawable.icon_bkxz);
            } else if ("4".equals(res.getIS_DEFAULT())) {
                viewHolder.selectIcon.setBackgroundResource(R.drawable.icon_xuanze_no);// 未选中
            } else {
                viewHolder.selectIcon.setBackgroundResource(R.drawable.icon_xuanze_no);// 未选中
            }

            // New listeners are set on each bind so a recycled row acts on the bag at its current
            // position.
            viewHolder.descLayout.setOnClickListener( new ServiceBagDetailClickListener (this, position));
            viewHolder.selectLayout.setOnClickListener( new ServiceBagSelectClickListener(this, position));
            return convertContent;
        }

        class ServiceBagViewHolder {
            LinearLayout selectLayout;
            ImageView selectIcon;
            TextView nameView, briefView, useView;
            RelativeLayout descLayout;
        }
    }
}
