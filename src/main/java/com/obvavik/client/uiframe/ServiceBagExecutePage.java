/*
 * Shows how one service bag is being used: a header with member, opening time, price, target
 * group, validity and description, and an expandable list whose groups are the bag's projects and
 * whose children are each project's plans. initViews inflates the layout and initData wires the
 * title bar and looks up the views, so both must run before bindResponse fills them.
 * sendServiceRequest only hands a request to the callback with code 2, and the page is filled when
 * bindResponse is given a response. The back button reports code 1, the right title toggles the
 * list, and each plan's evaluate button reports code 3 through PlanEvaluateClickListener.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.ServiceBagExecuteRequest;
import com.obvavik.client.rsp.obj.JkxPLANResponse;
import com.obvavik.client.rsp.obj.JkxPROJECTResponse;
import com.obvavik.client.rsp.obj.JkxServiceBagExecuteResponse;
import com.obvavik.client.tool.ViewUtils;

import java.util.ArrayList;

public class ServiceBagExecutePage extends BaseFrameView implements View.OnClickListener {
    private TextView titleView;
    private ExpandableListView bagListView;
    private ServiceBagProjectAdapter projectAdapter;

    /**
     * Header views found in initBagViews and filled by bindResponse.
     */
    private TextView memberNameView,openTimeView,priceView,usePeopleView,useDateView,descView;

    /**
     * Parallel lists: plans.get(i) holds the plans of projects.get(i). Both are reused across
     * bindResponse calls, and the adapter holds these same list objects.
     */
    private ArrayList<JkxPROJECTResponse> projects;
    private ArrayList<ArrayList<JkxPLANResponse>> plans;

    /**
     * True while the list is hidden by the right title button; starts false because the list is
     * shown at first.
     */
    boolean listHidden = false;
    public ServiceBagExecutePage(Context context, PageCallback callback) {
        super(context, callback);
    }
    /**
     * Builds the request for the given member and bag and passes it to the callback with code 2;
     * this page does not send it itself.
     */
    public void sendServiceRequest(String memberId, String bag_id) {
        ServiceBagExecuteRequest executeRequest = new ServiceBagExecuteRequest();
        executeRequest.setMemberId(memberId);
        executeRequest.setBagId(bag_id);
        callback.onPageResult(2, executeRequest);
    }
    private void initTitleBar() {
        Button backBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        TextView rightBtn = (TextView) view.findViewById(R.id.jkx_title_right);
        rightBtn.setText("隐藏列表");
        rightBtn.setOnClickListener(this);
        titleView = (TextView) view.findViewById(R.id.jkx_title_center);
        titleView.setText("服务包列表");
    }

    private void initBagViews(){
        bagListView = (ExpandableListView) view.findViewById(R.id.service_bag_list);
        // Removes the default group arrow, since getGroupView sets its own expand icon instead.
        bagListView.setGroupIndicator(null);

        memberNameView = (TextView) view.findViewById(R.id.ktr);
        openTimeView = (TextView) view.findViewById(R.id.ktt);
        priceView = (TextView) view.findViewById(R.id.yuan_price);
        usePeopleView = (TextView) view.findViewById(R.id.use_people);
        useDateView = (TextView) view.findViewById(R.id.use_date);
        descView  = (TextView) view.findViewById(R.id.jieshao_desc);
    }

    /**
     * Needs the views found by initData and a non-null project list, because addAll on null
     * throws. Each project's plan list must also be non-null, because getChildrenCount calls
     * size() on it.
     */
    public void bindResponse( JkxServiceBagExecuteResponse res ){
        memberNameView.setText(res.getMEMBER_NAME());
        openTimeView.setText(res.getOPEN_TIME());
        priceView.setText(res.getFAVORABLE_PRICE());
        usePeopleView.setText(res.getSUITABLE_OBJECT());
        useDateView.setText(res.getVALIDITY_DATE());
        descView.setText(res.getDESC());
       // The list is created once, then cleared and refilled, so repeated calls replace the
       // projects rather than adding to them.
       if( projects == null ) projects = new ArrayList<>();
        projects.clear();
        projects.addAll(res.getPROJECT());

        if( plans ==null) plans = new ArrayList<>();
        plans.clear();

        // Builds one child list per project in the same order. For example, two projects with 3
        // and 0 plans give [[p1,p2,p3],[]], so the second group expands to nothing.
        for (int i=0;i<projects.size();i++){
            plans.add(projects.get(i).getPLAN());
        }
        // A new adapter is set on every call, and it still points at the same projects and plans
        // lists.
        projectAdapter = new ServiceBagProjectAdapter(context,projects,plans);
        bagListView.setAdapter(projectAdapter);
        projectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                // Code 1 tells the callback to leave this page.
                callback.onPageResult(1, null);
                break;
            case R.id.jkx_title_right:
                // GONE removes the list from the layout so the header keeps the space; a second
                // click shows the list again.
                if(!listHidden){
                    bagListView.setVisibility(View.GONE);
                    listHidden = true;
                }else{
                    bagListView.setVisibility(View.VISIBLE);
                    listHidden = false;
                }
        }
    }

    /**
     * Looks up the centre title in the inflated view, so it must be called after initViews.
     */
    public void setTitleHandler(Handler handler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_service_bag_execute, null);
    }

    @Override
    protected void initData() {
        initTitleBar();
        initBagViews();
    }

    /**
     * Groups are projects and children are plans, read by index from the two parallel lists passed
     * in.
     */
    public class ServiceBagProjectAdapter extends BaseExpandableListAdapter {
        /**
         * Lets PlanEvaluateClickListener reach this page's callback.
         */
        final ServiceBagExecutePage page = ServiceBagExecutePage.this;
        private Context context;
        private LayoutInflater inflater;
        private ArrayList<JkxPROJECTResponse> projects;
        private ArrayList<ArrayList<JkxPLANResponse>> plans;

        public ServiceBagProjectAdapter(Context context, ArrayList<JkxPROJECTResponse> responses, ArrayList<ArrayList<JkxPLANResponse>> plans2) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.projects = responses;
            this.plans = plans2;
        }

        @Override
        public int getGroupCount() {
            // Only the group count guards against null; the other methods assume both lists exist
            // and have an entry for each group.
            return projects == null ? 0 : projects.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return  plans.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return projects.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return plans.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, which is why hasStableIds returns false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ProjectViewHolder prjectViewHolder = null;
            // A recycled row keeps its holder in the tag, so findViewById runs only once per
            // inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.jkx_service_bag_execute_item, null);
                prjectViewHolder = new ProjectViewHolder();
                prjectViewHolder.nameView = (TextView) convertView.findViewById(R.id.xiangmu);
                prjectViewHolder.frequencyView = (TextView) convertView.findViewById(R.id.pinlv);
                prjectViewHolder.totalView = (TextView) convertView.findViewById(R.id.zongshu);
                prjectViewHolder.priceView = (TextView) convertView.findViewById(R.id.danjia);

                prjectViewHolder.itemHeightLayout = (LinearLayout) convertView.findViewById(R.id.item_height);
                prjectViewHolder.stretchLayout = (LinearLayout) convertView.findViewById(R.id.stretch);
                prjectViewHolder.stretchIcon = (ImageView) convertView.findViewById(R.id.stretch_status);
                convertView.setTag(prjectViewHolder);
            } else {
                prjectViewHolder = (ProjectViewHolder) convertView.getTag();
            }

            //动态数组获取里面内容进行设置

            JkxPROJECTResponse  response = projects.get(groupPosition);
            // Every field is set on each call, because a recycled row still shows the last group
            // bound to it.
            prjectViewHolder.nameView.setText(response.getNAME());
            prjectViewHolder.frequencyView.setText(response.getFREQUENCY());
            prjectViewHolder.totalView.setText(response.getNUM());
            prjectViewHolder.priceView.setText(response.getPRICE());

            // The icon is set in both branches, so a recycled row never keeps the icon of a group
            // in the other state.
            if (isExpanded) {
                prjectViewHolder.stretchIcon.setBackgroundResource(R.drawable.icon_sl);
            } else {
                prjectViewHolder.stretchIcon.setBackgroundResource(R.drawable.icon_xl);
            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Child rows reuse the same holder class but fill only the plan fields.
            ProjectViewHolder planViewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.jkx_service_bag_pingjia_item, null);
                planViewHolder = new ProjectViewHolder();
                planViewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
                planViewHolder.receiveTimeView = (TextView) convertView.findViewById(R.id.when_to_receive);
                planViewHolder.contentView = (TextView) convertView.findViewById(R.id.pingjia_content);
                planViewHolder.evaluateButton = (TextView) convertView.findViewById(R.id.pingjia);
                planViewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_start);
                convertView.setTag(planViewHolder);
            } else {
                planViewHolder = (ProjectViewHolder) convertView.getTag();
            }

            final JkxPLANResponse  response = plans.get(groupPosition).get(childPosition);

            // The title is the project name plus the 1-based plan index, so "Checkup" at
            // childPosition 0 becomes "Checkup1".
            planViewHolder.titleView.setText(projects.get(groupPosition).getNAME()+(childPosition+1));
            planViewHolder.receiveTimeView.setText(response.getTIME()+"接受此服务");
            planViewHolder.contentView.setText(response.getCONTENT());
                   // Status "1" shows the rating and hides the evaluate button; any other status,
                   // including null, does the opposite.
                   if(     "1".equals(response.getSTATUS())){
                       planViewHolder.evaluateButton.setVisibility(View.GONE);
                       planViewHolder.ratingBar.setVisibility(View.VISIBLE);
                   }else{
                       planViewHolder.evaluateButton.setVisibility(View.VISIBLE);
                       planViewHolder.ratingBar.setVisibility(View.GONE);
                   }

            String temp =  response.getSCORE();
            // An empty score is read as 0, and "4.5" gives 4.5. A non-numeric or null score makes
            // parseFloat throw.
            temp = "".equals(temp)?"0":temp;
            float rating = Float.parseFloat(temp);
            planViewHolder.ratingBar.setRating(rating);
            // A new listener on each bind ties the button to the plan now shown in this recycled
            // row.
            planViewHolder.evaluateButton.setOnClickListener(new PlanEvaluateClickListener(this, response));

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are not selectable; the only action in a child row is the evaluate button.
            return false;
        }

        /**
         * One holder class serves both row layouts: group rows use the first four text fields and
         * the layouts, and child rows use the rest.
         */
        class ProjectViewHolder {
            TextView nameView, frequencyView, totalView, priceView;
            LinearLayout stretchLayout;
            ImageView stretchIcon;
            LinearLayout itemHeightLayout;
            TextView  titleView, receiveTimeView, contentView,evaluateButton;
            RatingBar ratingBar;
        }
    }


}
