/*
 * This form lets a user rate a doctor with an overall grade, four star bars and written text. The
 * host calls showDoctorInfo to supply the article id and header details. On post, the inputs are
 * checked in a fixed order, and the first failure is sent as code 3 with a message for the user. A
 * valid form is sent as code 2 with an EvaluationSubmitRequest, and the back button sends code 1.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.EvaluationSubmitRequest;
import com.obvavik.client.rsp.obj.JkxSelectDoctorResponse;

/**
 * 医生评价界面
 */
public class DoctorEvaluatePage extends BaseLocationView implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private String articleId;

    /**
     * Holds "0" when no grade is chosen; otherwise "1", "2" or "3", set by onCheckedChanged.
     */
    private String rateLevel;

    private RatingBar serviceRating;

    private RatingBar technologyRating;

    private RatingBar followRating;

    private RatingBar waitRating;

    private EditText contentInput;

    public DoctorEvaluatePage(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_doctor_evaluation, null);
    }

    @Override
    protected void initData() {
        initTitleBar();
        initRatingViews();
    }

    /**
     * 标题栏
     */
    public void initTitleBar() {
        Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
        TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
        title.setText(R.string.doctor_pj_title);
    }

    private void initRatingViews() {
        // This resets the grade so a post before any radio choice is rejected.
        rateLevel = "0";
        serviceRating = (RatingBar) view.findViewById(R.id.pj_service_td);
        technologyRating = (RatingBar) view.findViewById(R.id.pj_medical_technology);
        followRating = (RatingBar) view.findViewById(R.id.pj_zl_following);
        waitRating = (RatingBar) view.findViewById(R.id.pj_wait_timer);
        contentInput = (EditText) view.findViewById(R.id.pj_content);
        Button postBtn = (Button) view.findViewById(R.id.doctor_pj_post);
        postBtn.setOnClickListener(this);

        RadioGroup levelGroup = (RadioGroup) view.findViewById(R.id.pj_select_result);
        levelGroup.setOnCheckedChangeListener(this);
    }

    public void showDoctorInfo(JkxSelectDoctorResponse doctor) {
        if (doctor == null) {
            return;
        }
        articleId = doctor.getmDoctorArticleId();
        // 绑定姓名文本
        ((TextView) view.findViewById(R.id.pj_doctor_name)).setText(doctor.getmDoctorName());
        ((TextView) view.findViewById(R.id.pj_doctor_zc)).setText(doctor.getmDoctorSubtitle());
        ((TextView) view.findViewById(R.id.pj_doctor_ks)).setText(doctor.getmDoctorSummary());

        // 绑定医生所属医院信息
        ((TextView) view.findViewById(R.id.pj_doctor_hosptail_name)).setText(doctor.getmDoctorAuthor());

        // 绑定医生擅长
        ((TextView) view.findViewById(R.id.pj_doctor_sc)).setText("擅长: " + doctor.getmDoctorKeyWords());

        // 绑定头像
        ImageView headerImg = (ImageView) view.findViewById(R.id.pj_doctor_header);

        String img = doctor.getmDoctorImage();
        // The image is loaded only for a non-blank URL; otherwise the header keeps its layout
        // image.
        if (img != null && img.trim().length() >= 1) {
            com.nostra13.universalimageloader.core.DisplayImageOptions.Builder bb = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
            bb.cacheInMemory().cacheOnDisc().showImageForEmptyUri(R.drawable.default_hospital).showStubImage(R.drawable.default_hospital);
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(img, headerImg, bb.build());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn: // 返回
                callback.onPageResult(1, null);
                break;
            case R.id.doctor_pj_post: // 发表评价
                // The checks run in this order: grade, then text, then stars; each one returns
                // early, so only the first problem is reported.
                if (rateLevel == null || rateLevel.equals("0")) {
                    callback.onPageResult(3, "请选择好评等级");
                    return;
                }
                String content = contentInput.getText().toString();
                if (content == null || content.trim().length() < 1) {
                    callback.onPageResult(3, "请填写评论内容");
                    return;
                }
                // Every bar must have at least one star, so a rating of 0.5 on any bar fails.
                if(serviceRating.getRating() < 1 || waitRating.getRating() < 1 || followRating.getRating() < 1 || technologyRating.getRating() < 1){
                    callback.onPageResult(3,"各项至少选择一颗星");
                    return;
                }
                // The request reads the current widget values at post time.
                EvaluationSubmitRequest sumitRequest = buildSubmitRequest();
                callback.onPageResult(2, sumitRequest);
                break;
            default:
                break;
        }
    }

    private EvaluationSubmitRequest buildSubmitRequest() {
        EvaluationSubmitRequest request = new EvaluationSubmitRequest();
        request.setTargetType("D");
        request.setArticleId(articleId);
        // The int cast truncates, so a rating of 3.5 is sent as "3".
        request.setRateService(String.valueOf((int) serviceRating.getRating())); // 服务态度
        request.setRateWait(String.valueOf((int) waitRating.getRating())); // 等号时间
        request.setRateTrack(String.valueOf((int) followRating.getRating())); // 随访及时
        request.setRateSkill(String.valueOf((int) technologyRating.getRating())); // 医术等级
        
        request.setRate(rateLevel);
        // The text is sent untrimmed, even though the blank check used trim.
        request.setContent(contentInput.getText().toString());
        return request;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves the previous grade unchanged.
        switch (checkedId) {
            case R.id.pj_good: 
                rateLevel = "1";
                break;
            case R.id.pj_mid:
                rateLevel = "2";
                break;
            case R.id.pj_low:
                rateLevel = "3";
                break;
            default:
                break;
        }
    }
}
