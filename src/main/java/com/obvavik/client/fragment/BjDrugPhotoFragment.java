/*
 * Shows the drug photo frame built under id 58. It gives the frame the photo array read from the
 * arguments once onActivityCreated runs, after onCreateView.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.DrugPhotoFrame;

public class BjDrugPhotoFragment extends FragmentParent {

    private String[] photos;

    public void readArguments(Bundle args) {
        if (args != null) {
            // A null Bundle leaves photos as it was, and a Bundle without "Drug_Photo" sets it to
            // null; setPhotos later receives whichever value is held.
            photos = args.getStringArray("Drug_Photo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No listener is passed, so the frame has no callback into this fragment, and the empty
        // postBean, postText and onEvent mean responses are ignored as well.
        pageView = ((JkxApp) getActivity().getApplication()).getFrameFactory()
                .createFrame(58, getActivity(), null);
        return pageView.getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((DrugPhotoFrame) pageView).setPhotos(photos);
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
