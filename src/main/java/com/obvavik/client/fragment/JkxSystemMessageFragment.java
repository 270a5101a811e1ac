/*
 * Drives the system message list page. Page actions arrive through ActionCallback, and most of
 * them build a request with NetManager and send it. Network replies come back through onResponse
 * and onError, which repost them as Messages to a SystemMessageHandler so they are handled on that
 * handler's thread. The view is created in onCreateView and receives the same handler in
 * onActivityCreated, so the page and the network replies feed one handler. showSystemMessage opens
 * the screens a tapped message points to.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager;
import com.obvavik.client.request.obj.SystemMessageRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.request.obj.CancelOrderRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSystemMessageResponse;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.SystemMessageView;

import java.util.ArrayList;

/**
 * 系统消息主界面
 *
 */
@SuppressLint("HandlerLeak")
public class JkxSystemMessageFragment extends FragmentParent {
	// Actions
	public static final int msgGeneric = 1;
	public static final int msgText = 2;

	public static final int msgRefresh = 3;
	public static final int msgQuery = 4;
	public static final int msgOpenDetail = 5;

	public static final int msgSetList = 6;
	public static final int msgSubmit = 7;


	/**
	 * Replies whose type is neither 104 nor 113 are posted with what 1, and errors with what 2;
	 * these numbers equal msgGeneric and msgText.
	 */
	private final int defaultWhat = msgGeneric;
	private final int defaultArg = msgText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JkxApp app = (JkxApp) getActivity().getApplication();
		pageView = app.getUiController().createView(44, getActivity(),
				new ActionCallback());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((SystemMessageView) pageView).setHandler(handler);
	}

	/**
	 * Created during construction, so it already exists when onActivityCreated hands it to the
	 * view.
	 */
	Handler handler = new SystemMessageHandler(this);

	class ActionCallback implements PageCallback {

		@Override
		public void onPageResult(int what, Object result) {
			BaseRequest request;
			switch (what) {
			case msgGeneric:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			// msgText and msgRefresh send the same request and differ only in the second
			// sendRequest argument, false here and true for refresh.
			case msgText:
				request = NetManager.getInstance(getActivity()).requestSystemMessages(
						getNetCallback(), (SystemMessageRequest) result);
				sendRequest(request, false);
				break;
			case msgRefresh:
				request = NetManager.getInstance(getActivity()).requestSystemMessages(
						getNetCallback(), (SystemMessageRequest) result);
				sendRequest(request, true);

				break;
			case msgQuery:
				request = NetManager.getInstance(getActivity()).requestMessageQuery(
						getNetCallback(), (LoginRequest) result);
				sendRequest(request, false);
                break;
            // Wraps the tapped message under "sys_obj" and opens page 107, the view number
            // JkxSystemDetailsFragment creates; that fragment reads this key back.
            case msgOpenDetail:
                Bundle detailBb = new Bundle();
                detailBb.putSerializable("sys_obj", (JkxSystemMessageResponse) result);
                ((JkxContentActivity) getActivity()).showFragment(107, detailBb);
                break;
            case msgSubmit:
                request = NetManager.getInstance(getActivity()).submitMessage(
                        getNetCallback(), (CancelOrderRequest) result);
                sendRequest(request, false);
                break;
            // Unchecked cast: result is the page's list of the row holder and its message.
            case msgSetList:
                ((SystemMessageView) pageView).showCancelDialog((ArrayList<Object>) result);
                break;
			default:
			}
		}

	}

	/**
	 * Types 104 and 113 keep their own what code, while any other type is collapsed to what 1, so
	 * the handler cannot tell those other types apart.
	 */
	@Override
	protected void onResponse(int type, JkxResponseBase response) {
		Message msg;
		switch (type) {
		case 104:
			msg = Message.obtain(handler);
			msg.what = 104;
			msg.obj = response;
			msg.sendToTarget();
			break;
        case 113:
            msg = Message.obtain(handler);
            msg.what = 113;
            msg.obj = response;
            msg.sendToTarget();
            break;
		default:
			msg = Message.obtain(handler);
			msg.what = defaultWhat;
			msg.obj = response;
			msg.sendToTarget();
		}
	}

	@Override
	protected void onError(int errorCode, String error) {
		Message msg = Message.obtain(handler);
		msg.what = defaultArg;
		msg.obj = error;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int stateCode) {
	}

	@Override
	protected void onResult(int code, Object result) {
	}

    /**
     * The URL and the class name are checked independently, so a message carrying both opens two
     * screens, the web page with id 23 first.
     */
    public void showSystemMessage(JkxSystemMessageResponse msg){
        if (msg.getMSG_URL() != null && !msg.getMSG_URL().equals("")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "安徽医疗便民");
            bundle.putString("url", msg.getMSG_URL());
            ((JkxContentActivity) getActivity()).showFragment(23, bundle);
        }
        if (msg.getMSG_CLASS_NAME() != null && !msg.getMSG_CLASS_NAME().equals("")) {
            // The class name must be a decimal integer; a non-numeric value makes parseInt throw
            // NumberFormatException, which is not caught here.
            int type = Integer.parseInt(msg.getMSG_CLASS_NAME());
            Bundle args = new Bundle();
            // The parsed number is also the fragment id: "11" opens fragment 11 with type 1, "80"
            // opens fragment 80 with type 3, and for example "5" opens fragment 5 with null
            // arguments.
            switch (type) {
                case 11:
                    args.putInt("type", 1);
                    break;
                case 80:
                    args.putInt("type", 3);
                    break;
                default:
                    args = null;
                    break;
            }
            ((JkxContentActivity) getActivity()).showFragment(type, args);
        }
    }
}
