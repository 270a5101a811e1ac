/*
 * Backs the city/area picker (page 112). Its behavior depends on the "type" argument read in
 * onActivityCreated. City lists are requested through NetManager2, and a reply with id 320 reaches
 * SelectCityHandler as what 1, while errors arrive as what 2. Picking an area either fills
 * AppState.params (type "OC") or stores a temporary province (no type) before going back. Choosing
 * a province without leaving only stores it.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.AreaInfo;
import com.obvavik.client.request.obj.AreaListRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.CitySelectPage;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

/**
 * 地区选择
 */
@SuppressLint("HandlerLeak")
public class JkxSelectCityFragmentNew extends FragmentParent {

    public static final int ACTION_CLOSE = 1;
    public static final int ACTION_TOAST = 2;
    public static final int ACTION_REQUEST_CITY = 3;
    public static final int ACTION_SAVE_AREA = 4;
    public static final int ACTION_SELECT_AREA = 5;

    private final int firstAction = 1;

    private final int secondAction = 2;

    /**
     * Stays null when the fragment has no arguments or no "type" key.
     */
    private String areaType;

    Handler handler = new SelectCityHandler(this);

    class SelectCityActionListener implements PageCallback {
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
                case ACTION_REQUEST_CITY:
                    AreaListRequest request = (AreaListRequest) extra;
                    BaseRequest req = NetManager2.getInstance(getActivity()).requestCityList(getNetCallback(), request);
                    sendRequest(req, false);
                    break;

                case ACTION_SAVE_AREA:
                	AreaInfo info = (AreaInfo) extra;
                	// For example, type "OC" fills AppState.params; a null or empty type stores
                	// the area as temp province; any other type, such as "X", stores nothing but
                	// still goes back.
                	if(!TextUtils.isEmpty(areaType)){
                		if("OC".equals(areaType)){
                    		// A new map throws away any earlier params, so readers see only
                    		// AREA_ID and AREA_NAME.
                    		AppState.params = new HashMap<>();
                    		AppState.params.put("AREA_ID", info.getAreaId());
                    		AppState.params.put("AREA_NAME", info.getAreaName());
                    	}
                	}else{
                		saveTempProvince(info);
                	}
                    
                    ((JkxContentActivity) getActivity()).backOrFinish();
                	break;
                case ACTION_SELECT_AREA:
                	// Unlike ACTION_SAVE_AREA, this does not go back, so the page stays open after
                	// a province is picked.
                	saveTempProvince((AreaInfo) extra);
                	break;
                

                default:
                    break;
            }

        }
    }

    public JkxSelectCityFragmentNew() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(112, getActivity(),
                new SelectCityActionListener());

        return pageView.getView();

    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	// areaType is read here, after the view exists, from the arguments given when the fragment
    	// was created.
    	Bundle fragmentData = getArguments();
        if (fragmentData != null) {
        	areaType = fragmentData.getString("type");
        }
        // The city label on the page shows whatever getTempProvince returns.
        AreaInfo tempArea =getTempProvince();
        ((CitySelectPage) pageView).updateCityLabel(tempArea);
    }
    

    @Override
    protected void onResponse(int reqId, JkxResponseBase object) {
        Message msg;
        switch (reqId) {

            // Only id 320 reaches the handler; other ids are ignored.
            case 320:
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
        // The error text goes to the handler as what 2, with no request id.
        Message msg = new Message();
        msg.what = secondAction;
        msg.obj = description;
        handler.sendMessage(msg);
    }
}
