/*
 * Lets the user send one health record, with a description, to a chosen doctor. The host calls
 * setRecordInfo, which stores the record codes and sets the title from the type, and setDoctor,
 * which shows the doctor's name and keeps the id; both need initData to have looked up their
 * views. Pressing send checks that a doctor name is shown, fills the single SendToDoctorRequest
 * and hands it to the host with code 4. The doctor-list icon reports code 5 and the back button
 * code 1.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.DoctorInfo;
import com.obvavik.client.request.obj.SendToDoctorRequest;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ToastUtil;

/**
 * 健康记录发送至医生
 */
public class SendToDoctorView extends BaseFrameView implements View.OnClickListener {

    /**
     * 请求实体
     */
    private SendToDoctorRequest sendRequest;
    /**
     * 标题视图
     */
    private TextView titleView;
    /**
     * 医生名称视图
     */
    private TextView doctorNameView;
    /**
     * 描述编辑框
     */
    private EditText descEdit;
    /**
     * 源记录编号
     */
    private String sourceCode;
    /**
     * 目标记录编号
     */
    private String targetCode;

    /**
     * 记录类型
     */
    private String recordType;
    /**
     * 医生编号
     */
    private String doctorId;

    /**
     * 创建自助检测发送给医生的界面
     * 
     * @param context
     * @param p
     */
    public SendToDoctorView(Context context, BaseFrameParams p) {
        super(context, p);
        // The request is created once and the fields set in onClick are overwritten on each send.
        sendRequest = new SendToDoctorRequest();
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_self_help_send_to_doctor, null);
    }

    @Override
    protected void initData() {
        initTitleBar();
        initDoctorViews();
    }

    /**
     * 设置记录类型和编号
     * 
     * @param source
     * @param target
     * @param type
     */
    public void setRecordInfo(String source, String target, String type) {
        sourceCode = source;
        targetCode = target;
        recordType = type;
        setTitleByType(recordType);
    }

    /**
     * 设置列表发送的医生
     * 
     * @param id
     * @param doctor
     */
    public void setDoctor(String id, String doctor) {
        doctorNameView.setText(doctor);
        // The displayed name is what the send check tests, while the id is sent as stored. A blank
        // name blocks sending even if an id was set.
        doctorId = id;
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        Button back = (Button) view.findViewById(R.id.jkx_title_left_btn);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        titleView = (TextView) view.findViewById(R.id.jkx_title_center);
    }

    /**
     * 初始化医生视图
     */
    private void initDoctorViews() {
        doctorNameView = (TextView) view.findViewById(R.id.docotor_name);
        descEdit = (EditText) view.findViewById(R.id.et_desc);
        Button send = (Button) view.findViewById(R.id.send_to_doctor);
        send.setOnClickListener(this);
        ImageView showDoctors = (ImageView) view.findViewById(R.id.doctor_list);
        showDoctors.setOnClickListener(this);
    }

    /**
     * 确定发送的医生信息
     * 
     * @return
     */
    private DoctorInfo getDoctorInfo() {
        DoctorInfo doc = null;
        return doc;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                DateUtils2.hideKeyboard(context, v);
                callback.onPageResult(1, null);
                break;
            case R.id.doctor_list:
                Bundle data = new Bundle();
                data.putString("come_from_selfhelp", "selfhelp");
                callback.onPageResult(5, data);
                break;
            case R.id.send_to_doctor:
                // 获取当前选择的医生信息
                if (doctorNameView.getText().toString().trim().equals("")) {
                    // The name is trimmed first, so text made only of spaces counts as empty, and
                    // the method returns without sending.
                    ToastUtil.show(context, "请选择发送医生", Toast.LENGTH_SHORT);
                    return;
                }
                sendRequest.setRecordType(recordType);
                sendRequest.setDescription(descEdit.getText().toString());
                sendRequest.setDoctorId(doctorId);
                // sourceCode becomes the record id and targetCode the member id, as stored by
                // setRecordInfo.
                sendRequest.setRecordId(sourceCode);
                sendRequest.setMemberId(targetCode);
                // The inherited coordinates are turned into text by string concatenation.
                sendRequest.setLATITUDE(latitude + "");
                sendRequest.setLONGITUDE(longitude + "");
                callback.onPageResult(4, sendRequest);
            default:
                break;
        }
    }

    /**
     * 根据记录类型设置标题
     * 
     * @param type
     */
    private void setTitleByType(String type) {
        // type must not be null, because a switch on a null String throws a NullPointerException.
        // Values other than "1" to "4" leave the title unchanged.
        switch (type) {
            case "1":
                titleView.setText("血压记录");
                break;
            case "2":
                titleView.setText("血糖记录");
                break;
            case "3":
                titleView.setText("中医体质辨识");
                break;
            case "4":
                titleView.setText("自助体检");
                break;
            default:
                break;
        }
    }
}
