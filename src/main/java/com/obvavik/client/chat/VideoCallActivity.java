package com.obvavik.client.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.activity.JkxParentActivity;

/**
 * Video call screen. Extras: "username" (the other side's name), "usernumber" (its chat id) and
 * "isComingCall". A call needs the chat service's call engine and a camera, which this build has
 * not; the screen shows who is called (or calling) and hang-up ends it.
 */
public class VideoCallActivity extends JkxParentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jkx_video_call);
        ((TextView) findViewById(R.id.tv_call_name)).setText(getIntent().getStringExtra("username"));
        ((TextView) findViewById(R.id.tv_call_state)).setText(
                getIntent().getBooleanExtra("isComingCall", false) ? "邀请你进行视频通话" : "正在等待对方接受邀请");
        findViewById(R.id.btn_hangup).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
