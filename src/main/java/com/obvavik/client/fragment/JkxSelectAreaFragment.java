/*
 * Backs the area picker page (page 75). The page asks for the area list, which goes out through
 * NetManager2. A reply with id 163 is passed to SelectAreaHandler as what 1, and any error as what
 * 2 with its text. On save, the page's map is stored in AppState.params with a refresh marker, and
 * the fragment goes back.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.AreaListRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

/**
 * 选择地区
 *
 */
public class JkxSelectAreaFragment extends FragmentParent {

    /**
     * Action codes sent by the page into SelectAreaActionListener.
     */
    public static final int ACTION_CLOSE = 1;
    public static final int ACTION_TOAST = 2;
    public static final int ACTION_REQUEST_AREA=3;
    public static final int ACTION_SAVE_MAP=4;

    
    /**
     * Message codes for handler: 1 carries the area-list reply, 2 carries an error description.
     */
    private final int firstAction = 1;
    private final int secondAction = 2;
    Handler handler = new SelectAreaHandler(this);

    class SelectAreaActionListener implements PageCallback {
        @Override
        public void onPageResult(int action, Object extra) {
            switch (action) {
                case ACTION_CLOSE:
                    ((JkxContentActivity) getActivity()).backOrFinish();
                    break;
                case ACTION_TOAST:
                    String message = (String) extra;
                    ToastUtil.show(getActivity(), message, 0);
                    break;
                case ACTION_REQUEST_AREA:
                	 AreaListRequest request = (AreaListRequest) extra;
                     BaseRequest req = NetManager2.getInstance(getActivity()).requestAreaList(getNetCallback(), request);
                     sendRequest(req, false);
                     break;
                case ACTION_SAVE_MAP:
            	 	 // extra must be a non-null HashMap, or put throws; put changes that same map
            	 	 // object, which now sits in AppState.params.
            	 	 AppState.params = null;
            	 	 AppState.params = (HashMap) extra;
            	 	 // The "IsRefresh" value "6" is stored with the page's entries for whoever
            	 	 // reads AppState.params next.
            	 	 AppState.params.put("IsRefresh", "6");
            	 	 ((JkxContentActivity) getActivity()).backOrFinish();	
            	 	break;
                default:
                    break;
            }
        }
    }

    public JkxSelectAreaFragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(75, getActivity(), new SelectAreaActionListener());
        return pageView.getView();

    }

    @Override
    protected void onResponse(int reqId, JkxResponseBase object) {
        Message msg;
		switch (reqId) {
		// Only id 163 is passed on; replies to any other id are dropped.
		case 163:
            msg = new Message();
            msg.what = firstAction;
            msg.obj = object;
            handler.sendMessage(msg);
            break;
        default:
            break;
		}
    }

    @Override
    protected void onRequestState(int state) {
    }

    @Override
    protected void onResult(int reqId, Object object) {
    }
    
    @Override
    protected void onError(int reqId, String description) {
    	 // Unlike the registration fragment, this sends no request id, so the handler sees only
    	 // the text of the error.
    	 Message msg = new Message();
         msg.what = secondAction;
         msg.obj = description;
         handler.sendMessage(msg);
    }

}
