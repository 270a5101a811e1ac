package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.rsp.obj.JkxHealthBrowserPageResponseList;
import com.obvavik.client.rsp.obj.JkxLoginAppResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.HealthRecordListCompactPage;

/**
 * Routes paged health-record results for the sort-list fragment through WeakHandlers.Callback to a
 * HealthRecordListCompactPage, and closes the loading dialog before every message. Code 1 updates
 * the records from the response's PAGE, and 2 completes loading and shows msg.obj as a toast. Code
 * 104 swaps in the session id from a login reply, clearing NetManager2.cachedSession first, and
 * then reloads the first page. Code 9000 reloads the first page without touching the session.
 */
class HealthBrowserPageSortListCallback implements WeakHandlers.Callback {

    final JkxHealthBrowserPageSortListFragment instance;

    HealthBrowserPageSortListCallback(JkxHealthBrowserPageSortListFragment instance){
        this.instance = instance;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch(msg.what){
            case 2:{
                ((HealthRecordListCompactPage)instance.pageView).completeLoading();
                String error = (String)msg.obj;
                ToastUtil.show(instance.getActivity(),(String)msg.obj,Toast.LENGTH_SHORT);
                break;
            }
            case 1:{
                JkxHealthBrowserPageResponseList rsp = (JkxHealthBrowserPageResponseList) msg.obj;
                // A null code-1 payload leaves the page untouched apart from the closed dialog.
                if(rsp != null) {
                    ((HealthRecordListCompactPage) instance.pageView).updateRecords(rsp.getPAGE());
                    ((HealthRecordListCompactPage)instance.pageView).completeLoading();
                }
                break;
            }
            case 104:{
                JkxLoginAppResponse loginResponse = (JkxLoginAppResponse) msg.obj;
                JkxApp app = (JkxApp) instance.getActivity().getApplication();
                UserInfo user = app.getDataStore();
                // The login reply must be a non-null JkxLoginAppResponse, and the activity's
                // application must be a JkxApp, for these casts and calls to succeed.
                NetManager2.cachedSession = null;
                user.sessionId = loginResponse.getmSessionId();
                ((HealthRecordListCompactPage)instance.pageView).requestFirstPage();
                break;
            }
            case 9000:
                ((HealthRecordListCompactPage)instance.pageView).requestFirstPage();
                break;
            default:
                break;
        }
    }
}
