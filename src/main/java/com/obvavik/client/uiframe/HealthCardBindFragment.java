/*
 * Collects the details needed to bind a health card and passes requests to the host through
 * PageCallback: 1 for back, 2 for the bind request, 3 to pick an area, 4 to send a validation
 * code. The host supplies the phone through showPhone and the chosen area through setBindInfo, and
 * both are read back when requests are built. Pressing the code button starts a countdown on a new
 * thread, whose CountdownHandler relabels fetchCodeButton, and sends a ValidateCodeRequest. The
 * confirm button checks each field in turn and sends a HealthCardBindRequest only when all are
 * filled.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.AreaInfo;
import com.obvavik.client.request.obj.CardInfo;
import com.obvavik.client.request.obj.HealthCardBindRequest;
import com.obvavik.client.request.obj.ValidateCodeRequest;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ViewUtils;

public class HealthCardBindFragment extends BaseFrameView implements View.OnClickListener {
    private EditText nameInput;
    private EditText cardNoInput;
    private TextView phoneView;
    private EditText codeInput;
    private EditText areaInput;

    private CardInfo pendingInfo;

    /**
     * Area picked by the user; only its id goes into the bind request, while its name is shown in
     * areaInput.
     */
    private AreaInfo bindInfo;

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_healthcard_bind_view, null);
    }

    public HealthCardBindFragment(Context context, PageCallback callback) {
        super(context, callback);
    }

    /**
     * Needs a non-null area and bindViews to have run, since it writes to areaInput.
     */
    public void setBindInfo(AreaInfo bindInfo) {
        this.bindInfo = bindInfo;
        areaInput.setText(this.bindInfo.getAreaName());
    }

    /**
     * The phone number comes only from the host and is shown read-only; it is read back for both
     * the code request and the bind request.
     */
    public void showPhone(String phoneNo) {
        phoneView.setText(phoneNo);
    }

    private void setupTitleBar() {
        Button backBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        TextView centerTxt = (TextView) view.findViewById(R.id.jkx_title_center);
        centerTxt.setText("绑卡");
    }

    /**
     * Left package-private so CountdownHandler can change its label and enabled state.
     */
    Button fetchCodeButton;

    private void bindViews() {
        fetchCodeButton = (Button) view.findViewById(R.id.getEurge);
        fetchCodeButton.setOnClickListener(this);

        nameInput = (EditText) view.findViewById(R.id.name);
        cardNoInput = (EditText) view.findViewById(R.id.cardNo);
        phoneView = (TextView) view.findViewById(R.id.phone);
        codeInput = (EditText) view.findViewById(R.id.EurgeNo);
        areaInput = (EditText) view.findViewById(R.id.areaID);
        // Clicking the area field opens the area picker through result code 3.
        areaInput.setOnClickListener(this);

        Button okBtn = (Button) view.findViewById(R.id.btn_OK);
        okBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
            case R.id.getEurge:
                // Only the phone is required before a code is requested; whitespace alone counts
                // as empty.
                if (phoneView.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    // The handler is created here on the click thread, so it handles messages on
                    // that thread's looper and may change the button while the countdown thread
                    // runs.
                    CountdownHandler handler = new CountdownHandler(this);
                    Thread thread = new Thread(new CountdownTask(this, handler));
                    thread.start();

                    String getTime = DateUtils2.serialNumber(3);
                    ValidateCodeRequest request = new ValidateCodeRequest();
                    request.setPhone(phoneView.getText().toString());
                    request.setTime(getTime);
                    request.setType("2");
                    callback.onPageResult(4, request);
                }
                break;
            case R.id.areaID:
                callback.onPageResult(3, null);
                break;
            case R.id.btn_OK:
                // Checks run in a fixed order and only the first empty field is reported;
                // whitespace alone counts as empty.
                if (nameInput.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "请输入居民姓名", Toast.LENGTH_SHORT).show();
                }
                else if (cardNoInput.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "请输入居民健康卡号", Toast.LENGTH_SHORT).show();
                }
                else if (areaInput.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "请输入居民区划", Toast.LENGTH_SHORT).show();
                }
                else if (phoneView.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "请输入居民手机号", Toast.LENGTH_SHORT).show();
                }
                else if (codeInput.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Field mapping: phone, validation code, type constant "1", card number, area
                    // id from bindInfo, name.
                    HealthCardBindRequest healthCardBindRequest = new HealthCardBindRequest();
                    // bindInfo is set only by setBindInfo, so a bind needs a prior area pick; the
                    // check above only tests the area field's text.
                    healthCardBindRequest.setAreaId(bindInfo.getAreaId().toString());
                    healthCardBindRequest.setCardNo(cardNoInput.getText().toString());
                    healthCardBindRequest.setPhone(phoneView.getText().toString());
                    healthCardBindRequest.setValidateCode(codeInput.getText().toString());
                    healthCardBindRequest.setName(nameInput.getText().toString());
                    healthCardBindRequest.setType("1");
                    callback.onPageResult(2, healthCardBindRequest);
                }

                break;
            default:
                break;
        }
    }

    public void bindTitleHandler(Handler hd) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), hd);
    }

    /**
     * Title bar first, then the views that setBindInfo and showPhone write to.
     */
    @Override
    protected void initData() {
        setupTitleBar();
        bindViews();
    }

}
