/*
 * Shows the vaccination card page built by the app's UI controller and turns the page's actions
 * into navigation or network requests. The page reports user actions to MedicalCardActionListener.
 * That listener closes the screen, opens other fragments with the page's data, or sends a
 * vaccination card query whose response is read as JkxVaccinationCardResponse. Network responses,
 * errors and local results come back through onResponse, onError and onResult and are reposted as
 * Messages to bridgeHandler, whose callback does the real handling. pageView must be created in
 * onCreateView before onActivityCreated and onHiddenChanged cast it to VaccinationCardPage and ask
 * it for the card.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.VaccinationCardRequest;
import com.obvavik.client.rsp.obj.JkxBabyInfoResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSelectHospitalResponse;
import com.obvavik.client.rsp.obj.JkxVaccinationCardResponse;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.VaccinationCardPage;

public class JkxMyMedicalCardFragment extends FragmentParent {

    private final int cardTypeOne = 1;
    private final int cardTypeTwo = 2;


    public static final int ACTION_DISMISS = 1;// 关闭界面
    public static final int ACTION_QUERY_VACCINATION = 2;// 请求免疫接种卡
    public static final int ACTION_SHOW_HOSPITAL = 3;// 显示机构详情
    public static final int ACTION_OPEN_RECORD_A = 6;
    public static final int ACTION_OPEN_RECORD_B = 7;


    /**
     * Field initializers run top to bottom, so this callback already exists when it is passed to
     * WeakHandlers.create on the next field.
     */
    WeakHandlers.Callback bridgeCallback = new MyMedicalCardHandler(this);
    // The action related handler that is used for Message driving, or asynchronous result processing.
    WeakHandlers.WeakHandler bridgeHandler = WeakHandlers.create(this, bridgeCallback);


    /**
     * Keeps the page for view 191 in the inherited pageView; the later casts to
     * VaccinationCardPage throw ClassCastException if the controller returns another type for that
     * id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Get the UI view related to the page and return.
        pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(
                191, getActivity(),
                new MedicalCardActionListener());
        return pageView.getView();
    }


    /**
     * The type of obj depends on the action, and each case casts it, so a page that sends the
     * wrong type for an action ends in a ClassCastException.
     */
    class MedicalCardActionListener implements PageCallback {

        @Override
        public void onPageResult(int action, Object obj) {
            switch (action) {
                case ACTION_DISMISS: // Close the relevant page.
                    ((JkxContentActivity)getActivity()).backOrFinish();
                    break;
                // Both record actions pass the page's Bundle on unchanged, to fragment 192 or 193;
                // a null obj just becomes a null Bundle.
                case ACTION_OPEN_RECORD_A:
                    ((JkxContentActivity)getActivity()).showFragment(
                            192, (Bundle)obj);
                    break;
                case ACTION_OPEN_RECORD_B:
                    ((JkxContentActivity)getActivity()).showFragment(
                            193, (Bundle)obj);
                    break;
                case ACTION_SHOW_HOSPITAL: // Show the details of the chosen hospital.
                    JkxSelectHospitalResponse.Hospital hospital = (JkxSelectHospitalResponse.Hospital)obj;

                    // The hospital goes in as a Serializable under the key hospital_detail, so
                    // fragment 87 has to read that same key to get it.
                    Bundle argv = new Bundle();
                    argv.putSerializable("hospital_detail", hospital);
                    ((JkxContentActivity)getActivity()).showFragment(87, argv);

                    break;
                // The request is built with the inherited net callback, then the expected response
                // class is set, and only then is it sent; this query passes true to sendRequest,
                // while the list fragments pass false.
                case ACTION_QUERY_VACCINATION:
                    VaccinationCardRequest cardRequest = (VaccinationCardRequest) obj;
                    BaseRequest queryCard = NetManager2.getInstance(getActivity()).queryVaccinationCard(getNetCallback(), cardRequest);
                    setTargetClass(JkxVaccinationCardResponse.class);
                    sendRequest(queryCard, true);
                    break;
            }
        }
    }

    /**
     * Runs after onCreateView, so pageView is set. Baby info is optional: with no arguments the
     * page gets no setBabyInfo call, and with arguments lacking the key it gets null. The card is
     * requested either way.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null){
            JkxBabyInfoResponse babyInfo = null;
            babyInfo = (JkxBabyInfoResponse) bundle.getSerializable("vaccination_babay_info");
            ((VaccinationCardPage) pageView).setBabyInfo(babyInfo);
        }

        ((VaccinationCardPage) pageView).requestCard();
    }

    /**
     * Asks for the card again each time the fragment turns visible after being hidden; becoming
     * hidden does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            ((VaccinationCardPage)pageView).requestCard();
        }
    }

    /**
     * Reposts the parsed response to bridgeHandler with obtain as its what code, so the callback
     * tells responses apart by that code.
     */
    @Override
    protected void onResponse(int obtain, JkxResponseBase obj) {
        // Handle network response messages.
        Message msg = Message.obtain(bridgeHandler);
        msg.what = obtain;
        msg.obj = obj;
        msg.sendToTarget();
    }

    /**
     * The status is dropped: every error reaches the handler as what 2 carrying the raw response
     * string, whatever the status was.
     */
    @Override
    protected void onError(int status, String response) {
        // Handle network error messages.
        Message msg = Message.obtain(bridgeHandler);
        msg.what = 2;
        msg.obj = response;
        msg.sendToTarget();
    }

    @Override
    protected void onRequestState(int status) {
    }

    /**
     * The action code and object pass to the handler unchanged.
     */
    @Override
    protected void onResult(int action, Object obj) {
        // Asynchronous processing such as processing local data is notified using a message.
        Message msg = Message.obtain(bridgeHandler);
        msg.what = action;
        msg.obj = obj;
        msg.sendToTarget();
    }
}
