/*
 * This page shows a doctor's details, lets the user pick an appointment slot, and hands every
 * action to the host through callback.onPageResult with an integer code. The codes are 1 to
 * request times, 2 to go back, 3 to confirm with the chosen slot, 4 for the doctor evaluation
 * form, 5 for the user evaluation list and 7 to load a review. The host must call
 * showDoctorDetails first, because it stores the fields that later actions read and attaches most
 * click listeners. showAppointmentTimes opens a popup whose dismiss listener stores the pick in
 * temp. showUserEvaluation fills the single-review preview that code 7 asks for.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.AppointmentTimeRequest;
import com.obvavik.client.request.obj.EvaluationListRequest;
import com.obvavik.client.rsp.obj.JkxQueryAppointmentTimeResponse;
import com.obvavik.client.rsp.obj.JkxSelectDoctorResponse;
import com.obvavik.client.rsp.obj.JkxUserEvaluationNewResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.view.ExpandableTextView;
import com.obvavik.client.view.JkxHyMenu;

import java.util.List;

/**
 * 医生详情界面
 */
public class DoctorDetailsPage extends BaseLocationView implements View.OnClickListener {

    /**
     * This is the doctor's author value, shown as the hospital name and sent with the
     * appointment-time request; it stays null until showDoctorDetails runs.
     */
    private String doctorAuthor;

    private String doctorSummary;

    private String doctorName;

    /**
     * This is the doctor's article id, used as the key for the review request (code 7) and passed
     * with the user-list action (code 5).
     */
    private String articleId;
    
    /**
     * This is the slot chosen in the popup, written by AppointmentMenuDismissListener and sent
     * unchanged with code 3; it stays null until a slot is picked.
     */
    JkxQueryAppointmentTimeResponse temp;

    public DoctorDetailsPage(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        // The layout is inflated with no parent, so the host decides where the view goes.
        view = LayoutInflater.from(context).inflate(R.layout.jkx_doctor_details_view, null);
    }

    @Override
    protected void initData() {
        // Only the back button is wired here; the other listeners are attached by
        // showDoctorDetails.
        initTitleBar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn: // 返回
                callback.onPageResult(2, null);
                break;
            case R.id.doctor_timer: // 挂号日
                queryAppointmentTime();
                break;
            case R.id.doctor_pj: // 医生评价
                callback.onPageResult(4, null);
                break;
            case R.id.user_pj: // 用户评价列表
                callback.onPageResult(5, articleId);
                break;
            case R.id.confirm: // 确认按钮
                callback.onPageResult(3, temp);
                break;
            default:
                break;
        }
    }

    /**
     * 请求挂号时间
     */
    public void queryAppointmentTime() {
        // The three doctor fields come from showDoctorDetails; if it has not run they are still
        // null when the request is sent.
        AppointmentTimeRequest timeRequest = new AppointmentTimeRequest();
        timeRequest.setDoctorAuthor(doctorAuthor);
        timeRequest.setDoctorSummary(doctorSummary);
        timeRequest.setDoctorName(doctorName);
        callback.onPageResult(1, timeRequest);
    }

    /**
     * 绑定doctor详情
     */
    public void showDoctorDetails(JkxSelectDoctorResponse doctor) {
        // A null doctor leaves the page unbound, so the timer, review and confirm rows get no
        // click listeners.
        if (doctor == null) {
            return;
        }
        
        doctorAuthor = doctor.getmDoctorAuthor();
        doctorSummary = doctor.getmDoctorSummary();
        doctorName = doctor.getmDoctorName();
        articleId = doctor.getmDoctorArticleId();
        
        //绑定姓名文本
        ((TextView) view.findViewById(R.id.doctor_name)).setText(doctor.getmDoctorName());
        ((TextView) view.findViewById(R.id.doctor_zc)).setText(doctor.getmDoctorSubtitle());
        ((TextView) view.findViewById(R.id.doctor_ks)).setText(doctor.getmDoctorSummary());
        
        //绑定医生所属医院信息
        ((TextView) view.findViewById(R.id.doctor_hosptail_name)).setText(doctor.getmDoctorAuthor());
        
        //绑定医生擅长
        ((TextView) view.findViewById(R.id.doctor_sc)).setText(doctor.getmDoctorKeyWords());
        
        //绑定医生简介
        ExpandableTextView juejieTextView = (ExpandableTextView) view.findViewById(R.id.doctor_jj);
        juejieTextView.setText(Html.fromHtml("简介:" + doctor.getmDoctorContent()));
        //绑定展开其他
        ImageView expand_img = (ImageView)view.findViewById(R.id.arrow_bom);
        TextView expand_text = (TextView) view.findViewById(R.id.open_more); 
        // The toggle listener keeps the intro text, label and arrow icon together so one tap
        // updates all three.
        expand_text.setOnClickListener(new ExpandToggleListener(this,juejieTextView,expand_text,expand_img));
        
        //绑定用户评价
        ((RelativeLayout) view.findViewById(R.id.user_pj)).setOnClickListener(this);
      
        //医生评价
        ((RelativeLayout) view.findViewById(R.id.doctor_pj)).setOnClickListener(this);
        
        //绑定挂号时间
        ((RelativeLayout) view.findViewById(R.id.doctor_timer)).setOnClickListener(this);
        
        //绑定确定按钮
        ((Button) view.findViewById(R.id.confirm)).setOnClickListener(this);
        
        
        //绑定头像
        ImageView headerImg = (ImageView) view.findViewById(R.id.doctor_header);
        String img = doctor.getmDoctorImage();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(img, headerImg);
        // Each bind immediately asks the host (code 7) for this doctor's reviews, and the answer
        // arrives in showUserEvaluation.
        EvaluationListRequest param = new EvaluationListRequest();
        param.setArticleId(articleId);
        // 请求该医生的评价 
        callback.onPageResult(7,param);
    }

    /**
     * 展示评价信息
     */
    public void showUserEvaluation(JkxUserEvaluationNewResponse evaluation) {
        // A review counts as missing when the mobile number is null or blank; the toast is shown
        // and the preview row stays in its layout state.
        if (evaluation == null || evaluation.getRESIDENT_MOBILE()== null  || evaluation.getRESIDENT_MOBILE().trim().length() < 1) {
            ToastUtil.show(context,"没有相关用户评论",Toast.LENGTH_LONG);
            return;
        }
        ((LinearLayout) view.findViewById(R.id.user_pj_lin)).setVisibility(0);
        //评价数目
        ((TextView) view.findViewById(R.id.user_pj_number)).setText("(" + evaluation.getTOTAL_ITME() + "人评价)");
        
        //评价人手机号 
        ((TextView) view.findViewById(R.id.user_phone)).setText(com.obvavik.client.tool.PrivacyUtils.maskMobile(evaluation.getRESIDENT_MOBILE())); 
        //是否确诊
        TextView sure = (TextView) view.findViewById(R.id.is_diagnosis);
        String isDiagnosis = evaluation.getISDIAGNOSIS();
        // Any non-null value other than "0" shows the diagnosed tag.
        if (isDiagnosis != null && !isDiagnosis.equals("0")) {
            sure.setVisibility(View.VISIBLE);
        } else {
            sure.setVisibility(View.GONE);
        }
        //评价等级
        TextView rate = (TextView) view.findViewById(R.id.user_rate);
        ImageView rateImg = (ImageView) view.findViewById(R.id.user_rate_image);
        // parseInt throws NumberFormatException on a null or non-numeric rate; values other than
        // 1–3 leave the text and icon as laid out.
        int rate_result = Integer.parseInt(evaluation.getRATE());
        switch (rate_result) {
            case 1:
                rate.setText("好评");
                rateImg.setImageResource(R.drawable.ic_good_pj);
                break;
            case 2:
                rate.setText("中评");
                rateImg.setImageResource(R.drawable.ic_mid_pj);
                break;
            case 3:
                rate.setText("差评");
                rateImg.setImageResource(R.drawable.ic_bad_pj);
                break;
            default:
                break;
        }
        
        //综合评分
        ((RatingBar) view.findViewById(R.id.user_rating_xing)).setRating(Float.parseFloat(evaluation.getSYNTHETICAL_SCORE()));
        
        //评论时间
        ((TextView) view.findViewById(R.id.user_pj_time)).setText(evaluation.getCOMMENT_TIME());
        
        //评价内容
        ((TextView) view.findViewById(R.id.user_pj_content)).setText(evaluation.getCOMMENT_COTENT());
    }
    
    public void showAppointmentTimes(List<JkxQueryAppointmentTimeResponse> times) {
        // A null or empty list shows a "no slots available" toast instead of the menu.
        if(times != null && times.size() >= 1) {
            // A new menu is built on each call, so earlier popups keep no state.
            JkxHyMenu popupMenu = new JkxHyMenu(context);
            
            for(int i = 0 ; i < times.size(); i++) {
                JkxQueryAppointmentTimeResponse item = times.get(i);
                popupMenu.addData(item);
            }
            
            // The listener is attached before show so that dismissing the menu always reports the
            // pick back to this page.
            popupMenu.setOnDismissListener(new AppointmentMenuDismissListener(this,popupMenu));
            
            popupMenu.show();
        } else {
            ToastUtil.show(context,"没有可用的号源",Toast.LENGTH_LONG);
        }
    }

    /**
     * 标题栏
     */
    public void initTitleBar() {
        Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
        TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
        title.setText(R.string.doctor_details);
    }
}
