/*
 * Shows a family doctor's profile, prices, weekly schedule and latest evaluation, and passes user
 * actions to a host callback as numbered page results. initViews inflates the layout, and initData
 * wires the title bar and looks up the views. setDoctorInfo then stores the doctor response and
 * fills the screen; loadEvaluations, onClick and startVideoCall all read that stored response. The
 * checkStatus field, set by setCheckStatus before setDoctorInfo, takes part in deciding which sign
 * buttons show, and setEvaluations feeds the evaluation list. Two inner adapters render the
 * schedule grid and the evaluation list.
 */
package com.obvavik.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.easemob.chat.EMChatManager;
import com.obvavik.client.R;
import com.obvavik.client.chat.VideoCallActivity;
import com.obvavik.client.request.obj.FamilyDoctorListRequest;
import com.obvavik.client.request.obj.SignDoctorEvaluationListRequest;
import com.obvavik.client.rsp.obj.JkxSignDoctorEvaluationResponse;
import com.obvavik.client.rsp.obj.JkxSignDoctorResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CircleImageView;
import com.obvavik.client.view.ExpandableTextView;
import com.obvavik.client.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：显示医生详情
 */
public class DoctorDetailView extends BaseFrameView implements View.OnClickListener {

    private ListViewForScrollView evaluationList;
    private CircleImageView doctorImage;
    private TextView nameText, sexText, jobTitleText, teamText, addressText, signNumberText, serviceNumberText,
            satisfactionText, goodAtText, extraText, evaluationNumberText;
    private Button signButton, cancelSignButton, handoverButton, cancelCheckButton;
    /**
     * Doctor being shown; set by setDoctorInfo and needed by loadEvaluations, onClick and
     * startVideoCall.
     */
    private JkxSignDoctorResponse doctorResponse;
    /**
     * Filled by setEvaluations and read by EvaluationAdapter; stays null until a non-null list
     * arrives.
     */
    private List<JkxSignDoctorEvaluationResponse> evaluations;
    private GridView scheduleGrid;
    private ScheduleAdapter scheduleAdapter;
    private EvaluationAdapter evaluationAdapter;
    private ExpandableTextView briefText;
    private ImageView arrowImage;
    private TextView openMoreText;
    private RatingBar ratingBar;
    private LinearLayout moreEvaluationLayout, askLayout, videoLayout, reservationLayout;
    /**
     * Doctor coordinates under the keys Shop_Lng and Shop_Lat, rebuilt by each fillDoctorInfo and
     * sent with result code 8 when the map row is tapped.
     */
    private HashMap<String, String> shopLocation;
    private ScrollView scrollView;
    /**
     * checkStatus is set by setCheckStatus and consulted by fillDoctorInfo; recordId is set by
     * setRecordId and gates openRecordDetail.
     */
    private String checkStatus, recordId;

    public DoctorDetailView(Context context, BaseFrameParams params) {
        super(context, params);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_sign_doctor_details_view, null);
    }

    @Override
    protected void initData() {
        initTitleBar();
        findViews();
    }

    /**
     * Wires the back button and the map row; onClick handles them with result codes 1 and 8.
     */
    private void initTitleBar() {
        Button backButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        TextView titleText = (TextView) view.findViewById(R.id.jkx_title_center);
        titleText.setText("医生详情");
        ((LinearLayout) view.findViewById(R.id.ly_look_for)).setOnClickListener(this);
    }

    /**
     * Caches the view references and registers this view as click listener; it must run before
     * fillDoctorInfo and setEvaluations, which write to these fields.
     */
    private void findViews() {
        doctorImage = (CircleImageView) view.findViewById(R.id.iv_image);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        sexText = (TextView) view.findViewById(R.id.tv_sex);
        teamText = (TextView) view.findViewById(R.id.tv_team);
        jobTitleText = (TextView) view.findViewById(R.id.tv_jobtitle);
        addressText = (TextView) view.findViewById(R.id.tv_address);
        signNumberText = (TextView) view.findViewById(R.id.tv_sign_number);
        serviceNumberText = (TextView) view.findViewById(R.id.tv_service_number);
        satisfactionText = (TextView) view.findViewById(R.id.tv_satisfaction);
        goodAtText = (TextView) view.findViewById(R.id.tv_begoodat);
        evaluationList = (ListViewForScrollView) view.findViewById(R.id.evaluation_list);
        // Focus is turned off here, as it is on the schedule grid, so the list inside the
        // ScrollView does not take focus.
        evaluationList.setFocusable(false);
        signButton = (Button) view.findViewById(R.id.bt_sign);
        briefText = (ExpandableTextView) view.findViewById(R.id.tv_doctor_brief);
        arrowImage = (ImageView) view.findViewById(R.id.arrow_bom);
        openMoreText = (TextView) view.findViewById(R.id.open_more);
        cancelSignButton = (Button) view.findViewById(R.id.bt_cancel_sign);
        cancelCheckButton = (Button) view.findViewById(R.id.bt_cancel_check);
        handoverButton = (Button) view.findViewById(R.id.btn_wait_jieyue);
        moreEvaluationLayout = (LinearLayout) view.findViewById(R.id.tv_more_evaluation);
        evaluationNumberText = (TextView) view.findViewById(R.id.tv_evaluation_number);
        askLayout = (LinearLayout) view.findViewById(R.id.layout_ask);
        videoLayout = (LinearLayout) view.findViewById(R.id.layout_video);
        ratingBar = (RatingBar) view.findViewById(R.id.doctor_rating);
        reservationLayout = (LinearLayout) view.findViewById(R.id.layout_reservation);
        scrollView = (ScrollView) view.findViewById(R.id.sv);
        scrollView.smoothScrollTo(0, 0);
        signButton.setOnClickListener(this);
        cancelSignButton.setOnClickListener(this);
        cancelCheckButton.setOnClickListener(this);
        // The adapter is attached with no data; its count stays 0 until setEvaluations fills
        // evaluations.
        evaluationAdapter = new EvaluationAdapter();
        evaluationList.setAdapter(evaluationAdapter);
        openMoreText.setOnClickListener(this);
        moreEvaluationLayout.setOnClickListener(this);
        askLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        reservationLayout.setOnClickListener(this);
        
    }

    public void showTitleTip(Handler handler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * Asks the host for one page of evaluations with result code 2. The page number comes from the
     * inherited defaultType and the size is 20, though EvaluationAdapter shows at most one.
     * doctorResponse must already be set.
     */
    public void loadEvaluations() {
        SignDoctorEvaluationListRequest request = new SignDoctorEvaluationListRequest();
        request.setPAGE_NO(defaultType);
        request.setPAGE_SIZE("20");
        request.setDoctorId(doctorResponse.getDOCTOR_ID());
        callback.onPageResult(2, request);
    }

    /**
     * The checkStatus parameter here is the caller's flag, separate from the field of the same
     * name set by setCheckStatus.
     */
    public void setDoctorInfo(JkxSignDoctorResponse response, String checkStatus) {
        this.doctorResponse = response;
        fillDoctorInfo(checkStatus);
    }

    private void fillDoctorInfo(String checkStatus) {
        shopLocation = new HashMap<>();
        shopLocation.put("Shop_Lng", doctorResponse.getDOCTORLng());
        shopLocation.put("Shop_Lat", doctorResponse.getDOCTORLat());
        TextView vedioAsk = (TextView) view.findViewById(R.id.vedioAskID);
        TextView healthAsk = (TextView) view.findViewById(R.id.healthAskID);
        // A price of "0" shows as free and any other value as a per-visit price; for example, a
        // VIDEO_PRICE of 30 shows "30元/次".
        if (doctorResponse.getVIDEO_PRICE().equals("0")) {
            vedioAsk.setText("免费");            
        }else {
            vedioAsk.setText(doctorResponse.getVIDEO_PRICE()+"元/次");
        }
        if (doctorResponse.getHEALTH_PRICE().equals("0")) {
            healthAsk.setText("免费");
        }else {
            healthAsk.setText(doctorResponse.getHEALTH_PRICE()+"元/次");            
        }
        // The image loads from DOCTOR_IMG, with ic_doctor_default shown while loading and for an
        // empty URI, and is cached in memory and on disc.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc()
                .showStubImage(R.drawable.ic_doctor_default).showImageForEmptyUri(R.drawable.ic_doctor_default).build();
        ImageLoader.getInstance().displayImage(doctorResponse.getDOCTOR_IMG(), doctorImage, options);
        nameText.setText(doctorResponse.getDOCTOR_NAME());
        sexText.setText(doctorResponse.getDOCTOR_SEX());
        jobTitleText.setText(doctorResponse.getDOCTOR_JOBTITLE());
        teamText.setText(doctorResponse.getTEAM_NAME());
        addressText.setText(doctorResponse.getBASEAGENCY_NAME());
        signNumberText.setText(doctorResponse.getSIGNED_NUM());
        serviceNumberText.setText(doctorResponse.getSERVER_NUM());
        satisfactionText.setText(doctorResponse.getSATISFACTION() + "%");
        goodAtText.setText(doctorResponse.getDOCTOR_BEGOODAT());
        // A null or empty brief leaves the text view as it was; otherwise the brief is parsed as
        // HTML.
        if (doctorResponse.getDOCTOR_BRIEF() != null && doctorResponse.getDOCTOR_BRIEF().length() > 0) {
            briefText.setText(Html.fromHtml(doctorResponse.getDOCTOR_BRIEF()), null);
        }
        // A SATISFACTION that is not a whole number, such as "98.5", leaves the rating at 0; the
        // same string is shown with a percent sign above.
        int rating = 0;
        try {
            rating = Integer.valueOf(doctorResponse.getSATISFACTION());
        } catch (NumberFormatException e) {
        }
        // 加载医生评级
        ratingBar.setRating(rating);

        // With the caller's flag "1", a stored checkStatus of "0" is consumed: it is reset to ""
        // and the buttons keep their current visibility for this one call. Any other stored value
        // lets updateButtons pick a button. With any other flag, all four action buttons are
        // hidden.
        if ("1".equals(checkStatus)) {
            if ("0".equals(this.checkStatus)) {
                this.checkStatus = "";
            } else {
                this.updateButtons(doctorResponse.getSIGNED_STATUS());
            }
        } else {
            signButton.setVisibility(View.GONE);
            cancelSignButton.setVisibility(View.GONE);
            cancelCheckButton.setVisibility(View.GONE);
            handoverButton.setVisibility(View.GONE);
        }
        scheduleGrid = (GridView) view.findViewById(R.id.gridview);
        scheduleGrid.setFocusable(false);
        // The grid is filled row by row: eight header labels (date plus seven weekdays), then the
        // morning label, then one cell per SCHEDULING character, where "_" becomes the afternoon
        // label. For example, "1200000_0000021" yields 9 + 15 = 24 items: the headers, morning,
        // seven morning cells, afternoon and seven afternoon cells.
        List<String> tabData = new ArrayList<>();
        tabData.add("日期");
        tabData.add("周一");
        tabData.add("周二");
        tabData.add("周三");
        tabData.add("周四");
        tabData.add("周五");
        tabData.add("周六");
        tabData.add("周日");
        tabData.add("上午");
        for (int i = 0; i < doctorResponse.getSCHEDULING().length(); i++) {
            // Each character is taken as a one-character string so it can be compared with "_" and
            // with the adapter's codes.
            String temp = doctorResponse.getSCHEDULING().substring(i, i + 1);
            if (temp.equals("_")) {
                tabData.add("下午");
            } else {
                tabData.add(temp);
            }
        }
        scheduleAdapter = new ScheduleAdapter(context, tabData);
        scheduleGrid.setAdapter(scheduleAdapter);

    }

    public void clearDoctorInfo(JkxSignDoctorResponse response, String checkStatus) {

    }

    /**
     * Decides from the stored response's SIGNED_STATUS, not from its parameter. Statuses 0, 3, 4,
     * 6 and 8 show only the sign button, 1 only cancel-sign, 2 only cancel-check and 5 only
     * handover. Any other value, such as 7, leaves visibility unchanged.
     */
    private void updateButtons(String checkStatus) {
        if ("0".equals(doctorResponse.getSIGNED_STATUS())) {
            signButton.setVisibility(View.VISIBLE);
            cancelSignButton.setVisibility(View.GONE);
            cancelCheckButton.setVisibility(View.GONE);
            handoverButton.setVisibility(View.GONE);
        } else if ("3".equals(doctorResponse.getSIGNED_STATUS())) {
            signButton.setVisibility(View.VISIBLE);
            cancelSignButton.setVisibility(View.GONE);
            cancelCheckButton.setVisibility(View.GONE);
            handoverButton.setVisibility(View.GONE);
        } else if ("4".equals(doctorResponse.getSIGNED_STATUS())) {
            signButton.setVisibility(View.VISIBLE);
            cancelSignButton.setVisibility(View.GONE);
            cancelCheckButton.setVisibility(View.GONE);
            handoverButton.setVisibility(View.GONE);
        } else if ("6".equals(doctorResponse.getSIGNED_STATUS())) {
            signButton.setVisibility(View.VISIBLE);
            cancelSignButton.setVisibility(View.GONE);
            cancelCheckButton.setVisibility(View.GONE);
            handoverButton.setVisibility(View.GONE);
        } else if ("8".equals(doctorResponse.getSIGNED_STATUS())) {
            signButton.setVisibility(View.VISIBLE);
            cancelSignButton.setVisibility(View.GONE);
            cancelCheckButton.setVisibility(View.GONE);
            handoverButton.setVisibility(View.GONE);
        } else if ("1".equals(doctorResponse.getSIGNED_STATUS())) {
            signButton.setVisibility(View.GONE);
            cancelCheckButton.setVisibility(View.GONE);
            cancelSignButton.setVisibility(View.VISIBLE);
            handoverButton.setVisibility(View.GONE);
        } else if ("2".equals(doctorResponse.getSIGNED_STATUS())) {
            signButton.setVisibility(View.GONE);
            cancelSignButton.setVisibility(View.GONE);
            cancelCheckButton.setVisibility(View.VISIBLE);
            handoverButton.setVisibility(View.GONE);
        } else if ("5".equals(doctorResponse.getSIGNED_STATUS())) {
            signButton.setVisibility(View.GONE);
            cancelSignButton.setVisibility(View.GONE);
            cancelCheckButton.setVisibility(View.GONE);
            handoverButton.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NewApi") @Override
    public void onClick(View v) {
        // Result codes passed to the callback are 1 back, 3 sign, 5 more evaluations, 6 ask, 7
        // reservation and 8 map. Ask, reservation and video are refused with a toast unless
        // isSigned accepts SIGNED_STATUS.
        Bundle bundle;
        Drawable myDrawable;
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
            case R.id.open_more:
                // isOpen is read before openOrCloseText toggles the brief, so the label and arrow
                // are chosen from the state before the toggle. setBounds is needed because
                // setCompoundDrawables uses the drawable's own bounds.
                if (briefText.isOpen()) {
                    openMoreText.setText("收起");
                    myDrawable = context.getResources().getDrawable(R.drawable.icon_arrow_up);
                    myDrawable.setBounds(0, 0, myDrawable.getMinimumWidth(), myDrawable.getMinimumHeight());
                    openMoreText.setCompoundDrawables(null, null, myDrawable, null);
                } else {
                    openMoreText.setText("更多");
                    myDrawable = context.getResources().getDrawable(R.drawable.icon_arro_dwn);
                    myDrawable.setBounds(0, 0, myDrawable.getMinimumWidth(), myDrawable.getMinimumHeight());
                    openMoreText.setCompoundDrawables(null, null, myDrawable, null);
                }
                briefText.openOrCloseText();
                break;
            case R.id.layout_reservation:
                if (!isSigned(doctorResponse.getSIGNED_STATUS())) {
                    ToastUtil.show(context, "您还未签约", Toast.LENGTH_SHORT);
                } else {
                    bundle = new Bundle();
                    // Each result code carries its own key names: DdoctorID and DdoctorName here,
                    // userId and userName for asking, doctorID for signing.
                    bundle.putString("DdoctorID", doctorResponse.getDOCTOR_ID());
                    bundle.putString("DdoctorName", doctorResponse.getDOCTOR_NAME());
                    callback.onPageResult(7, bundle);
                }
                break;
            case R.id.ly_look_for:// 查看地图
                callback.onPageResult(8, shopLocation);
                break;
            // 联系医生界面
            case R.id.layout_ask:
                if (!isSigned(doctorResponse.getSIGNED_STATUS())) {
                    ToastUtil.show(context, "您还未签约", Toast.LENGTH_SHORT);
                } else {
                    bundle = new Bundle();
                    bundle.putString("userId", doctorResponse.getDOCTOR_ID());
                    bundle.putString("userName", doctorResponse.getDOCTOR_NAME());
                    callback.onPageResult(6, bundle);
                }
                break;
            // 视频求助
            case R.id.layout_video:
                if (!isSigned(doctorResponse.getSIGNED_STATUS())) {
                    ToastUtil.show(context, "您还未签约", Toast.LENGTH_SHORT);
                } else {
                    startVideoCall();
                }
                break;
            case R.id.tv_more_evaluation:
                // Sends only the doctor ID string rather than a bundle.
                callback.onPageResult(5, doctorResponse.getDOCTOR_ID());
                break;
            case R.id.bt_sign:
                bundle = new Bundle();
                bundle.putString("doctorID", doctorResponse.getDOCTOR_ID());
                callback.onPageResult(3, bundle);
                break;
        }

    }

    /**
     * Only statuses 1, 5 and 7 count as signed; null or any other value gives false.
     */
    private boolean isSigned(String status) {
        if ("1".equals(status) || "5".equals(status) || "7".equals(status)) {
            return true;
        }
        return false;
    }

    /**
     * Renders the flat label list built in fillDoctorInfo as grid cells.
     */
    class ScheduleAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;
        private List<String> items;

        /**
         * Copies the given list into a new list, so later changes to the caller's list do not
         * reach the grid.
         */
        public ScheduleAdapter(Context c, List<String> list) {
            this.context = c;
            inflater = LayoutInflater.from(context);
            if (items == null) {
                items = new ArrayList<>();
                items.clear();
            } else {
                items.clear();
            }
            items.addAll(list);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view's holder when convertView is given, so only new cells
            // inflate the layout.
            ScheduleViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.jkx_paiban_item, null);
                holder = new ScheduleViewHolder();
                holder.valueText = (TextView) convertView.findViewById(R.id.value);
                convertView.setTag(holder);
            } else {
                holder = (ScheduleViewHolder) convertView.getTag();
            }
            // "0" clears the cell, and "1" and "2" become the on-duty and follow-up labels in dark
            // and grey. The date, morning and afternoon labels are grey, and anything else, such
            // as weekday names, is orange.
            if (items.get(position).equals("0")) {
                holder.valueText.setText("");
            } else if (items.get(position).equals("1")) {
                holder.valueText.setText("坐班");
                holder.valueText.setTextColor(Color.rgb(51, 51, 51));
            } else if (items.get(position).equals("2")) {
                holder.valueText.setText("随访");
                holder.valueText.setTextColor(Color.rgb(153, 153, 153));
            } else {
                if (items.get(position).equals("日期") || items.get(position).equals("上午") || items.get(position).equals("下午")) {
                    holder.valueText.setTextColor(Color.rgb(153, 153, 153));
                } else {
                    holder.valueText.setTextColor(Color.rgb(255, 148, 77));
                }
                holder.valueText.setText(items.get(position));
            }
            return convertView;
        }

        class ScheduleViewHolder {
            TextView valueText;
        }
    }

    /**
     * Reads the outer evaluations list directly, so it reflects whatever setEvaluations last
     * stored.
     */
    class EvaluationAdapter extends BaseAdapter {

        /**
         * Caps the count at one, so only the first evaluation is shown even when a page of 20
         * arrives; a null list gives 0.
         */
        @Override
        public int getCount() {
            // 只显示一条评价
            return DoctorDetailView.this.evaluations == null ? 0 : Math.min(1, evaluations.size());
        }

        @Override
        public Object getItem(int position) {
            return DoctorDetailView.this.evaluations == null ? null : evaluations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EvaluationViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.jkx_evaluation_item, null);
                holder = new EvaluationViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_patient_name);
                holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
                holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
                convertView.setTag(holder);
            } else {
                holder = (EvaluationViewHolder) convertView.getTag();
            }
            JkxSignDoctorEvaluationResponse response = (JkxSignDoctorEvaluationResponse) getItem(position);
            holder.nameText.setText(response.getRESIDENT_NAME());
            holder.timeText.setText(response.getTIME());
            holder.contentText.setText(response.getCONTENT());
            // A SCORE that is not a whole number leaves 0 stars, the same rule used for the doctor
            // rating.
            int rating = 0;
            try {
                rating = Integer.valueOf(response.getSCORE());
            } catch (NumberFormatException e) {
            }

            // 加载医生评级
            holder.ratingBar.setRating(rating);
            return convertView;
        }

        class EvaluationViewHolder {
            TextView nameText;
            TextView timeText;
            TextView contentText;
            RatingBar ratingBar;
        }
    }

    /**
     * 跳转到视频通话页面
     */
    @SuppressLint("ShowToast")
    private void startVideoCall() {
        // A call only starts while the EMChatManager connection is up; otherwise a toast reports
        // no connection. The activity gets the doctor ID as usernumber, the name as username and
        // isComingCall false.
        if (!EMChatManager.getInstance().isConnected()) {
            Toast.makeText(context, R.string.not_connect_to_server, 0).show();
        } else {
            context.startActivity(new Intent(context, VideoCallActivity.class)
                    .putExtra("usernumber", doctorResponse.getDOCTOR_ID()).putExtra("isComingCall", false)
                    .putExtra("username", doctorResponse.getDOCTOR_NAME()));
        }
    }

    /**
     * A null list is ignored, leaving the old evaluations and count label. Otherwise the list is
     * replaced, the count is shown (for example, count "12" gives "(12人评价)") and the adapter is
     * refreshed.
     */
    public void setEvaluations(ArrayList<JkxSignDoctorEvaluationResponse> lists, String count) {
        if (lists != null) {
            if (this.evaluations == null) {
                this.evaluations = new ArrayList<>();
            }
            this.evaluations.clear();
            evaluations.addAll(lists);
            this.evaluationNumberText.setText("(" + count + "人评价)");
            evaluationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Must be called before setDoctorInfo to take part in the button choice, since fillDoctorInfo
     * reads it there.
     */
    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * Does nothing until setRecordId supplies a non-null ID; then it sends a request with that ID
     * using result code 10.
     */
    public void openRecordDetail() {
        if (recordId != null) {
            FamilyDoctorListRequest request = new FamilyDoctorListRequest();
            request.setRecordId(recordId);
            callback.onPageResult(10, request);
        }
    }
}
