/*
 * Applies paged health-record results on the handler's thread for the HealthRecordListPage, and
 * every message first closes the loading dialog. Code 1 passes the response's PAGE to
 * updateRecords, and 2 ends loading and shows msg.obj as a toast. Code 104 clears
 * NetManager2.cachedSession, stores the login reply's session id in the app's UserInfo, and then
 * requests the first page, as 9000 does directly.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.rsp.obj.JkxHealthBrowserPageResponseList;
import com.obvavik.client.rsp.obj.JkxLoginAppResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.HealthRecordListPage;

class HealthBrowserPageListHandler extends Handler {

    final JkxHealthBrowserPageListFragment instance;

    HealthBrowserPageListHandler(JkxHealthBrowserPageListFragment instance){
        this.instance = instance;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch(msg.what){
            case 2:{
                ((HealthRecordListPage)instance.pageView).completeLoading();
                String error = (String)msg.obj;
                ToastUtil.show(instance.getActivity(),(String)msg.obj,Toast.LENGTH_SHORT);
                break;
            }
            case 1:{
                JkxHealthBrowserPageResponseList rsp = (JkxHealthBrowserPageResponseList) msg.obj;
                // A null code-1 response skips both updateRecords and completeLoading.
                if(rsp != null) {
                    ((HealthRecordListPage) instance.pageView).updateRecords(rsp.getPAGE());
                    ((HealthRecordListPage)instance.pageView).completeLoading();
                }
                break;
            }
            case 104:{
                JkxLoginAppResponse loginResponse = (JkxLoginAppResponse) msg.obj;
                JkxApp app = (JkxApp) instance.getActivity().getApplication();
                UserInfo user = app.getDataStore();
                // The stale static session is dropped before the new id is stored, and both happen
                // before the first page is requested again.
                NetManager2.cachedSession = null;
                user.sessionId = loginResponse.getmSessionId();
                ((HealthRecordListPage)instance.pageView).requestFirstPage();
                break;
            }
            case 9000:
                ((HealthRecordListPage)instance.pageView).requestFirstPage();
                break;
            default:
                break;
        }
    }
}
