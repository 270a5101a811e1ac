/*
 * Shows UI view 206 and reacts to just two view actions: close the page, or open page 199 and then
 * step back from this one. It sends no requests, so every network callback is left empty.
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

public class JkxMaskFragment1 extends FragmentParent{ 
	public static final int ACTION_CLOSE=1;
	public static final int ACTION_OPEN_MAIN=2;
	
	/**
	 * Only defers to the superclass.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
	    pageView = ((JkxApp) getActivity().getApplication()).getUiController().
	    		createView(206, getActivity(), 
	    				new MaskFragmentActionHandler());
        return pageView.getView();
    }

    /**
     * Left empty: this page issues no network requests.
     */
    @Override
    protected void onResponse(int flag, JkxResponseBase baseResponse) {
        
    }

    @Override
    protected void onError(int flag, String message) {
        
    }

    @Override
    protected void onRequestState(int state) {
        
    }
    
    class MaskFragmentActionHandler implements PageCallback{

		@Override
		public void onPageResult(int flag, Object para) {
			switch (flag)
			{
			case ACTION_CLOSE:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case ACTION_OPEN_MAIN:
				((JkxContentActivity)getActivity()).showFragment(199, null);
				((JkxContentActivity)getActivity()).backFragment();
				break;

				
			default:
				break;
			}
			
		}
    	
    }

	/**
	 * Results are ignored as well.
	 */
	@Override
	protected void onResult(int flag, Object obj) {
		
	}
}
