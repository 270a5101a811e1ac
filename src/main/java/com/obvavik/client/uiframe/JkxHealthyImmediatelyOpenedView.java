/*
 * Drives a form for opening a health card: it inflates and binds the layout, wires the title bar
 * and buttons to itself, and turns each click into a callback.onPageResult call carrying a numeric
 * code and a payload for the host to act on. The host feeds results back through public setters:
 * setAddress after the address pick, setValidateButtonText and resetValidateButton while a
 * verification code is pending, handleCapturedImage after a photo, and setCardInfo to prefill
 * fields. photoType is the state shared between the image-click cases and handleCapturedImage.
 * initViews has to run before initData, since initData uses the fields that initViews binds.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obvavik.client.R;
import com.obvavik.client.net.RequestBody;
import com.obvavik.client.request.obj.HealthCardOpenRequest;
import com.obvavik.client.request.obj.ValidateCodeRequest;
import com.obvavik.client.rsp.obj.JkxHealthyCardResponse;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.IdCardValidator;
import com.obvavik.client.tool.ImageUploadUtil;
import com.obvavik.client.tool.PhoneValidator;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class JkxHealthyImmediatelyOpenedView extends BaseFrameView implements View.OnClickListener {

    @Bind(R.id.tv_name)
    EditText tvName;
    @Bind(R.id.tv_phone)
    EditText tvPhone;
    @Bind(R.id.tv_sfcode)
    EditText tvSfcode;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.iv_zmzp)
    ImageView ivZmzp;
    @Bind(R.id.iv_fmzp)
    ImageView ivFmzp;
    @Bind(R.id.iv_yhk)
    ImageView ivYhk;
    @Bind(R.id.bt_dredge)
    Button btDredge;

    @Bind(R.id.reg_verification_code)
    EditText regVerificationCode;
    @Bind(R.id.btn_getValidateCode)
    Button btnGetValidateCode;



    private LinearLayout contentLayout;
    private PopupWindow popupWindow;
    private ImageView previewImage;


    /**
     * Set only by setAddress; holds the code of the address the host picked, while tvAddress shows
     * its text.
     */
    private String addressCode;
    private CheckBox agreeCheckBox;

    public JkxHealthyImmediatelyOpenedView(Context context, BaseFrameParams params) {
        super(context, params);
    }
    /**
     * Records which image slot the next captured bitmap belongs to: 1 for ivZmzp, 2 for ivFmzp, 3
     * for ivYhk. It is set in onClick and read in handleCapturedImage, and it starts at 0, which
     * handleCapturedImage ignores.
     */
    private int photoType;
    // 此变量用于记录那个ImageView上触发了点击事件

    @Override
    protected void initViews() {
        // Inflating with a null root means the layout's root gets no parent layout params; the
        // result goes into the inherited view field that every later findViewById searches.
        view = LayoutInflater.from(context).inflate(R.layout.jkx_healthy_immediately_opened_view, null);
        // Fills the @Bind fields through the generated ViewBinder; every field access below
        // depends on this having run.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        initTitleBar();
        bindClickListeners();


    }

    /**
     * Routes the submit button, the address row and the code button to onClick; the title button
     * and the terms text are registered separately in initTitleBar.
     */
    private void bindClickListeners() {
        btDredge.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        btnGetValidateCode.setOnClickListener(this);

    }

    private void initTitleBar() {
        // 封装title的逻辑
        Button button = (Button) view.findViewById(R.id.jkx_title_left_btn);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(this);

        TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
        title.setText(R.string.dredge_healthy_card);


       // Kept in a field because the submit branch of onClick reads its checked state.
       agreeCheckBox = (CheckBox) view.findViewById(R.id.reg_agree_terms);
       TextView agreeTextView = (TextView) view.findViewById(R.id.reg_agree_terms_textview);
        agreeTextView.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Each handled branch reports to the host through callback.onPageResult, and the first
        // argument tells the host the action: 1 back, 2 address pick, 5 submit, 6 code request, 7
        // terms page.
        switch(v.getId()){


            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
            case R.id.btn_getValidateCode://获取验证码
                requestValidateCode();
                break;

            case R.id.ll_address:

                // No address is chosen here; the host gets a Bundle with a type entry, and the
                // chosen address arrives later through setAddress.
                Bundle b = new Bundle();
                b.putString("type", "");
                callback.onPageResult(2, b);

                break;

            case R.id.reg_agree_terms_textview://注册协议
                Bundle agreeBundle = new Bundle();
                agreeBundle.putString("title", "");
                agreeBundle.putString("url", "url");
                // Code 7 asks the host to open the terms page described by the title and url
                // entries.
                callback.onPageResult(7, agreeBundle);
                break;
            case R.id.iv_zmzp:
                // Remembers the slot before the picker is shown, so handleCapturedImage knows
                // which view the resulting bitmap goes to.
                photoType = 1;
                contentLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.activity_translate_in));
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0,0);
                break;

            case R.id.iv_fmzp:
               photoType = 2;
                contentLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.activity_translate_in));
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0,0);
                break;
            case R.id.iv_yhk:
                photoType = 3;
                contentLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.activity_translate_in));
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0,0);
                break;
            case R.id.bt_dredge:
                // Checks run in this order and stop at the first failure, showing one toast: name,
                // phone present, phone format, ID number present, ID number valid, verification
                // code present, terms accepted. For example, a filled name with an empty phone
                // reports only the phone hint.
                if (TextUtils.isEmpty(tvName.getText().toString())) {
                    ToastUtil.show(context, context.getResources().getString(R.string.change_info_name_hint), Toast.LENGTH_SHORT);
                } else if (TextUtils.isEmpty(tvPhone.getText().toString())) {
                    ToastUtil.show(context, context.getResources().getString(R.string.change_info_phone_number_hint), Toast.LENGTH_SHORT);
                } else if (!PhoneValidator.isMobile(tvPhone.getText().toString())) {
                    ToastUtil.show(context, "请输入正确的手机号", Toast.LENGTH_SHORT);
                } else if (TextUtils.isEmpty(tvSfcode.getText().toString())) {
                    ToastUtil.show(context, context.getResources().getString(R.string.change_info_sfcard_hint), Toast.LENGTH_SHORT);
                } else {

                    IdCardValidator idCardValidator = new IdCardValidator();
                    if (!idCardValidator.isValid(tvSfcode.getText().toString())) {
                        ToastUtil.show(context, "", Toast.LENGTH_SHORT);
                    } else if (TextUtils.isEmpty(regVerificationCode.getText().toString())) {
                        ToastUtil.show(context, context.getResources().getString(R.string.regist_verification_code), Toast.LENGTH_SHORT);
                    } else if (!agreeCheckBox.isChecked()) {
                        ToastUtil.show(context, "", Toast.LENGTH_SHORT);
                        return;
                    } else {
                        // 设置DataRecord值
                        HealthCardOpenRequest dataRecord = new HealthCardOpenRequest();
                        dataRecord.setName(tvName.getText().toString());
                        dataRecord.setSfCode(tvSfcode.getText().toString());
                        dataRecord.setPhone(tvPhone.getText().toString());
                        dataRecord.setValidateCode(regVerificationCode.getText().toString());


                        callback.onPageResult(5, dataRecord);


                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * 获取验证码请求
     */
    public void requestValidateCode() {
        // PhoneValidator.check returns null for an acceptable number and an error message
        // otherwise; the trimmed number is the one both checked and sent.
        String controlPhone = tvPhone.getText().toString().trim();
        String error = PhoneValidator.check(controlPhone);
        if (error != null) {
            ToastUtil.show(context, error, Toast.LENGTH_SHORT);
        } else {

            String validateCode = DateUtils2.serialNumber(3);

            // Disabled before dispatch so repeated taps cannot send a second code request; only
            // resetValidateButton makes it clickable again.
            btnGetValidateCode.setClickable(false);

            ValidateCodeRequest request = new ValidateCodeRequest();
            request.setPhoneNumber(controlPhone);
            request.setValidateCode(validateCode);
            request.setType("2");


            callback.onPageResult(6, request);
        }
    }

    /**
     * Changes only the label; clickability stays as requestValidateCode left it.
     */
    public void setValidateButtonText(String title) {
        btnGetValidateCode.setText(title);
    }

    /**
     * Restores the code hint, the button label and clickability, undoing the disable done in
     * requestValidateCode.
     */
    public void resetValidateButton() {
        regVerificationCode.setHint(R.string.regist_verification_code);
        btnGetValidateCode.setText(R.string.regist_get_verification_code);
        btnGetValidateCode.setClickable(true);
    }
    /**
     * description：后退处理
     */
    public void setBackHandler(Handler handler) {
        // Attaches the given handler to the title's back button through ViewUtils, in addition to
        // the onClick listener set in initTitleBar.
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_left_btn), handler);
    }

    public void setAddress(String addressCode, String address) {
        this.addressCode = addressCode;
        tvAddress.setText(address);
    }
    private static final String EMPTY_KEY = "";
    private static final String EMPTY_EXTRA = "";
    private static final String EMPTY_VALUE = "";
    /**
     * Builds an upload body with one name-value pair per image slot, each value being
     * ImageUploadUtil.cachePath followed by the constant suffix; the list is raw-typed, so
     * setParams receives it unchecked.
     */
    public RequestBody buildImageUploadRequest() {
        RequestBody requestBody = new RequestBody();
        ArrayList params = new ArrayList<>();
        params.add(new BasicNameValuePair("SFCODE_FRONT_IMG", ImageUploadUtil.cachePath + EMPTY_KEY + EMPTY_EXTRA + EMPTY_VALUE));
        params.add(new BasicNameValuePair("SFCODE_CONTRARY_IMG", ImageUploadUtil.cachePath + EMPTY_KEY + EMPTY_EXTRA + EMPTY_VALUE));
        params.add(new BasicNameValuePair("BANK_CARD_FRONT_IMG", ImageUploadUtil.cachePath + EMPTY_KEY + EMPTY_EXTRA + EMPTY_VALUE));

        requestBody.setParams(params);
        return requestBody;
    }

    public void handleCapturedImage(Bitmap bitmap) {
        // A null bitmap is ignored entirely. Otherwise the bitmap is compressed once, written
        // through ImageUploadUtil and shown in the slot that photoType picks; with photoType 0 or
        // any value above 3, the compressed bytes are dropped and nothing is saved or shown.
        if (bitmap != null) {
            byte[] underBytes = ImageUploadUtil.compressToBytes(bitmap);
            switch (photoType) {
                case 1:
                    ImageUploadUtil.saveImage(underBytes, EMPTY_KEY + EMPTY_EXTRA + EMPTY_VALUE);
                    ivZmzp.setImageBitmap(bitmap);
                    break;

                case 2:
                    ImageUploadUtil.saveImage(underBytes, EMPTY_KEY + EMPTY_EXTRA + EMPTY_VALUE);
                    ivFmzp.setImageBitmap(bitmap);
                    break;
                case 3:
                    ImageUploadUtil.saveImage(underBytes, EMPTY_KEY + EMPTY_EXTRA + EMPTY_VALUE);
                    ivYhk.setImageBitmap(bitmap);
                    break;

                default:
                    break;
            }

        }
    }



    public void deleteCachedImages() {
        // Each cached file is deleted only after an existence check, so nothing is deleted for a
        // slot whose file does not exist.
        if (ImageUploadUtil.exists(EMPTY_KEY + EMPTY_EXTRA + EMPTY_VALUE)) {
            ImageUploadUtil.delete(EMPTY_KEY + EMPTY_EXTRA + EMPTY_VALUE);
        }
        if (ImageUploadUtil.exists(EMPTY_KEY + EMPTY_EXTRA + EMPTY_VALUE)) {
            ImageUploadUtil.delete(EMPTY_KEY + EMPTY_EXTRA + EMPTY_VALUE);
        }
        if (ImageUploadUtil.exists(EMPTY_KEY + EMPTY_EXTRA + EMPTY_VALUE)) {
            ImageUploadUtil.delete(EMPTY_KEY + EMPTY_EXTRA + EMPTY_VALUE);
        }
    }

    public void setCardInfo(JkxHealthyCardResponse obj) {
            // Prefills name, ID number and phone from the response; a null response leaves the
            // form unchanged, and this method never touches the address or the images.
            if (obj != null) {
                tvName.setText(obj.getNAME());
                tvSfcode.setText(obj.getSFCODE());
                tvPhone.setText(obj.getMOBILE());
            }
    }
}
