/*
 * Shows one baby's details read-only and offers to delete that baby. initViews inflates and binds
 * the widgets, and initData then sets the title and registers the click listener for delete.
 * fillBabyInfo copies a response into the text views, keeps the baby's ID, and derives the
 * displayed age from the birthday string. The back button reports code 1 through
 * callback.onPageResult. Delete opens a two-button confirmation whose result goes to
 * BabyDetailConfirmCallback.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obvavik.client.R;
import com.obvavik.client.rsp.obj.JkxImmunizationMyBabyResponse;
import com.obvavik.client.storage.AppPreferences;
import com.obvavik.client.storage.CacheEntry;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.PrivacyUtils;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CustomAlertDialog;

public class JkxImmunizationBabyDetailView extends BaseFrameView implements View.OnClickListener {


    @Bind(R.id.tv_baby_name)
    TextView tvBabyName;
    @Bind(R.id.tv_baby_sex)
    TextView tvBabySex;
    @Bind(R.id.tv_baby_birthday)
    TextView tvBabyBirthday;
    @Bind(R.id.tv_baby_sfcode)
    TextView tvBabySfcode;
    @Bind(R.id.mother_name)
    TextView motherName;
    @Bind(R.id.tv_mother_phone)
    TextView tvMotherPhone;
    @Bind(R.id.tv_mother_sfcode)
    TextView tvMotherSfcode;
    @Bind(R.id.bt_delete)
    Button btDelete;
    /**
     * Set from the response ID in fillBabyInfo and null before then; publishCurrentBaby stores it
     * as the cache value.
     */
    String babyId;
    @Bind(R.id.tv_baby_age)
    TextView tvBabyAge;
    private TextView titleView;

    public JkxImmunizationBabyDetailView(Context contex, BaseFrameParams params) {
        super(contex, params);
    }


    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_immunization_baby_detail_view, null);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        initTitleBar();
        bindDeleteListener();
    }

    private void bindDeleteListener() {
        btDelete.setOnClickListener(this);
    }

    private void initTitleBar() {
        Button titleLeft = (Button) view.findViewById(R.id.jkx_title_left_btn);
        titleLeft.setVisibility(View.VISIBLE);
        // Kept as a field so the title view is held after setup.
        titleView = (TextView) view.findViewById(R.id.jkx_title_center);
        titleView.setText("查看宝宝信息");
        titleLeft.setOnClickListener(this);
    }

    public void attachHandler(Handler msgInterceptor) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), msgInterceptor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Code 1 tells the host to close this page.
            case R.id.jkx_title_left_btn://关闭视图
                callback.onPageResult(1, null);
                break;
            case R.id.bt_delete:
                showDeleteDialog();
                break;
        }
    }

    public void showDeleteDialog() {
        // Offers a confirm and a cancel button, and passes this view to the callback so it can act
        // on the shown baby.
        CustomAlertDialog.show(context,
                1, "确定要删除此宝宝吗?", "系统提示",
                new String[]{"确定", "取消"},
                new BabyDetailConfirmCallback(this));
    }//显示确认删除页面

    public void fillBabyInfo(JkxImmunizationMyBabyResponse data) {
        if (data != null) {
            babyId = data.getID();
            tvBabyName.setText(data.getNAME());
            tvBabySex.setText(PrivacyUtils.formatGender(data.getGENDER()));
            tvBabyBirthday.setText(data.getBIRTHDAY());
            // The age is derived from the same birthday string shown above it, so both reflect the
            // one response.
            tvBabyAge.setText(DateUtils2.formatAge(data.getBIRTHDAY()));
            tvBabySfcode.setText(data.getSFCODE());
            motherName.setText(data.getMOTHER());
            tvMotherPhone.setText(data.getMOTHERMOBILE());
            tvMotherSfcode.setText(data.getMOTHERSFCODE());
        }
    }//填充宝宝信息页面

    /**
     * Clears the baby stored under "key_vaccination_current_baby" when it is this one (babyId),
     * so a deleted baby is not booked for.
     */
    public void publishCurrentBaby() {
        // Packs the key and this view's babyId into one entry; babyId is null if fillBabyInfo
        // never received data.
        CacheEntry cacheEntry = new CacheEntry();
        cacheEntry.setKey("key_vaccination_current_baby");
        cacheEntry.setValue((Object) babyId);
        AppPreferences.getInstance(context).clearCurrentBaby(cacheEntry);
    }
}
