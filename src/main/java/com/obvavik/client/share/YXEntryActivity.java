/*
 * Handles Yixin callbacks purely through inherited YXCallbackActivity behaviour.
 */
package com.obvavik.client.share;

import com.umeng.socialize.yixin.controller.activity.YXCallbackActivity;

public class YXEntryActivity extends YXCallbackActivity {
    //只是继承了YXCallbackActivity而已
}
