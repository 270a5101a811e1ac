/*
 * Shows one baby's vaccination record as a page frame. initViews inflates the layout and binds its
 * widgets, initData wires up the title bar, and showRecords fills every widget from a response.
 * Outgoing events go through the PageCallback: result code 1 when the title's left button is
 * clicked, and code 2 with a request that submitRequest builds from babyId. initViews and initData
 * must have run before showRecords or bindHandler, because those read the view and titleText that
 * the init methods set.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.BabyVaccinationRecordsRequest;
import com.obvavik.client.rsp.obj.JkxBabyVaccinatonRecordsResponse;
import com.obvavik.client.tool.PrivacyUtils;
import com.obvavik.client.tool.ViewUtils;

public class JkxBabyVaccinationRecordsView extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener {



    /**
     * Found in initTitleBar rather than by binding. It is null until initData runs, and
     * showRecords writes the baby's name into it.
     */
    private TextView titleText;

    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_gender)
    TextView tvGender;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_nati)
    TextView tvNati;
    @Bind(R.id.tv_sfcode)
    TextView tvSfcode;
    @Bind(R.id.iv_sex)
    ImageView ivSex;
    @Bind(R.id.tv_sensitivity)
    TextView tvSensitivity;
    @Bind(R.id.tv_birthweight)
    TextView tvBirthweight;
    @Bind(R.id.tv_tabu)
    TextView tvTabu;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_birthhospitalname)
    TextView tvBirthhospitalname;
    @Bind(R.id.tv_curdepartment)
    TextView tvCurdepartment;
    @Bind(R.id.tv_createdate)
    TextView tvCreatedate;
    @Bind(R.id.tv_createman)
    TextView tvCreateman;
    @Bind(R.id.tv_cardno)
    TextView tvCardno;
    @Bind(R.id.tv_carddate)
    TextView tvCarddate;
    @Bind(R.id.tv_mother)
    TextView tvMother;
    @Bind(R.id.tv_motherhb)
    TextView tvMotherhb;
    @Bind(R.id.tv_mother_mobile)
    TextView tvMotherMobile;
    @Bind(R.id.tv_mother_corp)
    TextView tvMotherCorp;
    @Bind(R.id.tv_father)
    TextView tvFather;
    @Bind(R.id.tv_father_mobile)
    TextView tvFatherMobile;
    @Bind(R.id.tv_father_corp)
    TextView tvFatherCorp;
    @Bind(R.id.tv_habi_address)
    TextView tvHabiAddress;
    @Bind(R.id.tv_habi_id)
    TextView tvHabiId;

    /**
     * Id placed on the records request; it is null until setBabyId is called, and submitRequest
     * passes whatever it holds without checking.
     */
    private String babyId;

    public JkxBabyVaccinationRecordsView(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {

        // Inflated with a null parent, so the root's XML layout params are not applied until it is
        // attached. The result goes into the inherited view field that initTitleBar and
        // bindHandler search.
        view = LayoutInflater.from(context).inflate(R.layout.jkx_baby_vaccination_records,null);
        ButterKnife.bind(this, view);
    }

    /**
     * Required by the listener interface; clicks on list items do nothing here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }

    @Override
    public void onClick(View v) {
        // Only the title's left button is handled: it reports result code 1 with no payload to the
        // callback. Clicks from any other view fall through to the empty default.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        initTitleBar();
    }

    public void bindHandler(Handler handler) {
        // Looks up the left title button again from view instead of keeping a field, so view must
        // already be inflated, but initTitleBar need not have run.
        View backbtn = view.findViewById(R.id.jkx_title_left_btn);
        ViewUtils.bindHandler(backbtn, handler);
    }

    /**
     * Hands the request to the page callback with result code 2 instead of sending it; the id is
     * babyId as last set, possibly null.
     */
    public void submitRequest() {
        BabyVaccinationRecordsRequest record = new BabyVaccinationRecordsRequest();
        record.setBabyId(babyId);
        callback.onPageResult(2, record);
    }

    private void initTitleBar() {
        // The cast assumes jkx_title_left_btn is a Button in the layout. The listener registered
        // here is this view, so clicks land in onClick.
        Button left = (Button) view.findViewById(R.id.jkx_title_left_btn);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);
        titleText = (TextView) view.findViewById(R.id.jkx_title_center);

    }

    /**
     * Writes every field from response, so response must be non-null and the views already bound.
     * Coded fields become Chinese labels: residence 1, 2 and 3 become permanent, temporary and
     * floating, and mother's HB 1, 2 and 3 become positive, negative and not checked. Any other
     * code is shown through safeText as received.
     */
    public void showRecords(JkxBabyVaccinatonRecordsResponse response) {
        titleText.setText(response.getNAME());
        tvName.setText(response.getNAME());
        // Prefixed with a label meaning vaccination card code; a CODE of A1 shows as that label
        // followed by A1.
        tvCode.setText("接种卡编码："+response.getCODE());
        if ("1".equals(response.getRESIDENCE())) {
            tvAccount.setText("常住");
        } else if ("2".equals(response.getRESIDENCE())) {
            tvAccount.setText("暂住");
        } else if ("3".equals(response.getRESIDENCE())) {
            tvAccount.setText("流动");
        } else {
            tvAccount.setText(PrivacyUtils.safeText(response.getRESIDENCE()));
        }

        if ("1".equals(response.getMOTHERHB())) {
            tvMotherhb.setText("阳性");
        } else if ("2".equals(response.getMOTHERHB())) {
            tvMotherhb.setText("阴性");
        } else if ("3".equals(response.getMOTHERHB())) {
            tvMotherhb.setText("未查");
        } else {
            tvMotherhb.setText(PrivacyUtils.safeText(response.getMOTHERHB()));
        }
        tvAddress.setText(PrivacyUtils.safeText(response.getADDRESS()));
        tvBirthday.setText(PrivacyUtils.safeText(response.getBIRTHDAY()));
        tvBirthhospitalname.setText(PrivacyUtils.safeText(response.getBIRTHHOSPITALNAME()));
        // Birth weight gets a unit only when present: 3.2 shows as 3.2kg, while null or empty
        // shows the text meaning none yet.
        if(TextUtils.isEmpty(response.getBIRTHWEIGHT())){
            tvBirthweight.setText("暂无");
        }else{
            tvBirthweight.setText(response.getBIRTHWEIGHT()+"kg");
        }
        tvCardno.setText(PrivacyUtils.safeText(response.getCARDNO()));
        tvCarddate.setText(PrivacyUtils.safeText(response.getCARDDATE()));
        tvCreateman.setText(PrivacyUtils.safeText(response.getCREATEMAN()));
        tvCurdepartment.setText(PrivacyUtils.safeText(response.getCURDEPARTMENT()));
        tvFather.setText(PrivacyUtils.safeText(response.getFATHER()));
        tvFatherMobile.setText(PrivacyUtils.safeText(response.getFATHERMOBILE()));
        tvFatherCorp.setText(PrivacyUtils.safeText(response.getFATHERCORP()));
        // Only gender code 1 picks the boy icon; every other value, including null, gets the girl
        // icon. The gender text on the next line is formatted from the raw code separately.
        if("1".equals(response.getGENDER())){
            ivSex.setBackgroundResource(R.drawable.icon_dabbtx_boy);
        }else{
            ivSex.setBackgroundResource(R.drawable.icon_dabbtx_girl);
        }
        tvGender.setText(PrivacyUtils.formatGender(PrivacyUtils.safeText(response.getGENDER())));
        tvHabiAddress.setText(PrivacyUtils.safeText(response.getHABIADDRESS()));
        tvHabiId.setText(PrivacyUtils.safeText(response.getHABI_ID()));
        tvMother.setText(PrivacyUtils.safeText(response.getMOTHER()));
        tvMotherMobile.setText(PrivacyUtils.safeText(response.getMOTHERMOBILE()));
        tvMotherCorp.setText(PrivacyUtils.safeText(response.getMOTHERCORP()));
        tvSensitivity.setText(PrivacyUtils.safeText(PrivacyUtils.safeText(response.getSENSITIVITY())));
        tvNati.setText(PrivacyUtils.safeText(response.getNATI()));
        tvSfcode.setText(PrivacyUtils.safeText(response.getSFCODE()));
        tvTabu.setText(PrivacyUtils.safeText(response.getTABU()));

        tvCreatedate.setText(PrivacyUtils.safeText(response.getCREATEDATE()));
    }


}
