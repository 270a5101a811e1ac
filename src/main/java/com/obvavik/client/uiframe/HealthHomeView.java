/*
 * Builds the health home screen and turns taps on its entry tiles into page results for the owning
 * callback. initViews inflates the layout, and initData, which needs that inflated view, sets the
 * title and registers this object as the click listener on every entry. onClick maps the tapped
 * view id to a result code: 1 and 3 for the record entries, 4 with a bundle holding a web page
 * address built from NetManager2.baseUrl, and 5, 6 and 7 for the remaining entries.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.net.NetManager2;

public class HealthHomeView extends BaseFrameView implements View.OnClickListener {

    public HealthHomeView(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied.
        // Every later findViewById call relies on the view set here.
        view = LayoutInflater.from(context).inflate(R.layout.jkx_view_health_new, null);
    }

    @Override
    protected void initData() {
        initTitle();
        bindClicks();

    }

    private void initTitle() {
        TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
        // The title is fixed text set in code rather than taken from a string resource.
        title.setText("健康");
    }

    /**
     * Each lookup casts to the exact layout class, so changing a tile's type in the XML between
     * RelativeLayout and LinearLayout fails here with a ClassCastException.
     */
    public void bindClicks() {
        // 健康档案录入
        RelativeLayout healthRecord = (RelativeLayout) view.findViewById(R.id.health_record);
        healthRecord.setOnClickListener(this);
        // 健康档案查看
        LinearLayout healthRecords = (LinearLayout) view.findViewById(R.id.health_records);
        healthRecords.setOnClickListener(this);

        // 体检卡开通入口
        RelativeLayout physicalExamination = (RelativeLayout) view.findViewById(R.id.rl_health_record);
        physicalExamination.setOnClickListener(this);
        // 孕产期
        LinearLayout ly_maternals = (LinearLayout) view.findViewById(R.id.ly_maternals);
        ly_maternals.setOnClickListener(this);
        // 安全期
        LinearLayout ly_period = (LinearLayout) view.findViewById(R.id.ly_period);
        ly_period.setOnClickListener(this);
        // 发烧查询
        LinearLayout ly_heat = (LinearLayout) view.findViewById(R.id.ly_heat);
        ly_heat.setOnClickListener(this);
        // 养胎
        LinearLayout ly_heabt = (LinearLayout) view.findViewById(R.id.ly_heabt);
        ly_heabt.setOnClickListener(this);
        // 血压血糖
        LinearLayout ly_blood = (LinearLayout) view.findViewById(R.id.ly_blood);
        ly_blood.setOnClickListener(this);
        // 体重测试
        LinearLayout ly_height = (LinearLayout) view.findViewById(R.id.ly_height);
        ly_height.setOnClickListener(this);
        // 健康摸底
        LinearLayout ly_phy = (LinearLayout) view.findViewById(R.id.ly_phy);
        ly_phy.setOnClickListener(this);
        // 戒烟
        LinearLayout ly_smoke = (LinearLayout) view.findViewById(R.id.ly_smoke);
        ly_smoke.setOnClickListener(this);
        // 控制体重
        LinearLayout ly_con = (LinearLayout) view.findViewById(R.id.ly_con);
        ly_con.setOnClickListener(this);
        // 日记
        LinearLayout diary_record = (LinearLayout) view.findViewById(R.id.diary_record);
        diary_record.setOnClickListener(this);

        // 康复档案记录
        RelativeLayout kangfu_record = (RelativeLayout) view.findViewById(R.id.kangfu_record);
        kangfu_record.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // One bundle is created per click. Only the page cases fill it, and every other case
        // passes null instead.
        Bundle bundle = new Bundle();
        // An id with no case produces no callback, so a newly bound tile also needs a case below.
        switch (view.getId()) {
        case R.id.health_records:
        	// Code 3 is for the record list tile and code 1 for the entry tile. Neither carries
        	// data.
        	callback.onPageResult(3, null);
        	break;
        case R.id.health_record:
            // healthRecord 点击健康档案录入
            callback.onPageResult(1, null);
            break;
        // 孕产期
        case R.id.ly_maternals:
            // The page name is appended directly to baseUrl, so any separator must already
            // end the base.
            bundle.putString("url", NetManager2.baseUrl + "ycq.jsp");
            // Code 4 always arrives with the page address under the key "url", and the receiver
            // has to read it back by that same key.
            callback.onPageResult(4, bundle);
            break;
            // 安全期
        case R.id.ly_period:
            bundle.putString("url", NetManager2.baseUrl + "safetime.jsp");
            callback.onPageResult(4, bundle);
            break;
            // 发烧查询
        case R.id.ly_heat:
            bundle.putString("url", NetManager2.baseUrl + "fpcs.jsp");
            callback.onPageResult(4, bundle);
            break;
            // 养胎
        case R.id.ly_heabt:
            bundle.putString("url", NetManager2.baseUrl + "ygldb.jsp");
            callback.onPageResult(4, bundle);
            break;
            // 血压血糖
        case R.id.ly_blood:
            bundle.putString("url", NetManager2.baseUrl + "bloodtest.jsp");
            callback.onPageResult(4, bundle);
            break;
            // 体重测试
        case R.id.ly_height:
            bundle.putString("url", NetManager2.baseUrl + "weighttest.jsp");
            callback.onPageResult(4, bundle);
            break;
            // 健康摸底
        case R.id.ly_phy:
            bundle.putString("url", NetManager2.baseUrl + "jkzk.jsp");
            callback.onPageResult(4, bundle);
            break;
            // 戒烟
        case R.id.ly_smoke:
            bundle.putString("url", NetManager2.baseUrl + "smoking.jsp");
            callback.onPageResult(4, bundle);
            break;
            // 控制体重
        case R.id.ly_con:
            bundle.putString("url", NetManager2.baseUrl + "sport.jsp");
            callback.onPageResult(4, bundle);
            break;
            // 体检卡开通入口
        case R.id.rl_health_record:
            // Codes 5, 6 and 7 carry no data, so the receiver tells these entries apart by code
            // alone.
            callback.onPageResult(5, null);
            break;
            // 康复档案记录
        case R.id.kangfu_record:
            callback.onPageResult(6, null);
            break;
           // 日记
        case R.id.diary_record:
            callback.onPageResult(7, null);
            break;
        }

    }
}
