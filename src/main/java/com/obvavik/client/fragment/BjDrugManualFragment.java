/*
 * Shows a drug manual. It reads a DrugInfo from its arguments, builds the frame under id 50 and
 * hands it the DrugInfo in onActivityCreated, after onCreateView has created the frame. The only
 * handled action, code 1, returns to the previous screen, and request results and events are
 * ignored.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.DrugInfo;
import com.obvavik.client.uiframe.ActionListener;
import com.obvavik.client.uiframe.DrugManualFrame;

public class BjDrugManualFragment extends FragmentParent {

    public static final int MSG_BACK = 1;
    private DrugInfo drugInfo;

    /**
     * The value under "Drug_Info" is cast to DrugInfo. A missing key leaves drugInfo null, and
     * that null is then passed to the frame; a value of another type throws ClassCastException.
     */
    public void readArguments(Bundle args) {
        if (args != null) {
            drugInfo = (DrugInfo) args.getSerializable("Drug_Info");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp) getActivity().getApplication()).getFrameFactory()
                .createFrame(50, getActivity(), new ManualCallback());
        return pageView.getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((DrugManualFrame) pageView).setDrugInfo(drugInfo);
    }

    class ManualCallback implements ActionListener {
        @Override
        public void onAction(int el, Object ovb) {
            switch (el) {
                case MSG_BACK:
                    ((JkxContentActivity) getActivity()).goBack();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void postBean(int el, JkxResponseBase obj) {
    }

    @Override
    protected void postText(int el, java.lang.String obj) {
    }

    @Override
    protected void onEvent(int el) {
    }
}
