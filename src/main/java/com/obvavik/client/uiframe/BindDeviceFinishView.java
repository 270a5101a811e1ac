/*
 * Shows the result of a finished device binding: a title bar with a back button and a "完成" action,
 * plus five text fields filled by showDetails. initViews inflates the layout into the inherited
 * view, then initData sets up the title bar and looks up the five fields, so showDetails only
 * works after initData has run. Both title-bar clicks go to the host through
 * callback.onPageResult, with 1 for the back button and 2 for the done text.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.tool.ViewUtils;

/**
 * 设备绑定的完成界面
 */
public class BindDeviceFinishView extends BaseFrameView implements View.OnClickListener{

    /**
     * SF编码 SFcode
     */
    TextView sfCodeView;
    
    /**
     * 电话 telephone
     */
    TextView telephoneView;
    
    /**
     * 收件人 ReceiveMan
     */
    TextView receiverView;
    
    /**
     * 设备编码 DeviceCode
     */
    TextView deviceCodeView;
    
    /**
     * 绑定时间 BindTime
     */
    TextView bindTimeView;
    
    public BindDeviceFinishView(Context context, BaseFrameParams p) {
        super(context, p);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_bind_device_finish, null);
    }
    
    /**
     * 处理头处理
     * @param handler
     */
    public void setTitleHandler(Handler handler) {
        // The handler is attached to the centre title view of the inflated layout, so initViews
        // must have run first.
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center),  handler);
    }
    
    /**
     * 绑定所有视图组件
     *  
     */
    public void bindViews() {
        // Until these lookups run the five fields are null, and showDetails would throw a
        // NullPointerException.
        sfCodeView = (TextView) view.findViewById(R.id.SFcode);
        telephoneView = (TextView) view.findViewById(R.id.telephone);
        receiverView = (TextView) view.findViewById(R.id.ReceiveMan);
        deviceCodeView = (TextView) view.findViewById(R.id.DeviceCode);
        bindTimeView = (TextView) view.findViewById(R.id.BindTime);
    }
    
    /** 
     * 初始化标题
     * 
     */
    public void setupTitleBar() {
        Button resultBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        resultBtn.setVisibility(View.VISIBLE);
        resultBtn.setOnClickListener(this);
        TextView titleText = (TextView) view.findViewById(R.id.jkx_title_center);
        titleText.setText("绑定设备");
        TextView rightText = (TextView) view.findViewById(R.id.jkx_title_right);
        rightText.setText("完成");
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);
    }
    
    /**
     * Each value is written straight into its field with no formatting, so the bind time appears
     * exactly as passed in.
     */
    public void showDetails(String sfCode, String telephone, String receiver, String deviceCode, String bindTime) {
    	sfCodeView.setText(sfCode);
    	telephoneView.setText(telephone);
    	receiverView.setText(receiver);
    	deviceCodeView.setText(deviceCode);
    	bindTimeView.setText(bindTime);
    }
    

    @Override
    public void onClick(View v) {
        // Only the two title views registered in setupTitleBar reach this method; any other id is
        // ignored.
        switch (v.getId()) {
        case R.id.jkx_title_left_btn:
            callback.onPageResult(1, null);
            break;
        case R.id.jkx_title_right:
            callback.onPageResult(2, null);
            break;
        default:
            break;
        }

    }

    @Override
    protected void initData() {
        // Both steps need the view created by initViews.
        setupTitleBar();
        bindViews();
    }

}
