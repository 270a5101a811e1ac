/*
 * Drives a form page for recording a patient's disease, used both to add a new record and to edit
 * an existing one. initViews inflates the layout, and initData then wires the title bar, the form
 * fields and a date-time picker; the setters that fill the form read those fields, so they only
 * work after initData. Whether diseaseDetail is set decides the mode: without it, save builds an
 * add request from the chosen diseaseSort, and with it, save builds a sign request for the
 * existing record. Every outcome leaves through callback.onPageResult with a numeric code, and
 * DiseaseTimeSelectListener writes picked times back into diseaseTimeView.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.ChildListRequest;
import com.obvavik.client.request.obj.AddDiseaseRequest;
import com.obvavik.client.request.obj.DiseaseSignRequest;
import com.obvavik.client.rsp.obj.JkxDiseaseDetailResponse;
import com.obvavik.client.rsp.obj.JkxDiseaseSortResponse;
import com.obvavik.client.rsp.obj.JkxVaccinationResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.pickerview.Constant;
import com.obvavik.client.view.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AddDiseaseView extends BaseFrameView implements View.OnClickListener {
    /**
     * Package-private so that DiseaseTimeSelectListener, in the same package, can write the picked
     * time into it.
     */
    TextView diseaseTimeView;
    private String patientId;
    private TimePickerView timePicker;
    private TextView titleCenterView;
    private JkxDiseaseDetailResponse diseaseDetail;
    private JkxDiseaseSortResponse diseaseSort;
    /**
     * Reused by every requestDiseaseList call, which overwrites its query type and page fields
     * each time.
     */
    private ChildListRequest queryRequest = new ChildListRequest();
    private TextView diseaseNameView;
    private TextView symptomView;

    public AddDiseaseView(Context context, PageCallback navigator) {
        super(context, navigator);
    }

    @Override // com.obvavik.client.uiframe.BaseFrameView
    protected void initViews() {
        this.view = LayoutInflater.from(this.context).inflate(R.layout.jkx_health_add_disease_view, (ViewGroup) null);
    }

    public void setTitleHandler(Handler hd) {
        ViewUtils.bindHandler(this.view.findViewById(R.id.jkx_title_center), hd);
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    private List<JkxVaccinationResponse> vaccinationList;
    private boolean firstLoad = true;

    /**
     * Switches the page into edit mode, so the select row is ignored from then on and save sends a
     * sign request keyed by this record's ID. The time field shows the stored text as it is, so
     * that text is sent unchanged unless the picker replaces it.
     */
    public void showDiseaseDetail(JkxDiseaseDetailResponse diseaseDetail) {
        this.diseaseDetail = diseaseDetail;
        this.diseaseNameView.setText(this.diseaseDetail.getDISEASE_NAME());
        this.diseaseTimeView.setText(this.diseaseDetail.getMORBIDITY_TIME());
        this.symptomView.setText(this.diseaseDetail.getSYMPTOM());
        this.titleCenterView.setText("慢病修改");
    }

    /**
     * In add mode, save reads the disease ID from this object, so a new record needs this call
     * before it is saved.
     */
    public void setDiseaseSort(JkxDiseaseSortResponse jkxDiseaseSortResponse) {
        this.diseaseSort = jkxDiseaseSortResponse;
        this.diseaseNameView.setText(this.diseaseSort.getNAME());
    }

    /**
     * Built once in initData and reused on every tap of the time field; it opens on the current
     * date and time, and each selection comes back through DiseaseTimeSelectListener.
     */
    private void initTimePicker() {
        this.timePicker = new TimePickerView(this.context, Constant.Type.ALL);
        this.timePicker.setTime(new Date());
        this.timePicker.setCyclic(true);
        this.timePicker.setCancelable(false);
        this.timePicker.setOnTimeSelectListener(new DiseaseTimeSelectListener(this));
    }

    /**
     * Builds a new formatter on each call, giving year-month-day with 24-hour hours, minutes and
     * seconds in the default locale; the request later carries this text without parsing it.
     */
    public static String formatTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    public void findViews() {
        this.diseaseNameView = (TextView) this.view.findViewById(R.id.disease_name);
        this.diseaseTimeView = (TextView) this.view.findViewById(R.id.disease_time);
        this.diseaseTimeView.setOnClickListener(this);
        this.symptomView = (TextView) this.view.findViewById(R.id.zhengzhuang_desc);
        TextView tv = (TextView) this.view.findViewById(R.id.save);
        tv.setOnClickListener(this);
        RelativeLayout rlSelectDisease = (RelativeLayout) this.view.findViewById(R.id.select_disease);
        rlSelectDisease.setOnClickListener(this);
    }

    /**
     * Asks for a batch of 20 with query type 1, using the inherited defaultType as the page
     * number. It uses code 2, the same code that save uses for a new record, but with a
     * ChildListRequest.
     */
    public void requestDiseaseList() {
        this.queryRequest.setQueryType("1");
        this.queryRequest.setPAGE_NO(this.defaultType);
        this.queryRequest.setPAGE_SIZE("20");
        this.callback.onPageResult(2, this.queryRequest);
    }

    private void initTitleBar() {
        Button bt = (Button) this.view.findViewById(R.id.jkx_title_left_btn);
        bt.setVisibility(0);
        bt.setOnClickListener(this);
        this.titleCenterView = (TextView) this.view.findViewById(R.id.jkx_title_center);
        // Add-mode title; showDiseaseDetail overwrites it when a record is edited.
        this.titleCenterView.setText("添加慢病");
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                // Code 1 carries no data and is sent for the back button.
                this.callback.onPageResult(1, null);
                return;
            case R.id.select_disease:
                // the disease can only be chosen when adding, not when editing
                if (this.diseaseDetail == null) {
                    this.callback.onPageResult(3, null);
                    return;
                }
                return;
            case R.id.disease_time:
                this.timePicker.startThread();
                this.timePicker.show();
                return;
            case R.id.save:
                // Fields are checked in the order name, time, symptom. Trimming makes
                // whitespace-only input count as empty, and only the first missing field gets a
                // toast before the method returns.
                if (this.diseaseNameView.getText().toString().trim().equals("")) {
                    ToastUtil.show(this.context, "请选择疾病", 0);
                    return;
                } else if (this.diseaseTimeView.getText().toString().trim().equals("")) {
                    ToastUtil.show(this.context, "请填写发病时间", 0);
                    return;
                } else if (this.symptomView.getText().toString().trim().equals("")) {
                    ToastUtil.show(this.context, "请填写症状描述", 0);
                    return;
                } else {
                    // Add mode: the request carries the page's patientId and the ID of the disease
                    // stored by setDiseaseSort, and it goes out with code 2.
                    if (this.diseaseDetail == null) {
                        AddDiseaseRequest record = new AddDiseaseRequest();
                        record.setPatientId(this.patientId);
                        record.setDiseaseId(this.diseaseSort.getID());
                        record.setDiseaseTime(this.diseaseTimeView.getText().toString());
                        record.setSymptom(this.symptomView.getText().toString());
                        this.callback.onPageResult(2, record);
                        return;
                    }
                    // Edit mode: only the record ID, time and symptom are sent, with code 4, so
                    // the disease itself cannot change here.
                    DiseaseSignRequest request = new DiseaseSignRequest();
                    request.setDiseaseId(this.diseaseDetail.getID());
                    request.setTime(this.diseaseTimeView.getText().toString());
                    request.setSymptom(this.symptomView.getText().toString());
                    this.callback.onPageResult(4, request);
                    return;
                }
            default:
                return;
        }
    }

    @Override // com.obvavik.client.uiframe.BaseFrameView
    protected void initData() {
        // Order matters: findViews needs the view inflated by initViews, and the public setters
        // need the fields found here.
        initTitleBar();
        findViews();
        initTimePicker();
    }
}
