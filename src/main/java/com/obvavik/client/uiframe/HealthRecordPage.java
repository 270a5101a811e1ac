/*
 * Shows the health record menu for the current member and forwards each tile tap to the host
 * through PageCallback, with a code and a Bundle of member data. Member data starts from the app's
 * UserInfo store, read once in initData, and setFriendInfo can later replace it when another
 * signed member is chosen; onClick reads whichever values are current. The heart tile is gated by
 * the sex digit of the identity number.
 */
package com.obvavik.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.rsp.obj.JkxSignFriendsResponse;

/**
 * 个人健康档案页.
 */
public class HealthRecordPage extends BaseFrameView implements View.OnClickListener {

    /**
     * Title text; it holds the member name once loadUserInfo or setFriendInfo has run.
     */
    private TextView titleCenter;
    private String memberName;
    private String memberSex;
    private String memberAge;
    private String sfCode;
    /**
     * Stays null until setFriendInfo supplies it; until then every MEMBER_ID bundle carries null.
     */
    private String memberId;

    public HealthRecordPage(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        this.view = LayoutInflater.from(context).inflate(R.layout.jkx_health_record_view, null);
    }

    @Override
    protected void initData() {
        initTitleBar();
        bindClickListeners();
    }

    /** 初始化监听器 */
    private void bindClickListeners() {

        LinearLayout tvBloodPressure = (LinearLayout)view.findViewById(R.id.blood_pressure);
        LinearLayout tvSugar = (LinearLayout)view.findViewById(R.id.blood_sugar);
        LinearLayout tvDistinguish = (LinearLayout)view.findViewById(R.id.ib_distinguish);
        LinearLayout tvHeart = (LinearLayout)view.findViewById(R.id.health_heart);
        LinearLayout tvHealth = (LinearLayout)view.findViewById(R.id.health_data);

        tvBloodPressure.setOnClickListener(this);
        tvSugar.setOnClickListener(this);
        tvDistinguish.setOnClickListener(this);
        tvHealth.setOnClickListener(this);
        tvHeart.setOnClickListener(this);

        // Runs after initTitleBar, which sets the titleCenter that loadUserInfo writes to.
        loadUserInfo();
    }

    private void initTitleBar() {
        Button leftBtn = (Button)view.findViewById(R.id.jkx_title_left_btn);
        TextView tvRight = (TextView)view.findViewById(R.id.jkx_title_right);

        leftBtn.setVisibility(View.VISIBLE);

        titleCenter = (TextView)view.findViewById(R.id.jkx_title_center);
        tvRight.setVisibility(View.VISIBLE);
        // The switch icon is drawn at its minimum size left of the text; setCompoundDrawables
        // needs its bounds set first.
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_qhyh_white);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRight.setCompoundDrawables(drawable, null, null, null);
        tvRight.setGravity(Gravity.CENTER_VERTICAL);
        tvRight.setText("切换");

        // loadUserInfo replaces this with the member name.
        titleCenter.setText("健康记录");

        leftBtn.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    /** 加载用户信息 */
    private void loadUserInfo() {
        UserInfo info = ((JkxApp)((Activity)context).getApplication()).getDataStore();
        // A name already set is kept, so only a blank name is taken from the store; sex, age and
        // identity number are overwritten every time.
        if (TextUtils.isEmpty(memberName)) {
            memberName = info.name;
        }
        titleCenter.setText(memberName);

        memberSex = info.sex;
        memberAge = info.age;
        sfCode = info.sfCard;
    }

    @Override
    public void onClick(View v) {
        String genderDigit = null;
        switch (v.getId()) {
        case R.id.jkx_title_left_btn: // 返回
            callback.onPageResult(1, null);
            break;

        // Sends the current identity number with code 8.
        case R.id.jkx_title_right: // 切换用户
            Bundle bundle = new Bundle();
            bundle.putString("SFCODE", sfCode);
            callback.onPageResult(8, bundle);
            break;

        case R.id.blood_pressure: // 血压
            bundle = new Bundle();
            bundle.putString("MEMBER_ID", memberId);
            callback.onPageResult(2, bundle);
            break;

        case R.id.blood_sugar: // 血糖
            bundle = new Bundle();
            bundle.putString("MEMBER_ID", memberId);
            callback.onPageResult(3, bundle);
            break;
        // Only this tile passes name, sex and age besides the member ID.
        case R.id.ib_distinguish:
            bundle = new Bundle();
            bundle.putString("MEMBER_NAME", memberName);
            bundle.putString("MEMBER_SEX", memberSex);
            bundle.putString("MEMBER_AGE", memberAge);
            bundle.putString("MEMBER_ID", memberId);
            callback.onPageResult(4, bundle);
            break;

        case R.id.health_data: // 档案
            bundle = new Bundle();
            bundle.putString("MEMBER_ID", memberId);
            callback.onPageResult(5, bundle);
            break;

        case R.id.health_heart:
            // 取身份证号中的性别位，奇数不可进入
            if (sfCode != null && sfCode.length() == 18) {
                // Chinese resident identity numbers carry sex in the 17th character of an
                // 18-character number and in the last of a 15-character one, odd for male and even
                // for female; a null number or any other length makes the tap do nothing.
                genderDigit = sfCode.substring(16, 17);
            } else if (sfCode != null && sfCode.length() == 15) {
                genderDigit = sfCode.substring(sfCode.length() - 1);
            }
            if (genderDigit == null) {
                break;
            }
            // The digit must be numeric for parseInt: 4 is even, so the page opens with code 6,
            // while 7 shows the toast instead.
            if (Integer.parseInt(genderDigit) % 2 == 0) {
                Bundle bundle_ = new Bundle();
                bundle_.putString("MEMBER_ID", memberId);
                callback.onPageResult(6, bundle_);
            } else {
                Toast.makeText(context, "亲，这是女同胞的专有福利哦~", Toast.LENGTH_SHORT).show();
            }
            break;

        default:
            break;
        }
    }

    /** 接收用户签约信息对象，加载相应的UI数据 */
    public void setFriendInfo(JkxSignFriendsResponse info, String memberId) {
        // A null info keeps the current member; otherwise ID, name, sex, age, identity number and
        // title all come from info, which needs titleCenter, so initData must have run.
        if (info != null) {
            this.memberId = info.getID();
            this.memberName = info.getMEMBER_NAME();
            memberSex = info.getSEX();
            memberAge = info.getAGE();
            titleCenter.setText(info.getMEMBER_NAME());
            memberName = info.getMEMBER_NAME();
            sfCode = info.getSFCODE();
        }
    }
}
