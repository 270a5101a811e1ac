/*
 * Loads the doctor team list into DoctorTeamPage. 9000 starts a request, 306 delivers the teams
 * and ends the refresh, and 2 shows its string through a short Android Toast called directly
 * rather than through ToastUtil.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxDoctorTeamResponseList;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.DoctorTeamPage;

class DoctorTeamListHandler extends Handler {
    final JkxDoctorTeamListFragment fragment;

    DoctorTeamListHandler(JkxDoctorTeamListFragment fragment) { this.fragment = fragment; }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what){
            case 9000 :
                ((DoctorTeamPage) fragment.pageView).requestTeams();
                break;
            case 306:
                JkxDoctorTeamResponseList teamResponseList = (JkxDoctorTeamResponseList) msg.obj;
                // Teams are set and the refresh is ended only for a non-null response; case 2 does
                // not end the refresh.
                if (teamResponseList != null) {
                    ((DoctorTeamPage) fragment.pageView).onTeamsLoaded(teamResponseList.getmList());
                    ((DoctorTeamPage) fragment.pageView).completeRefresh();
                }
                break;
            case 2:
                Toast.makeText(fragment.getActivity()  , (String) msg.obj, Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
