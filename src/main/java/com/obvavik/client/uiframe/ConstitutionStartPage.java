/*
 * Entry screen of the constitution test. setArguments takes the member's id, name, sex and age
 * from a Bundle and shows them, and showLastResult uses any earlier result to pick the
 * start-button text and whether the result button shows. Start sends code 2 with the arguments;
 * the result button stores item 1 and an empty status in AppState.extras and sends code 3;
 * requestTest sends a HealthKindRequest with code 4; back sends code 1. setArguments must run
 * after the views are bound and before requestTest.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.AppState;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.HealthKindRequest;
import com.obvavik.client.rsp.obj.JkxSignQueryHealthKindResultResponse;
import com.obvavik.client.tool.ViewUtils;

public class ConstitutionStartPage extends BaseFrameView implements View.OnClickListener {
    private TextView nameView, genderView, ageView;
    private Button startButton;
    private Button resultButton;
    private HealthKindRequest healthKindRequest = new HealthKindRequest();

    private String memberId;
    private String memberName;
    private String memberSex;
    private String memberAge;

    private Bundle arguments;

    public ConstitutionStartPage(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_sign_health_kind_distinguish, null);
    }

    @Override
    protected void initData() {
        setupTitleBar();
        bindViews();
    }

    private void setupTitleBar() {
        Button backBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        TextView titleView = (TextView) view.findViewById(R.id.jkx_title_center);
        titleView.setText("中医体质辨别");
        backBtn.setOnClickListener(this);
    }

    private void bindViews() {
        nameView = (TextView) view.findViewById(R.id.tv_name);
        genderView = (TextView) view.findViewById(R.id.tv_sex);
        ageView = (TextView) view.findViewById(R.id.tv_age);

        startButton = (Button) view.findViewById(R.id.bt_start);
        resultButton = (Button) view.findViewById(R.id.bt_result);
        startButton.setOnClickListener(this);
        resultButton.setOnClickListener(this);
        // Stays hidden until updateButtons finds a new or last result.
        resultButton.setVisibility(View.GONE);
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
        // fillMemberInfo writes into the views, so bindViews must already have run.
        this.memberId = arguments.getString("MEMBER_ID");
        this.memberName = arguments.getString("MEMBER_NAME");
        this.memberSex = arguments.getString("MEMBER_SEX");
        this.memberAge = arguments.getString("MEMBER_AGE");
        fillMemberInfo();
    }

    public void showLastResult(JkxSignQueryHealthKindResultResponse response) {
        // A null response means no earlier test, and a response with a non-empty ID means one
        // exists. A non-null response with an empty or null ID changes nothing.
        if (response == null) {
            updateButtons(0, "none");
        } else if (response.getID() != null && response.getID().length() > 0) {
            updateButtons(1, "last");
        }
    }


    public void fillMemberInfo() {
        nameView.setText(memberName);
        // MEMBER_SEX is a code: "1" shows 男, "2" shows 女, and anything else leaves the gender text
        // untouched.
        if ("1".equals(memberSex)) {
            genderView.setText("男");
        } else if ("2".equals(memberSex)) {
            genderView.setText("女");
        }
        ageView.setText(memberAge);

    }

    public void saveTestState(int item, String status) {
        // Overwrites the global AppState.extras with the given item and status.
        Bundle bundle = new Bundle();
        bundle.putInt("item", item);
        bundle.putString("status", status);
        AppState.extras = bundle;
    }

    /**
     * Only three pairs are recognised: (1, "new"), (1, "last") and (0, "none"). Any other pair,
     * such as an empty status, leaves both buttons as they are.
     */
    public void updateButtons(int item, String status) {
        if (item == 1 && "new".equals(status)) {
            startButton.setText("重新测试");
            resultButton.setVisibility(View.VISIBLE);
            resultButton.setText("查看本次测试结果");
        } else if (item == 1 && "last".equals(status)) {
            startButton.setText("重新测试");
            resultButton.setVisibility(View.VISIBLE);
            resultButton.setText("查看上次测试结果");
        } else if (item == 0 && "none".equals(status)) {
            startButton.setText("开始测试");
            resultButton.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定左上角按钮触发的handler
     *
     * @param handler
     */
    public void bindTitleHandler(Handler handler) {
        View backBtn = view.findViewById(R.id.jkx_title_left_btn);
        ViewUtils.bindHandler(backBtn, handler);
    }

    public void requestTest() {
        // memberId is null unless setArguments ran first.
        healthKindRequest.setMemberId(memberId);
        callback.onPageResult(4, healthKindRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
            case R.id.bt_start:
                callback.onPageResult(2, arguments);
                break;
            case R.id.bt_result:
                // 如果有上次结果或者新的结果。标识符为1
                Bundle bundle = new Bundle();
                // Status is empty here, unlike the "new" set by
                // ConstitutionQuestionPage.startFirstTest, so updateButtons would not react to
                // this bundle.
                bundle.putInt("item", 1);
                bundle.putString("status", "");
                AppState.extras = bundle;

                callback.onPageResult(3, arguments);
                break;
            default:
                break;
        }

    }

}
