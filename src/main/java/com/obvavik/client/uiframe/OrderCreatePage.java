/*
 * Fills the booking confirmation screen from entries in AppState.cache and tells the page callback
 * when it is done. setOrderMode must be called before fillOrderInfo, because the mode picks which
 * cached selection is read. fillOrderInfo also reads the confirmation and patient entries, writes
 * the texts and then sends code 2; the finish button sends code 1.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.AppState;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.RequestRecordBy;
import com.obvavik.client.rsp.obj.JkxHyResponse;
import com.obvavik.client.rsp.obj.JkxOrderConfirmResponse;

/**
 * 创建预约挂单
 */
public class OrderCreatePage extends BaseFrameView implements View.OnClickListener {
    private JkxHyResponse hospitalInfo;
    private int orderMode;

    public OrderCreatePage(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_order_create, null);
    }

    @Override
    protected void initData() {
        initTitle();
        initButtons();
    }

    private void initButtons() {
        ((Button) view.findViewById(R.id.btn_finish)).setOnClickListener(this);
    }

    private void initTitle() {
        TextView titleText = (TextView) view.findViewById(R.id.jkx_title_center);
        titleText.setText(R.string.jkx_order_create);
    }

    public void setOrderMode(int orderMode) {
        this.orderMode = orderMode;
    }

    public void fillOrderInfo() {
        // Mode 0 reads the "hy_select" entry; any other mode reads "hy_select_time".
        if (this.orderMode == 0) {
            hospitalInfo = (JkxHyResponse) AppState.cache.get("hy_select");
        } else {
            hospitalInfo = (JkxHyResponse) AppState.cache.get("hy_select_time");
        }
        JkxOrderConfirmResponse confirmResponse = (JkxOrderConfirmResponse) AppState.cache.get("order_create");
        RequestRecordBy patientInfo = (RequestRecordBy) AppState.cache.get("receive");
        // If any of the three cache entries is missing, nothing is filled and no callback is sent.
        if (hospitalInfo == null || confirmResponse == null || patientInfo == null) {
            return;
        }
        TextView hospitalText = (TextView) view.findViewById(R.id.text_hospital);
        hospitalText.setText("就诊医院：" + confirmResponse.getSHOP_NAME());

        TextView departmentText = (TextView) view.findViewById(R.id.text_department);
        departmentText.setText("所属科室：" + confirmResponse.getPCATE_NAME());

        TextView doctorText = (TextView) view.findViewById(R.id.text_doctor);
        doctorText.setText("就诊医生：" + confirmResponse.getPRODUCT_NAME());

        TextView timeText = (TextView) view.findViewById(R.id.text_time);
        String startTime = confirmResponse.getIN_STIME();
        String endTime = confirmResponse.getIN_ETIME();
        String visitDate = hospitalInfo.getPRODUCT_TIME();
        // For times shaped like "yyyy-MM-dd HH:mm:ss", characters 11 to 15 are the hour and
        // minute, so the line becomes the visit date followed by a range such as "08:30-09:00".
        // Times of 10 characters or fewer leave only the date.
        if (startTime.length() > 10 && endTime.length() > 10) {
            visitDate += " " + startTime.substring(11, 16) + "-" + endTime.substring(11, 16);
        }
        // Html.fromHtml renders the value in the highlight colour while the label stays plain.
        timeText.setText(Html.fromHtml("取号时间：<font color='#00A7D2'>" + visitDate + "</font>"));

        TextView piText = (TextView) view.findViewById(R.id.text_piNumber);
        String piNumber = confirmResponse.getPI_NUM();
        piText.setText(Html.fromHtml("诊号：<font color='#00A7D2'>" + piNumber + "</font>"));
        // A blank or "0" number hides the row after its text has been set.
        if (piNumber.equals("") || piNumber.equals("0")) {
            piText.setVisibility(View.GONE);
        }

        TextView costText = (TextView) view.findViewById(R.id.text_cost);
        // The price is shown as given, between the currency sign and the unit.
        costText.setText(Html.fromHtml("挂号费：<font color='#00A7D2'>￥" + hospitalInfo.getPRODUCT_PRICE() + "</font>元"));

        TextView nameText = (TextView) view.findViewById(R.id.text_name);
        nameText.setText(Html.fromHtml("就诊人：<font color='#00A7D2'>" + patientInfo.getPatientName() + "</font>"));

        TextView idNumberText = (TextView) view.findViewById(R.id.text_idNumber);
        idNumberText.setText("身份证：" + patientInfo.getIdCard());

        TextView tellText = (TextView) view.findViewById(R.id.text_tell);
        tellText.setText(Html.fromHtml("联系手机：<font color='#00A7D2'>" + patientInfo.getPhone() + "</font>"));

        // Code 2 signals that the screen has been filled.
        callback.onPageResult(2, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish:
                callback.onPageResult(1, null);
                break;
        }
    }
}
