/*
 * Shows a web page view and keeps a title and URL read from a Bundle. The values can come from the
 * activity's intent bundle in onAttach, from loadTitleAndUrl, or from the fragment arguments in
 * onActivityCreated. When arguments exist they overwrite both fields, even with null. The page
 * receives the WebViewHandler only if a URL is known by the end of onActivityCreated.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.WebViewPage;

public class JkxWebViewFragment extends FragmentParent {

    public static final int ACTION_CLOSE = 1;
    String title;
    String url;
    /**
     * Created together with the fragment, so it exists before onActivityCreated hands it to the
     * page.
     */
    Handler handler = new WebViewHandler(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        // getActivity is already set once super.onAttach has run; the activity must be a
        // JkxContentActivity or this cast fails.
        Bundle bundle = ((JkxContentActivity) getActivity()).getIntentBundle();

        if (bundle != null) {
            title = bundle.getString("title");

            url = bundle.getString("url");


        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        pageView = ((JkxApp) getActivity().getApplication()).getUiController()
                .createView(23, getActivity(),
                        new WebViewActionHandler());

        return pageView.getView();
    }

    /**
     * A null Bundle leaves both fields unchanged, while missing keys set them to null; arguments
     * present later in onActivityCreated overwrite these values.
     */
    public void loadTitleAndUrl(Bundle bundler) {
        if (bundler != null) {
            String title = bundler.getString("title");
            String url = bundler.getString("url");
            this.title = title;
            this.url = url;
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            url = bundle.getString("url");
        }

        // Without a URL the page never receives the handler.
        if(url != null){
            ((WebViewPage)pageView).bindHandler(handler);
        }
    }

    class WebViewActionHandler implements PageCallback {

        @Override
        public void onPageResult(int viewId, Object data) {
            switch (viewId) {
                // ACTION_CLOSE is the only action handled; any other code does nothing.
                case ACTION_CLOSE:
                    ((JkxContentActivity) getActivity()).backOrFinish();
                    break;
            }
        }
    }

    @Override
    protected void onResponse(int taskId, JkxResponseBase response) {

    }

    @Override
    protected void onError(int taskId, String errorMsg) {

    }

    @Override
    protected void onRequestState(int state) {

    }

    @Override
    protected void onResult(int resultType, Object result) {

    }

}
