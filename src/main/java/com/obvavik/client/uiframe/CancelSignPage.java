/*
 * Collects a reason and a description for cancelling a signing and submits them as a
 * CancelSignRequest. bindSignRecord looks up the views and fills in the doctor details. setReasons
 * loads the reason choices into a picker and preselects the first. submit copies the signed id,
 * reason id and description into the request and hands it to the callback with code 6.
 * bindSignRecord has to run before setReasons and submit, since the views and signRecord are only
 * set there.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.CancelSignRequest;
import com.obvavik.client.rsp.obj.JkxCancelSignReasonResponse;
import com.obvavik.client.rsp.obj.JkxSignRecordResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CircleImageView;
import com.obvavik.client.view.pickerview.Constant;
import com.obvavik.client.view.pickerview.MesureTimePickerView;

import java.util.ArrayList;

public class CancelSignPage extends BaseFrameView implements View.OnClickListener {

    private CircleImageView doctorImage;

    private TextView doctorNameView;
    private TextView doctorTitleView;
    private TextView teamNameView;
    private TextView agencyNameView;

    private JkxSignRecordResponse signRecord;

    /**
     * One request object, overwritten on each submit.
     */
    private CancelSignRequest request = new CancelSignRequest();



    // 解约理由
    EditText reasonInput;
    /**
     * Package-private, like the fields around it, so ReasonPickerListener and
     * PickerDismissListener can reach them.
     */
    MesureTimePickerView<JkxCancelSignReasonResponse> reasonPicker;
    ArrayList<JkxCancelSignReasonResponse> reasons;
    /**
     * Set to the first reason by initPicker and replaced on each pick. It stays null while no
     * reasons have been loaded and is sent as it stands.
     */
    String selectedReasonId;

    ImageView arrowView;

    // 解约说明(当选择其他时需要输入)
    private EditText descriptionInput;


    public CancelSignPage(Context context, BaseFrameParams params) {
        super(context, params);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_sign_cancel, null);
    }

    @Override
    public void onClick(View v) {
        // Back sends code 1, the doctor card sends code 7 with the bound sign record, and submit
        // checks the form and sends it.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
            case R.id.rl_doctor_detail:
                callback.onPageResult(7, signRecord);
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    @Override
    protected void initData() {
        initTitleBar();
    }

    public void bindHandler(Handler handler) {
        View leftBtn = view.findViewById(R.id.jkx_title_center);
        ViewUtils.bindHandler(leftBtn, handler);
    }

    public void bindSignRecord(JkxSignRecordResponse signRecord) {
        // Views are looked up first because every field used below is null until initFields runs.
        // Each bind repeats the lookups and re-registers the submit listener.
        this.initFields();
        this.signRecord = signRecord;

        // The default doctor drawable stands in while the image loads and when the image URI is
        // empty.
        com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showStubImage(R.drawable.ic_doctor_default)
                .showImageForEmptyUri(R.drawable.ic_doctor_default).build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(signRecord.getDOCTOR_IMG(),
                doctorImage, options);

        doctorNameView.setText(signRecord.getDOCTOR_NAME());
        doctorTitleView.setText(signRecord.getDOCTOR_TITLE());
        teamNameView.setText(signRecord.getTEAM_NAME());
        agencyNameView.setText(signRecord.getBASEAGENCY_NAME());
    }

    /**
     * 提交请求
     */
    public void submit() {
        this.request.setSignedId(this.signRecord.getSIGNED_ID());
        this.request.setReasonId(selectedReasonId);

        // The description is required only when the reason text is exactly the 其他 option. Any
        // other reason, or an empty reason text, passes.
        if (!TextUtils.isEmpty(this.reasonInput.getText().toString())) {
            if ("其他".equals(this.reasonInput.getText().toString())
                    && TextUtils.isEmpty(this.descriptionInput.getText().toString())) {
                ToastUtil.show(context, "解约说明不能为空！", Toast.LENGTH_SHORT);
                return;
            }
        }

        // The description is sent even when empty.
        this.request.setDescription(this.descriptionInput.getText().toString());

        callback.onPageResult(6, this.request);
    }

    private void initTitleBar() {
        Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);

        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);

        TextView centerTxt = (TextView) view.findViewById(R.id.jkx_title_center);
        centerTxt.setText("解约申请");

        RelativeLayout doctorContainer = (RelativeLayout) view.findViewById(R.id.rl_doctor_detail);
        doctorContainer.setOnClickListener(this);

    }



    public void goToRecords() {
        callback.onPageResult(5, null);
    }

    private void initFields() {
        reasonInput = (EditText) view.findViewById(R.id.et_reason);
        arrowView = (ImageView) view.findViewById(R.id.iv_arrow);

        doctorImage = (CircleImageView) view.findViewById(R.id.doctor_img);
        doctorNameView = (TextView) view.findViewById(R.id.name);
        doctorTitleView = (TextView) view.findViewById(R.id.zhiye);
        teamNameView = (TextView) view.findViewById(R.id.tuandui);
        agencyNameView = (TextView) view.findViewById(R.id.shequ);

        descriptionInput = (EditText) view.findViewById(R.id.cancel_sign_description);

        Button submitBtn = (Button) view.findViewById(R.id.submit);
        submitBtn.setOnClickListener(this);
    }
    /**
     * 初始化解约理由picker
     */
    private void initPicker() {
        // Callers pass a non-null list, as setReasons does. An empty one leaves any earlier picker
        // and selection in place.
        if (reasons.isEmpty()) {
            return;
        }

        // 构建选择对象
        this.reasonPicker = new MesureTimePickerView<JkxCancelSignReasonResponse>(
                context, Constant.TypeW.TIME_INTERVAL);
        reasonPicker.setPicker(reasons);
        reasonPicker.setCyclic(false);
        reasonPicker.setCancelable(false);
        reasonPicker.setSelectOptions(0);

        reasonPicker.setOnDismissListener(new PickerDismissListener(this));

        // 回调选择结果
        reasonPicker.setOnoptionsSelectListener(new ReasonPickerListener(this));

        // The first reason is shown and selected up front, so submit has a reason id without the
        // picker being opened. reasonInput must already have been looked up by bindSignRecord.
        reasonInput.setText(reasons.get(0).getCONTENT());
        selectedReasonId = reasons.get(0).getID();

        reasonInput.setOnClickListener(new ReasonInputClickListener(this));

    }

    /**
     * A null list is ignored. The entries are copied into this page's own list, which the
     * listeners read, and every non-empty list rebuilds the picker.
     */
    public void setReasons(ArrayList<JkxCancelSignReasonResponse> reasons) {
        if (reasons != null) {
            if (this.reasons == null) {
                this.reasons = new ArrayList<JkxCancelSignReasonResponse>();
            }

            this.reasons.clear();
            this.reasons.addAll(reasons);
            initPicker();
        }
    }
}
