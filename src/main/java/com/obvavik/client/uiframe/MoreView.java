/*
 * Builds the account screen: it inflates a layout, fills the title bar, and wires the avatar, the
 * growth-value label and each menu row to a single click handler. That handler forwards a request
 * code to the page callback, sometimes with a Bundle or a paged list request. The host pushes
 * state in through setMessageCount, updateUserInfo and setSysRedDot. These touch views looked up
 * or cached during initData, so they expect the layout to be inflated and initData to have run. No
 * navigation happens here; the callback decides what each code opens.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.PagedListRequest;
import com.obvavik.client.storage.AppPreferences;
import com.obvavik.client.storage.CacheEntry;
import com.obvavik.client.storage.MessageCount;
import com.obvavik.client.view.CircleImageView;

public class MoreView extends BaseFrameView implements View.OnClickListener {
    /**
     * Profile views are cached by bindViews and rewritten by updateUserInfo.
     */
    private TextView userNameView;
    private TextView distanceTimeView;
    private ImageView gradeView;
    private TextView growValueView;
    private Button alert;
    /**
     * Cached by initTitleBar so that setSysRedDot can swap its background later.
     */
    private Button titleRightButton;

    public MoreView(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        // Inflated with no parent; every findViewById in this class searches this view, so it must
        // exist before initData or any public setter runs.
        view = LayoutInflater.from(context).inflate(R.layout.jkx_more_view, null);
    }

    @Override
    protected void initData() {
        initTitleBar();
        bindViews();
    }

    /**
     * Shows the unread badge only for a positive count: 0 or any negative value hides it, while 5
     * shows the text "5". The button is looked up on every call rather than cached.
     */
    public void setMessageCount(int count) {
        Button alert = (Button) view.findViewById(R.id.message_alert);
        if (count < 1) {
            alert.setVisibility(View.GONE);
        } else {
            alert.setVisibility(View.VISIBLE);
            alert.setText(String.valueOf(count));
        }
    }

    /**
     * Hides the badge and saves a zero count under the key "key_message" through AppPreferences,
     * so the cleared state is stored as well as shown.
     */
    private void clearMessageAlert() {
        Button alert = (Button) view.findViewById(R.id.message_alert);
        alert.setVisibility(View.GONE);
        CacheEntry entry = new CacheEntry();
        entry.setKey("key_message");
        MessageCount messageCount = new MessageCount();
        messageCount.setCount(0);
        entry.setValue(messageCount);
        AppPreferences.getInstance(context).save(entry);
    }

    /**
     * Caches the views updateUserInfo writes to and registers this view as the click listener of
     * the avatar, the growth-value label and each menu row; onClick tells them apart by view id.
     */
    private void bindViews() {
        CircleImageView imageView = (CircleImageView) view.findViewById(R.id.iv_image);
        imageView.setOnClickListener(this);
        this.userNameView = (TextView) view.findViewById(R.id.tv_user_name);
        this.distanceTimeView = (TextView) view.findViewById(R.id.tv_distance_time);
        this.growValueView = (TextView) view.findViewById(R.id.tv_grow_value);
        this.gradeView = (ImageView) view.findViewById(R.id.iv_grade);
        this.growValueView.setOnClickListener(this);
        ((RelativeLayout) view.findViewById(R.id.my_Info)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.my_friends)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.my_evaluate)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.wise_bind)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.my_bind_phone)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.my_sign_contract)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.often_question)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.app_share)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.doctor_authorization)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.help_feedback)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.my_set)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.my_order)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.my_follow)).setOnClickListener(this);
    }

    /**
     * Expects bindViews to have run. When isLogined is true, userInfo must be non-null and so must
     * its memberLevel, because a switch on a null String throws NullPointerException.
     */
    public void updateUserInfo(boolean isLogined, UserInfo userInfo) {
        if (isLogined) {
            this.growValueView.setVisibility(View.VISIBLE);
            this.gradeView.setVisibility(View.VISIBLE);
            this.userNameView.setVisibility(View.VISIBLE);
            this.distanceTimeView.setVisibility(View.VISIBLE);
            this.userNameView.setText(userInfo.name);
            // A missing day count is written back into the caller's UserInfo as "0", so the object
            // itself changes, not only the label.
            if (userInfo.residentOdDate == null) {
                userInfo.residentOdDate = "0";
            }
            // Joins the fixed prefix, the day count and the 天 suffix; for residentOdDate "3" the
            // label reads 距离您预约挂号就诊时间还有3天.
            this.distanceTimeView.setText(new StringBuilder(String.valueOf("距离您预约挂号就诊时间还有")).append(userInfo.residentOdDate).append("天").toString());

            this.growValueView.setText(" 成长值：" + userInfo.residentGrowth);
            int level;
            // The level name is first mapped to a number from 0 for 普通会员 to 4 for 钻石会员, with 铜牌会员
            // at 1 below 银牌会员 at 2; any other name gives -1.
            String grade = userInfo.memberLevel;
            switch (grade) {
            case "普通会员":
                level = 0;
                break;
            case "银牌会员":
                level = 2;
                break;
            case "铜牌会员":
                level = 1;
                break;
            case "金牌会员":
                level = 3;
                break;
            case "钻石会员":
                level = 4;
                break;
            default:
                level = -1;
            }
            // Each level picks the drawable with the same index; -1 matches no case, so gradeView
            // keeps whatever image it already had.
            switch (level) {
            case 0:
                gradeView.setImageResource(R.drawable.bg_grade0);
                break;
            case 1:
                gradeView.setImageResource(R.drawable.bg_grade1);
                break;
            case 2:
                gradeView.setImageResource(R.drawable.bg_grade2);
                break;
            case 3:
                gradeView.setImageResource(R.drawable.bg_grade3);
                break;
            case 4:
                gradeView.setImageResource(R.drawable.bg_grade4);
                break;
            }
        } else {
            // INVISIBLE rather than GONE keeps the fields' space, so the layout does not shift
            // between logged-in and logged-out states.
            this.growValueView.setVisibility(View.INVISIBLE);
            this.gradeView.setVisibility(View.INVISIBLE);
            this.userNameView.setVisibility(View.INVISIBLE);
            this.distanceTimeView.setVisibility(View.INVISIBLE);
        }
    }

    private void initTitleBar() {
        TextView top_txt = (TextView) view.findViewById(R.id.jkx_title_center);
        top_txt.setText("我的");
        this.titleRightButton = (Button) view.findViewById(R.id.jkx_title_right_btn);
        this.titleRightButton.setBackgroundResource(R.drawable.ic_sys);
        this.titleRightButton.setVisibility(View.VISIBLE);
        this.titleRightButton.setOnClickListener(this);
    }

    /**
     * Swaps the title-right icon between its plain and red-dot drawables; titleRightButton must
     * already be set by initTitleBar.
     */
    public void setSysRedDot(boolean hasRemind) {
        if (hasRemind) {
            this.titleRightButton.setBackgroundResource(R.drawable.ic_sys_red);
        } else {
            this.titleRightButton.setBackgroundResource(R.drawable.ic_sys);
        }
    }

    /**
     * Builds the first page of a list query: page number "0", page size "20", and empty sort and
     * keyword, all passed as strings.
     */
    private PagedListRequest buildListRequest() {
        PagedListRequest request = new PagedListRequest();
        request.setSortBy("");
        request.setPAGE_NO("0");
        request.setKeyword("");
        request.setPAGE_SIZE("20");
        return request;
    }

    @Override
    public void onClick(View v) {
        // Each clicked view's id maps to one request code for the callback; most codes go with a
        // null payload, and an id with no case does nothing.
        switch (v.getId()) {
            case R.id.iv_image:
                this.callback.onPageResult(20, null);
                break;
            case R.id.my_Info:
                this.callback.onPageResult(3, null);
                break;
            case R.id.my_friends:
                this.callback.onPageResult(11, null);
                break;
            case R.id.my_evaluate:
                this.callback.onPageResult(12, null);
                break;
            case R.id.wise_bind:
                // This row passes a list request, built fresh on each click, instead of a Bundle.
                PagedListRequest request = buildListRequest();
                this.callback.onPageResult(24, request);
                break;
            case R.id.my_bind_phone:
                this.callback.onPageResult(4, null);
                break;
            case R.id.my_sign_contract:
                this.callback.onPageResult(23, null);
                break;
            case R.id.often_question:
                // The Bundle carries the page title 常见问题 and the URL from NetManager2 under the
                // keys "title" and "url".
                Bundle bundle = new Bundle();
                bundle.putString("title", "常见问题");
                bundle.putString("url", NetManager2.OFTEN_QUESTION_URL);
                this.callback.onPageResult(18, bundle);
                break;
            case R.id.app_share:
                this.callback.onPageResult(21, null);
                break;
            case R.id.doctor_authorization:
                this.callback.onPageResult(22, null);
                break;
            case R.id.help_feedback:
                this.callback.onPageResult(9, null);
                break;
            case R.id.my_set:
                this.callback.onPageResult(15, null);
                break;
            case R.id.jkx_title_right_btn:
                this.callback.onPageResult(6, null);
                break;
            case R.id.jkx_more_exitLogin:
                this.callback.onPageResult(1, null);
                break;
            case R.id.tv_grow_value:
                this.callback.onPageResult(17, null);
                break;
            case R.id.my_follow:
                this.callback.onPageResult(19, null);
                break;
            case R.id.my_order:
                this.callback.onPageResult(16, null);
                break;
        }
    }
}
