/*
 * Drives a form page for adding a member's medicine record or editing an existing one, with the
 * same inflate-then-initData setup as the disease form. peopleMedicine decides the mode: when it
 * is null, save builds an add request from selectedMedicine, memberId and medicineTag; when it is
 * set, save builds an update request for that record. Tapping the name field asks for a medicine
 * choice, which comes back through setSelectedMedicine, and MedicineTimeSelectListener fills the
 * time field from the picker. Every outcome leaves through callback.onPageResult with a numeric
 * code.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.AddMedicineRequest;
import com.obvavik.client.request.obj.MedicineUpdateRequest;
import com.obvavik.client.rsp.obj.JkxPeopleMedicineResponse;
import com.obvavik.client.rsp.obj.JkxSelectMedicineResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.pickerview.Constant;
import com.obvavik.client.view.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddMedicineView extends BaseFrameView implements View.OnClickListener {
    /**
     * Package-private so that MedicineTimeSelectListener can write the picked time into it.
     */
    TextView medicineTimeView;
    private JkxPeopleMedicineResponse peopleMedicine;
    private JkxSelectMedicineResponse selectedMedicine;
    private TextView medicineNameView;
    private TextView dosageView;
    private TimePickerView timePicker;
    private String memberId;
    private String medicineTag;
    private TextView titleCenterView;

    public AddMedicineView(Context context, PageCallback navigator) {
        super(context, navigator);
    }

    @Override // com.obvavik.client.uiframe.BaseFrameView
    protected void initViews() {
        this.view = LayoutInflater.from(this.context).inflate(R.layout.jkx_health_add_medicine_view, (ViewGroup) null);
    }

    public void setTitleHandler(Handler hd) {
        ViewUtils.bindHandler(this.view.findViewById(R.id.jkx_title_center), hd);
    }

    /**
     * Fills only the name field. Save takes the ID from this object, so in add mode a medicine
     * must be chosen before saving, and in edit mode a choice replaces the recorded drug.
     */
    public void setSelectedMedicine(JkxSelectMedicineResponse medicineInfo) {
        this.selectedMedicine = medicineInfo;
        this.medicineNameView.setText(this.selectedMedicine.getTRADE_NAME());
    }

    /**
     * Only the add request reads these two values; the update request does not send them.
     */
    public void setMedicineInfo(String memberId, String medicineTag) {
        this.memberId = memberId;
        this.medicineTag = medicineTag;
    }

    /**
     * Switches to edit mode. The time field joins the stored day and time with one space, and that
     * text is sent back as it is unless the picker replaces it.
     */
    public void showPeopleMedicine(JkxPeopleMedicineResponse peopleMedicine) {
        this.peopleMedicine = peopleMedicine;
        this.medicineNameView.setText(this.peopleMedicine.getDRUG_NAME());
        this.medicineTimeView.setText(this.peopleMedicine.getDATE_DAY() + " " + this.peopleMedicine.getDATE_TIME());
        this.dosageView.setText(this.peopleMedicine.getDOSAGE());
        this.titleCenterView.setText("用药修改");
    }

    public void findViews() {
        this.medicineNameView = (TextView) this.view.findViewById(R.id.medicine_name);
        this.medicineNameView.setOnClickListener(this);
        this.medicineTimeView = (TextView) this.view.findViewById(R.id.medicine_time);
        this.medicineTimeView.setOnClickListener(this);
        this.dosageView = (TextView) this.view.findViewById(R.id.medicine_jiliang);
        TextView tv = (TextView) this.view.findViewById(R.id.save);
        tv.setOnClickListener(this);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Built once and reused on each tap of the time field; it opens on the current moment.
     */
    private void initTimePicker() {
        this.timePicker = new TimePickerView(this.context, Constant.Type.ALL);
        this.timePicker.setTime(new Date());
        this.timePicker.setCyclic(true);
        this.timePicker.setCancelable(false);
        this.timePicker.setOnTimeSelectListener(new MedicineTimeSelectListener(this));
    }

    /**
     * Creates a new formatter per call, with 24-hour time to the second in the default locale.
     */
    public static String formatTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private void initTitleBar() {
        Button bt = (Button) this.view.findViewById(R.id.jkx_title_left_btn);
        bt.setVisibility(0);
        bt.setOnClickListener(this);
        this.titleCenterView = (TextView) this.view.findViewById(R.id.jkx_title_center);
        this.titleCenterView.setText("添加用药");
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                this.callback.onPageResult(1, null);
                return;
            case R.id.save:
                // Checks name, time and dosage in that order. Whitespace-only input counts as
                // empty, and only the first missing field is reported.
                if (this.medicineNameView.getText().toString().trim().equals("")) {
                    ToastUtil.show(this.context, "请选择药品名称", 0);
                    return;
                } else if (this.medicineTimeView.getText().toString().trim().equals("")) {
                    ToastUtil.show(this.context, "请选择服药时间", 0);
                    return;
                } else if (this.dosageView.getText().toString().trim().equals("")) {
                    ToastUtil.show(this.context, "请填写药品剂量", 0);
                    return;
                } else {
                    // Add mode: all five values go into one request sent with code 5, and memberId
                    // and medicineTag are whatever setMedicineInfo last stored.
                    if (this.peopleMedicine == null) {
                        AddMedicineRequest addRequest = new AddMedicineRequest();
                        addRequest.setMemberId(this.memberId);
                        addRequest.setMedicineId(this.selectedMedicine.getID());
                        addRequest.setDosage(this.dosageView.getText().toString());
                        addRequest.setMedicineTag(this.medicineTag);
                        addRequest.setTime(this.medicineTimeView.getText().toString());
                        this.callback.onPageResult(5, addRequest);
                        return;
                    }
                    // Edit mode, sent with code 6: the record ID comes from the stored record, and
                    // the medicine ID is chosen just below.
                    MedicineUpdateRequest request = new MedicineUpdateRequest();
                    request.setRecordId(this.peopleMedicine.getID());
                    // keep the recorded drug unless another one was picked
                    if (this.selectedMedicine != null) {
                        request.setMedicineId(this.selectedMedicine.getID());
                    } else {
                        request.setMedicineId(this.peopleMedicine.getDRUG_ID());
                    }
                    request.setTime(this.medicineTimeView.getText().toString());
                    request.setDosage(this.dosageView.getText().toString());
                    this.callback.onPageResult(6, request);
                    return;
                }
            case R.id.medicine_name:
                // Unlike the disease form, the choice is offered in edit mode too, which is why
                // the update path checks selectedMedicine.
                this.callback.onPageResult(4, null);
                return;
            case R.id.medicine_time:
                this.timePicker.startThread();
                this.timePicker.show();
                return;
            default:
                return;
        }
    }

    @Override // com.obvavik.client.uiframe.BaseFrameView
    protected void initData() {
        // findViews needs the inflated view, and the public setters need the fields found here, so
        // this order must hold.
        initTitleBar();
        findViews();
        initTimePicker();
    }
}
