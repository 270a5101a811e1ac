/*
 * Shows a paged, pull-to-refresh list of exercises and lets the user pick several, each with a
 * time and a calorie value, then submit them together. Requests go out through
 * callback.onPageResult with action 1 for a page, 2 for the submit and 0 for back, and setRecords
 * and finishLoading take the page reply. onRefresh and onLoadMore set the refreshing flag and the
 * page number kept in defaultType. Both later calls read that flag to choose between replacing and
 * appending rows, and to pick which list indicator to stop. ExercisePopupCallback collects the
 * picks into selectedRecords and count.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.ExerciseRecordRequest;
import com.obvavik.client.rsp.obj.JkxExerciseRecordResponse;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;
import com.obvavik.client.view.SportPopupWindow;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseRecordView extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener,DragListView.OnRefreshLoadingMoreListener {

    private DragListView listView;
    private ExerciseRecordAdapter adapter;
    /**
     * Rows currently shown, in page order; null until the first setRecords.
     */
    private ArrayList<JkxExerciseRecordResponse> records;
    /**
     * Package-private so ExercisePopupCallback can fill it; holds one entry per distinct exercise
     * ID chosen.
     */
    ArrayList<JkxExerciseRecordResponse>  selectedRecords;
    private LinearLayout emptyView;
    private String filterType;
    private String filterDate;
    /**
     * True means the next reply replaces the rows and false means it is appended; it starts true
     * so the first load replaces.
     */
    private boolean refreshing =true;
    TextView countView;
    /**
     * Number of distinct picks; it is shown in countView and checked before submitting.
     */
    int count;

    public ExerciseRecordView(Context context, BaseFrameParams params) {
        super(context, params);
    }

    @Override
    protected void initViews() {
        this.view= LayoutInflater.from(context).inflate(R.layout.jkx_exercise_record_list,null);

    }

    @Override
    protected void initData() {
        initTitleBar();
        initListView();
    }

    private void  initListView() {
        emptyView=(LinearLayout) view.findViewById(R.id.empty);
        listView = (DragListView) view.findViewById(R.id.Jkx_drag_listview);
        adapter = new ExerciseRecordAdapter();
        listView.setAdapter(adapter);
        //默认第一页
        defaultType="0";
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
    }

    private void initTitleBar(){
        final Button button=(Button) view.findViewById(R.id.jkx_title_left_btn);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(this);
        final TextView title = (TextView)view. findViewById(R.id.jkx_title_center);
        title.setText("运动");
        Button rbutton=(Button)view.findViewById(R.id.jkx_title_right_btn);
        rbutton.setText("完成");
        rbutton.setVisibility(View.VISIBLE);
        rbutton.setOnClickListener(this);
        // Badge on the title bar's right side that shows count.
        countView =(TextView)view.findViewById(R.id.jkx_title_right_icon);
    }

    public void attachHandler(Handler handler) {
        View viewTitle = view.findViewById(R.id.jkx_title_center);
        ViewUtils.bindHandler(viewTitle,handler);
    }

    /**
     * Asks for the page named in defaultType with 20 rows; setRecords takes the rows that come
     * back.
     */
    public void loadRecords() {
        ExerciseRecordRequest request = new ExerciseRecordRequest();
        request.setPAGE_NO(defaultType);
        request.setPAGE_SIZE("20");
        callback.onPageResult(1, request);
    }

    /**
     * A null list is ignored, leaving rows and indicators as they are. In refresh mode the rows
     * are replaced, and the empty view is shown only when the page has no rows. In load-more mode
     * the page is appended and the empty view is left as it was.
     */
    public  void  setRecords(List<JkxExerciseRecordResponse> data)
    {
        if(data==null){
            return;
        }
        if(records==null){
            records = new ArrayList<JkxExerciseRecordResponse>();
        }
        if(refreshing){
            records.clear();
            if(data.size()>0){
                emptyView.setVisibility(View.GONE);
                records.addAll(data);
            }
            else{
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        else{
            for(int i=0;i<data.size();i++){
                records.add(data.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one from the list position, so tapping position 1 opens records[0]; the list's
        // positions run one ahead of the adapter's.
        final JkxExerciseRecordResponse record=records.get(position-1);
        //创建SportPopupWindow实例
        SportPopupWindow menuWindow = new SportPopupWindow(context);
        menuWindow.setPopTitle("添加运动");
        menuWindow.deleteDisplay("");
        menuWindow.setProject_type("1");
        menuWindow.setPopData(record.getIMG(),record.getNAME(),record.getKILOCALORIE(),record.getKILOCALORIE(),"60","分钟");
        // Each popup gets its own callback bound to this record, so confirm knows which ID to add
        // or update and which window to close.
        menuWindow.setPopupWindowListener(new ExercisePopupCallback(this, record, menuWindow));
        menuWindow.showAtLocation(this.view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The filter type and date are read only when the picks are submitted.
     */
    public void setFilter(String filterType,String filterDate){
        this.filterType = filterType;
        this.filterDate =filterDate;
    }

    @Override
    public void onRefresh() {
        refreshing=true;
        defaultType="0";
        loadRecords();
    }

    @Override
    public void onLoadMore() {
        refreshing=false;
        // defaultType holds the page number as a decimal string, so "0" becomes "1", then "2"; it
        // has to stay numeric for parseInt.
        String pageNo= String.valueOf(Integer.parseInt(defaultType)+1);
        defaultType=pageNo;
        loadRecords();
    }
    /**
     * Stops the indicator that matches the last request: the refresh one when refreshing is true,
     * and the load-more one otherwise. A new refresh or load-more started before this call changes
     * the flag, and so changes which indicator is stopped.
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
                // Action 0 with no data asks to leave this page.
                callback.onPageResult(0,null);
                break;
            case R.id.jkx_title_right_btn:
                //提交所有数据
                //如果未添加运动就提示错误
                if(count<1){
                    ToastUtil.show(context, "请选择运动",0);
                    break;
                }
                ExerciseRecordRequest request =new ExerciseRecordRequest();
                request.setType(filterType);
                // With no filter date, today's date formatted by DateUtils2 is sent; an empty
                // string counts as no date, as null does.
                if(TextUtils.isEmpty(filterDate)){
                    request.setDate(DateUtils2.formatDate(new Date()));
                }
                else{
                    request.setDate(filterDate);
                }
                // count reaches 1 only after confirm has created selectedRecords, so the loop
                // below has a list. Each pick becomes one EXERCISE_ID, TIME_LENGTH, KILOCALORIE
                // object, and the array is sent as the exercises with action 2.
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray();
                      for(int i=0;i<selectedRecords.size();i++){
                          JkxExerciseRecordResponse record = selectedRecords.get(i);
                          JSONObject jsonObject =new JSONObject();
                          jsonObject.put("EXERCISE_ID",record.getID());
                          jsonObject.put("TIME_LENGTH",record.getTIME_LENGTH());
                          jsonObject.put("KILOCALORIE",record.getKILOCALORIE());
                          jsonArray.put(jsonObject);
                      }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                request.setExercises(jsonArray.toString());
                callback.onPageResult(2,request);
                break;
            default:
                break;
        }
    }
    public class ExerciseRecordAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Before the first setRecords the list has no rows.
            return records == null? 0 : records.size();
        }

        @Override
        public Object getItem(int i) {
            return records == null?null:records.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ExerciseRecordViewHolder holder = null;
            // A new row inflates the item layout and keeps its views in a holder set as the tag,
            // and a recycled row takes the holder back, so findViewById runs once per row view.
            if(convertView == null){
                holder= new ExerciseRecordViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.jkx_exercise_record_list_item,null);
                holder.icon=(ImageView)convertView.findViewById(R.id.iv_img);
                holder.projectName =(TextView)convertView.findViewById(R.id.tv_exercise_project);
                holder.calorieText=(TextView)convertView.findViewById(R.id.tv_exercise_kilocalorie);
                convertView.setTag(holder);
            }
            else{
                holder= (ExerciseRecordViewHolder) convertView.getTag();
            }
            JkxExerciseRecordResponse record = (JkxExerciseRecordResponse)getItem(position);
            //imageLoader
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory()
                    .cacheOnDisc()
                    .showStubImage(R.drawable.yundong_jiazai)
                    .showImageForEmptyUri(R.drawable.yundong_jiazai)
                    .build();
            // Images are cached in memory and on disc, and the loading placeholder also stands in
            // when the record has no image URI.
            ImageLoader.getInstance().displayImage(record.getIMG(), holder.icon, options);
            // The text fields are set on every call, so a recycled row never keeps the previous
            // record's text.
            holder.calorieText.setText(record.getKILOCALORIE());
            holder.projectName.setText(record.getNAME());
            return convertView;
        }

        public class  ExerciseRecordViewHolder{
            ImageView icon;
            TextView projectName;
            TextView calorieText;
        }
    }
}
