/*
 * Shows the terms page (page 10) and goes back when the user confirms. The terms type comes from a
 * Bundle through readType and is handed to the page in onActivityCreated. Confirm leaves the page
 * only for types 1 to 3. The network callbacks are left empty.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.RegistTermsPage;

/**
 * 注册条款界面
 */
public class JkxRegistTermsFragment extends FragmentParent
{

    public static final int ACTION_CONFIRM = 1;

    /**
     * Stays 0 until readType sets it; with 0 or any value above 3, confirm does nothing.
     */
    private int registrationType;

    class RegistTermsActionListener implements PageCallback
    {
        @Override
        public void onPageResult( int action, Object extra )
        {
            switch( action )
            {
                case ACTION_CONFIRM:
                    // Only types 1, 2 and 3 go back; any other value keeps the terms page open.
                    switch( registrationType )
                    {
                        case 1:
                        case 2:
                        case 3:
                            ((JkxContentActivity) getActivity()).backOrFinish();
                            break;
                    }
                    break;
            }
        }
    }

    public JkxRegistTermsFragment()
    {
    }

    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(10, getActivity(), new RegistTermsActionListener());
        return pageView.getView();

    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState )
    {
        // This runs after onCreateView, so pageView already exists; the cast needs page 10 to be a
        // RegistTermsPage.
        super.onActivityCreated(savedInstanceState);

        ((RegistTermsPage) pageView).showTermsType(registrationType);
    }


    /**
     * This has to run before onActivityCreated to change the terms shown. A null bundle keeps the
     * previous type, and Bundle.getInt gives 0 when "type" is missing.
     */
    public void readType( Bundle fragmentData )
    {
        if( fragmentData != null )
        {
            registrationType = fragmentData.getInt("type");
        }
    }

    @Override
    protected void onResponse(int reqId, JkxResponseBase object) {
    }

    @Override
    protected void onRequestState(int state) {
    }

    @Override
    protected void onResult(int reqId, Object object) {
    }

    @Override
    protected void onError(int reqId, String description) {

    }

}
