/*
 * Shows a paged, pull-to-refresh list of family members and reports the one tapped. Page requests
 * go out as action 3 with one shared RequestBase of page size 20. A tap goes out as action 2 with
 * the member under family_member_info, and the back button as action 1. onRefresh and onLoadMore
 * set the refreshing flag that setMembers and finishLoading read, so each reply is replaced or
 * appended, and the matching indicator stopped, according to the last request made. Load-more
 * derives the page from how many rows are held, and setMembers drops the rows already shown.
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
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.RequestBase;
import com.obvavik.client.rsp.obj.JkxFamilyMemberResponse;
import com.obvavik.client.tool.PrivacyUtils;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilyMemberListView extends BaseFrameView implements View.OnClickListener,AdapterView.OnItemClickListener,DragListView.OnRefreshLoadingMoreListener{

    private DragListView listView;
    private FamilyMemberAdapter adapter;
    private ArrayList<JkxFamilyMemberResponse> members;
    private boolean refreshing=true;
    /**
     * The request object is reused, so each call overwrites its page fields before sending.
     */
    private int pageNo=0;   private RequestBase request = new RequestBase();

    public FamilyMemberListView(Context context, BaseFrameParams params) {
        super(context, params);
    }

    @Override
    protected void initViews() {
        this.view= LayoutInflater.from(context).inflate(R.layout.jkx_familymember_list,null);

    }

    @Override
    protected void initData() {
        initTitleBar();
        initListView();
    }

    public void attachHandler(Handler handler) {
        View view = this.view.findViewById(R.id.jkx_title_left_btn);
        ViewUtils.bindHandler(view,handler);
    }

    /**
     * In refresh mode the rows are replaced by the page. memberList must not be null, since both
     * branches read it.
     */
    public void setMembers(List<JkxFamilyMemberResponse> memberList){
        if(members == null){
            members = new ArrayList<JkxFamilyMemberResponse>();
        }
        if(refreshing){
            members.clear();
            members.addAll(memberList);
        }
        else{
            // Rows of this page not yet held are the page number times 20, plus the page size,
            // minus the rows shown. With 45 rows held, page 2 and 10 returned, 40 + 10 - 45 = 5,
            // so the last five are added. With 40 held and 20 returned, all 20 are added. Zero or
            // less adds nothing.
            int newNumbers = ((Integer.parseInt(defaultType)) * 20 + memberList.size()) - adapter.getCount();
            if(newNumbers > 0 ){
                int index = 0 ;
                // Takes the last newNumbers rows of the page, keeping the server order.
                for( int i = Math.max(0, memberList.size()-newNumbers);i<memberList.size(); i++){
                    members.add(memberList.get(i));
                    index ++ ;
                    // Stops after newNumbers rows, which the start index already gives when the
                    // page has at least that many.
                    if(index == newNumbers){
                        break;
                    }
                }

            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 reads the first member, since the list's positions run one ahead of the
        // adapter's.
        JkxFamilyMemberResponse familyMemberInfo = (JkxFamilyMemberResponse)adapter.getItem(position-1);
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("family_member_info",familyMemberInfo);
        callback.onPageResult(2, params);
    }

    public void initListView(){
        listView = (DragListView)view. findViewById(R.id.mFamilyMemberList);
        final TextView empty = (TextView)view. findViewById(R.id.search_empty);
        // The list shows this text itself when the adapter has no rows, so setMembers never
        // toggles it.
        listView.setEmptyView(empty);
        adapter = new FamilyMemberAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    public void initTitleBar(){
        final Button button = (Button) view.findViewById(R.id.jkx_title_left_btn);
        button.setVisibility(View.VISIBLE);
        button.setBackgroundResource(R.drawable.bt_back);
        button.setOnClickListener(this);
        final TextView title = (TextView)view. findViewById(R.id.jkx_title_center);
        title.setText("就诊人列表");
    }

    @Override
    public void onRefresh() {
        refreshing=true;
        defaultType="0";
        pageNo = 0;
        request.setPAGE_SIZE("20");
        request.setPAGE_NO(defaultType);
        callback.onPageResult(3, request);
    }

    @Override
    public void onLoadMore() {
        refreshing=false;
        // The page comes from the rows held at 20 per page. With 45 rows this asks for page 2,
        // which setMembers counts as starting at row 40, so a partly filled last page is asked for
        // again and its repeated rows are skipped.
        defaultType= String.valueOf(adapter.getCount()/20);
        request.setPAGE_NO(defaultType);
        request.setPAGE_SIZE("20");
        callback.onPageResult(3, request);
    }
    /**
     * Stops the refresh or the load-more indicator, chosen by the flag of the last request.
     */
    public  void  finishLoading(){
        if(refreshing){
            listView.onRefreshComplete(true);
        }
        else{
            listView.onLoadMoreComplete(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId() ) {
            case R.id.jkx_title_left_btn:
                // Action 1 with no data asks to leave this page.
                callback.onPageResult(1,null);
                break;
            default:
                break;
        }
    }

    class FamilyMemberAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return members == null? 0 : members.size();
        }

        @Override
        public Object getItem(int position) {
            return members == null ? null : members.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private int selectedPosition = -1;
        public void setSelectedPosition(int position){
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            FamilyMemberViewHolder holder = null;
            // A new row inflates the item layout and keeps its views in a holder set as the tag,
            // and a recycled row reuses that holder.
            if(view == null){
                holder = new FamilyMemberViewHolder();
                view= LayoutInflater.from(context).inflate(R.layout.jkx_family_member_item,null);
                holder.nameView = (TextView)view.findViewById(R.id.name);
                holder.ageView = (TextView)view.findViewById(R.id.age);
                holder.mobileView = (TextView)view.findViewById(R.id.mobile);
                holder.idCodeView=(TextView)view.findViewById(R.id.sfCODE);
                view.setTag(holder);
            }else{
                holder = (FamilyMemberViewHolder)view.getTag();
            }
            final JkxFamilyMemberResponse member = (JkxFamilyMemberResponse)getItem(position);
            holder.nameView.setText(member.getNAME());
            // The age gets the 岁 suffix only when it is present; otherwise the text is cleared, so
            // a recycled row does not show the previous member's age.
            if(member.getAGE()!=null &&!"".equals(member.getAGE())){
                holder.ageView.setText(member.getAGE()+"岁");
            }
            else{
                holder.ageView.setText("");
            }
            // Mobile and ID numbers are passed through the PrivacyUtils helpers rather than
            // written as raw values.
            holder.mobileView.setText(PrivacyUtils.maskMobile(member.getMOBILE()));
            holder.idCodeView.setText(PrivacyUtils.maskIdCard(member.getSFCODE()));
            return view;
        }

        class FamilyMemberViewHolder{
            TextView nameView;
            TextView ageView;
            TextView mobileView;
            TextView idCodeView;
        }
    }

}
