/*
 * Shows the signed-in user's growth page: a title bar with a back button, the user's name, a tier
 * badge, a progress bar with progress text, five tier labels, and a list of growth records. The
 * host calls showPersonInfo with a UserInfo to fill the header. For the list, requestGrowthList
 * hands a paged RequestRecordCd to the PageCallback with code 2, the host passes the returned
 * records to showGrowthList, and it may then call completeLoadMore. The back button reports code 1
 * to the same callback. setupViews, run from initData, looks up every view, so all public methods
 * depend on it having run first.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.request.obj.RequestRecordCd;
import com.obvavik.client.rsp.obj.JkxPersonResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class PersonalGrowthView extends BaseFrameView implements View.OnClickListener {

    private Button backButton;
    private TextView userNameView;  //用户名
    private ImageView gradeImage;   //等级
    private TextView distanceView;  //距下一等级还差的成长值
    private ProgressBar growthProgress; //成长值
    private TextView messageView;   //成长值显示信息
    
    private TextView grade0View;
    private TextView grade1View;
    private TextView grade2View;
    private TextView grade3View;
    private TextView grade4View;
    
    /**
     * Rebuilt on each requestGrowthList call and then handed to the callback.
     */
    private RequestRecordCd request;
    
    private GrowthAdapter adapter;
    private DragListViewForScrollView listView;
    /**
     * Backing list for GrowthAdapter, created on the first non-null result; until then the adapter
     * reports zero rows.
     */
    private List<JkxPersonResponse> items;
    
    /**
     * Chooses how showGrowthList merges a page: true replaces all items, false appends. It starts
     * true, and being private it is read only by showGrowthList and completeLoadMore.
     */
    private boolean isRefresh = true;
    
    public PersonalGrowthView(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_personal_grow, null);
    }

    @Override
    protected void initData() {
        setupViews();
    }

    private void setupViews() {
        TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
        title.setText("我的成长值");
        backButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        userNameView = (TextView) view.findViewById(R.id.tv_user_name);
        gradeImage = (ImageView) view.findViewById(R.id.iv_grade);
        distanceView = (TextView) view.findViewById(R.id.tv_distance_time);
        growthProgress = (ProgressBar) view.findViewById(R.id.progressBar);
        messageView = (TextView) view.findViewById(R.id.show_msg);
        grade0View = (TextView)view.findViewById(R.id.v_grade0);
        grade1View = (TextView)view.findViewById(R.id.v_grade1);
        grade2View = (TextView)view.findViewById(R.id.v_grade2);
        grade3View = (TextView)view.findViewById(R.id.v_grade3);
        grade4View = (TextView)view.findViewById(R.id.v_grade4);
        
        listView = (DragListViewForScrollView) view.findViewById(R.id.personal_grow_list);
        // Page size 20 matches the PAGE_SIZE sent in requestGrowthList and the factor of 20 in the
        // load-more offset in showGrowthList, so these three must change together.
        listView.setLimitPage("20");
        listView.setEnableRefresh(false);
        adapter = new GrowthAdapter();
        listView.setAdapter(adapter);
    }
    
    /**
     * Fills the header from info. A null residentGrowth is written back into info as "0" before
     * use, and any other non-numeric value makes Integer.parseInt throw NumberFormatException. The
     * raw value goes straight to the progress bar, whose maximum comes from the layout.
     */
    public void showPersonInfo(UserInfo info) {
        gradeImage.setVisibility(View.VISIBLE);
        userNameView.setText(info.name);
        if(info.residentGrowth == null) {
            info.residentGrowth = "0";
        }
        growthProgress.setProgress(Integer.parseInt(info.residentGrowth));
        
        // Maps the member level text to a tier index from 0 to 4, which selects the badge
        // drawable, the highlighted grade label and the text shown. The cases are not in tier
        // order: 银牌会员 maps to 2 while 铜牌会员 maps to 1. A level outside the five leaves state at -1,
        // so the badge is made visible but nothing else changes. memberLevel must not be null,
        // because a switch on a null String throws NullPointerException.
        int state = -1;
        switch(info.memberLevel) {
        case "普通会员":
            state = 0;
            break;
        case "银牌会员":
            state = 2;
            break;
        case "金牌会员":
            state = 3;
            break;
        case "铜牌会员":
            state = 1;
            break;
        case "钻石会员":
            state = 4;
            break;
        default:
            break;
        }
        // Each tier paints its own label in bg_yellow and writes the growth value over a fixed
        // figure; for example residentGrowth "1500" at tier 0 shows "1500/2000". Tiers 0 to 3 name
        // the next level together with residentGrowthNext, while tier 4 shows a fixed message
        // instead.
        switch (state) { 
        case 0:
            gradeImage.setImageResource(R.drawable.bg_grade0);
            distanceView.setText("距离vip1还差"+info.residentGrowthNext+"成长值");
            grade0View.setTextColor(context.getResources().getColor(R.color.bg_yellow));
            messageView.setText(info.residentGrowth + "/2000");
            break;
        case 1:
            gradeImage.setImageResource(R.drawable.bg_grade1);
            distanceView.setText("距离vip2还差"+info.residentGrowthNext+"成长值");
            grade1View.setTextColor(context.getResources().getColor(R.color.bg_yellow));
            messageView.setText(info.residentGrowth + "/9000");
            break;
        case 2:
            gradeImage.setImageResource(R.drawable.bg_grade2);
            distanceView.setText("距离vip3还差"+info.residentGrowthNext+"成长值");
            grade2View.setTextColor(context.getResources().getColor(R.color.bg_yellow));
            messageView.setText(info.residentGrowth + "/30000");
            break;
        case 3:
            gradeImage.setImageResource(R.drawable.bg_grade3);
            distanceView.setText("距离vip4还差"+info.residentGrowthNext+"成长值");
            grade3View.setTextColor(context.getResources().getColor(R.color.bg_yellow));
            messageView.setText(info.residentGrowth + "/60000");
            break;
        case 4:
            gradeImage.setImageResource(R.drawable.bg_grade4);
            distanceView.setText("您已经是钻石会员");
            grade4View.setTextColor(context.getResources().getColor(R.color.bg_yellow));
            messageView.setText(info.residentGrowth + "/60000");
            break;
        default:
            break;
        }
    }
    
    /**
     * Asks the host to load the first page. defaultType, a base-class field, is set to "0" and
     * sent as the page number, and showGrowthList later reads the same field to compute its
     * offset.
     */
    public void requestGrowthList() {
        defaultType = "0";
        request = new RequestRecordCd();
        request.setPAGE_NO(defaultType);
        request.setPAGE_SIZE("20");
        callback.onPageResult(2,request);
    }
    
    /**
     * Merges a page of records into the list. A null page hides the list and keeps the previous
     * items; a non-null page, even an empty one, makes the list visible again.
     */
    public void showGrowthList(List<JkxPersonResponse> data) {
        if (data == null) {
            listView.setVisibility(View.GONE);
        }else {
            listView.setVisibility(View.VISIBLE);
            
            if (items == null) {
                items = new ArrayList<JkxPersonResponse>();
            }
            // Refresh mode drops all previous items and keeps only this page.
            if (isRefresh) {
                items.clear();
                items.addAll(data);
                
            } else {
                // Load-more mode appends only records the adapter lacks: offset is the expected
                // total after this page minus the current row count. For page "0" with 20 records
                // received and 0 shown, offset is 20 and all 20 are added; with 15 already shown
                // it is 5. The loop walks data from its last element backward, so the added
                // records come from the end of the page and appear in reverse order.
                int offset = Integer.parseInt(defaultType) * 20 + data.size() - adapter.getCount(); 
                if (offset > 0) {
                    for (int i = data.size() - 1, count = 0; i >= 0; i--) {
                        items.add(data.get(i));
                        count++;
                        
                        if (count == offset) {
                            break;
                        }
                    }
                }
            }
            // Without this call the list keeps drawing the old rows.
            adapter.notifyDataSetChanged();
        }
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
    
    public void bindHandler(Handler handler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center),handler);
    }
    
    /**
     * Ends the list's load-more state only in append mode; in refresh mode it does nothing.
     */
    public void completeLoadMore() {
        if (!isRefresh) {
            listView.onLoadMoreComplete(true);
        }
    }
    
    /**
     * Adapter over items that shows one jkx_person_item row per record.
     */
    class GrowthAdapter extends BaseAdapter {
        
        //jkx_person_item.xml
        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int index) {
            return items == null ? null : items.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        /**
         * Reuses recycled rows: a new row is inflated once, and its child views are cached in a
         * GrowthItemHolder stored as the row's tag, so later calls skip findViewById. Each row
         * shows GROWTH_TITLE and shows GROWTH_NUM with a "+" prefix, so a value of 10 appears as
         * "+10".
         */
        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            GrowthItemHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.jkx_person_item, null);
                holder = new GrowthItemHolder();
                //initHolder
                holder.titleView = (TextView) convertView.findViewById(R.id.task_name);
                holder.rewardView = (TextView) convertView.findViewById(R.id.reward_val);
                holder.completeIcon = (ImageView) convertView.findViewById(R.id.iv_complete);
                convertView.setTag(holder);
            } else {
                holder = (GrowthItemHolder) convertView.getTag();
            }
            JkxPersonResponse item = (JkxPersonResponse) getItem(index);
            //fillHolder
            holder.titleView.setText(item.getGROWTH_TITLE());
            holder.rewardView.setText("+"+item.getGROWTH_NUM());
            return convertView;
        }
    }
    
    /**
     * Cache of one row's child views, kept in that row's tag.
     */
    class GrowthItemHolder {
        TextView titleView;
        ImageView completeIcon;
        TextView rewardView;
    }
}
