/*
 * Handles WeChat callbacks purely through inherited WXCallbackActivity behaviour.
 */
package com.obvavik.client.share;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    //只是继承了WXCallbackActivity而已
}
