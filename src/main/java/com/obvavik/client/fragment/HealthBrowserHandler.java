/*
 * Applies health-record browsing results on the handler's thread, closing the loading dialog for
 * each message before acting on the HealthBrowserPage. Code 1 sets the record list, 2 ends the
 * refresh and shows msg.obj as a toast, and 300 removes the deleted record. Codes 104 and 9000
 * both request the first page again. Code 104 first replaces the session: it clears
 * NetManager2.cachedSession and stores the login reply's session id in the app's UserInfo.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.rsp.obj.JkxLoginAppResponse;
import com.obvavik.client.rsp.obj.JkxSelectHealthResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.HealthBrowserPage;

import java.util.List;

class HealthBrowserHandler extends Handler {

    final JkxHealthBrowserFragment instance;

    HealthBrowserHandler(JkxHealthBrowserFragment instance){
        this.instance = instance;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch(msg.what){
            case 2:{
                ((HealthBrowserPage)instance.pageView).completeRefresh();
                String errMsg = (String)msg.obj;
                ToastUtil.show(instance.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            }
            case 1:
                JkxSelectHealthResponseList healthList = (JkxSelectHealthResponseList) msg.obj;
                if(healthList != null){
                    ((HealthBrowserPage)instance.pageView).setRecords((List)healthList.getmList());
                    ((HealthBrowserPage)instance.pageView).completeRefresh();
                }
                break;
            case 300:
                ((HealthBrowserPage)instance.pageView).removeDeletedRecord();
                break;
            case 104:{
                JkxLoginAppResponse loginResponse = (JkxLoginAppResponse) msg.obj;
                JkxApp app = (JkxApp) instance.getActivity().getApplication();
                UserInfo user = app.getDataStore();
                NetManager2.cachedSession = null;
                user.sessionId = loginResponse.getmSessionId();
                ((HealthBrowserPage)instance.pageView).requestFirstPage();
                break;
            }
            case 9000:
                ((HealthBrowserPage)instance.pageView).requestFirstPage();
                break;
            default:
                break;
        }
    }
}
