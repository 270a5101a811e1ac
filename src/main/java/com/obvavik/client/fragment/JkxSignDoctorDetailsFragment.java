/*
 * Shows a signing doctor's details and routes the page's actions to evaluation submission, doctor
 * list queries, fragment switches, a map activity, or an action launch. The doctor comes from the
 * "sign_doctor" and "DOCTOR_ID" arguments, then from the "Twodimcode_doctorID" and
 * "SignCancelType" values in the "zhuanzhenHospital" preferences, which JkxSignCancelFragment also
 * writes. Each preference value is applied once and reset to empty, so it affects only the next
 * creation. Responses are reposted to a handler built from SignDoctorDetailsHandler under their
 * request id, and errors under whatError.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.FamilyDoctorListRequest;
import com.obvavik.client.request.obj.SignDoctorEvaluationListRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSignDoctorResponse;
import com.obvavik.client.uiframe.DoctorDetailView;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

public class JkxSignDoctorDetailsFragment extends FragmentParent
{
    // register MSG_TYPE here with uniqueId
    public final static int MSG_CLOSE = 1;
    public final static int MSG_SUBMIT = 2;
    public final static int MSG_OPEN_SIGN = 3;
    public final static int MSG_OPEN_PAY = 4;
    public final static int MSG_OPEN_DETAIL = 5;
    public final static int MSG_OPEN_MAP = 6;
    /**
     * The codes are not in numeric order. They only need to be distinct and to match what the page
     * sends.
     */
    public final static int MSG_OPEN_SHOP = 8;
    public final static int MSG_SHOW_PRICE = 10;
    public final static int MSG_OPEN_VIDEO = 7;
    public final static int MSG_SHOW_DOCTOR = 9;

    WeakHandlers.Callback listener;
    WeakHandlers.WeakHandler handler;

    private final int whatError = 2;
    /**
     * Read in onAttach from the activity's intent bundle, and null when there is no bundle or no
     * key. A local variable of the same name in onActivityCreated hides it, so that method does
     * not read this field.
     */
    private String doctorId;

    public JkxSignDoctorDetailsFragment()
    {
        listener = new SignDoctorDetailsHandler(this);
        handler = WeakHandlers.create(this, listener);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // getActivity() is read after super.onAttach, when the fragment is attached. A host that
        // is not a JkxContentActivity throws ClassCastException here.
        Bundle bundle = ((JkxContentActivity) getActivity()).getIntentBundle();
        if (bundle != null)
        {
            doctorId = bundle.getString("DOCTOR_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(
                115, getActivity(), new SignDoctorDetailsListener());
        return pageView.getView();
    }

    /**
     * The result must be a JkxSignDoctorResponse, or the cast throws. The result and id are handed
     * on to the page's clearDoctorInfo.
     */
    public void refreshDoctor(Object result, String id)
    {
        ((DoctorDetailView) pageView).clearDoctorInfo((JkxSignDoctorResponse) result, id);
    }

    public boolean handleKey(int keyCode, KeyEvent event)
    {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        Bundle extra = getArguments();
        if (extra != null)
        {
            // getSerializable returns null for a missing key, which skips both calls.
            // setDoctorInfo runs first so loadEvaluations works on the doctor just set.
            JkxSignDoctorResponse doctorInfo = (JkxSignDoctorResponse) extra
                    .getSerializable("sign_doctor");
            if (doctorInfo != null)
            {
                ((DoctorDetailView) pageView).setDoctorInfo(doctorInfo, "0");
                ((DoctorDetailView) pageView).loadEvaluations();
            }
            // Applied before the preference values, so a non-empty "Twodimcode_doctorID" below
            // replaces this record id.
            String doctorId = extra.getString("DOCTOR_ID");
            if (doctorId != null)
            {
                ((DoctorDetailView) pageView).setRecordId(doctorId);
            }
        }
        // 取SharedPreferences中的“Twodimcode_doctorID”，不为空则显示该医生并清除此值
        Context context = getActivity().getApplicationContext();
        SharedPreferences localSharedPreferences = context.getSharedPreferences(
                "zhuanzhenHospital", Activity.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
        String doctor_id = localSharedPreferences.getString("Twodimcode_doctorID", "");
        String signCancelType = localSharedPreferences.getString("SignCancelType", "");
        // Only a non-empty value is applied, and it is reset at once. JkxSignCancelFragment stores
        // "0" here before switching fragments.
        if (!signCancelType.equals(""))
        {
            ((DoctorDetailView) pageView).setCheckStatus(signCancelType);
            localEditor.putString("SignCancelType", "");
            localEditor.commit();
        }
        // Also receives the handler through showTitleTip, and commit makes the reset stick before
        // the method returns.
        if (!doctor_id.equals(""))
        {
            ((DoctorDetailView) pageView).setRecordId(doctor_id);
            ((DoctorDetailView) pageView).showTitleTip(handler);
            localEditor.putString("Twodimcode_doctorID", "");
            localEditor.commit();
        }
    }

    class SignDoctorDetailsListener implements PageCallback
    {
        @Override
        public void onPageResult(int msgWhat, Object obj)
        {
            switch (msgWhat)
            {
                case MSG_CLOSE:
                {
                    ((JkxContentActivity) getActivity()).backOrFinish();
                    break;
                }
                case MSG_SUBMIT:
                {
                    // The page must pass a SignDoctorEvaluationListRequest, and it is sent with
                    // false as its flag.
                    SignDoctorEvaluationListRequest request = (SignDoctorEvaluationListRequest) obj;
                    BaseRequest httpRequest = NetManager2.getInstance(getActivity()).submitEvaluation(
                            getNetCallback(), request);
                    sendRequest(httpRequest, false);
                    break;
                }
                case MSG_OPEN_SIGN:
                {
                    Bundle bundle = (Bundle) obj;
                    ((JkxContentActivity) getActivity()).showFragment(120,
                            bundle);
                    break;
                }
                case MSG_OPEN_PAY:
                {
                    Bundle bundle = (Bundle) obj;
                    break;
                }
                case MSG_OPEN_DETAIL:
                {
                    String doctor_id = (String) obj;
                    Bundle bundle = new Bundle();
                    bundle.putString("doctor_id", doctor_id);
                    ((JkxContentActivity) getActivity()).showFragment(
                            147, bundle);
                    break;
                }
                case MSG_OPEN_MAP:
                {
                    // The page's bundle is passed unchanged to startTargetActivity together with
                    // two fixed codes.
                    Bundle bundle = (Bundle) obj;
                    ((JkxContentActivity) getActivity()).startTargetActivity(997, 82, bundle);
                    break;
                }
                case MSG_OPEN_VIDEO:
                {
                    Bundle bundle = (Bundle) obj;
                    ((JkxContentActivity) getActivity()).showFragment(
                            144, bundle);
                    break;
                }
                case MSG_OPEN_SHOP:
                {
                    // HashMap is Serializable, so putSerializable accepts it under "Shop_LatLng".
                    // Its keys and values must be serializable as well for the bundle to be
                    // written.
                    HashMap map = (HashMap) obj;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Shop_LatLng", map);
                    ((JkxContentActivity) getActivity()).launchAction(
                            2,
                            bundle);
                    break;
                }
                case MSG_SHOW_DOCTOR:
                {
                    JkxSignDoctorResponse result = (JkxSignDoctorResponse) obj;
                    Bundle bundle = new Bundle();
                    bundle.putString("Doctor_Name", result.getDOCTOR_NAME());
                    bundle.putString("Doctor_ID", result.getDOCTOR_ID());
                    bundle.putString("Doctor_Price", result.getVIDEO_PRICE());
                    break;
                }
                case MSG_SHOW_PRICE:
                {
                    // In this fragment, only this query passes true to sendRequest. The page must
                    // supply a FamilyDoctorListRequest.
                    FamilyDoctorListRequest request = (FamilyDoctorListRequest) obj;
                    BaseRequest httpRequest = NetManager2.getInstance(getActivity()).queryDoctorList(
                            getNetCallback(), request);
                    sendRequest(httpRequest, true);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResponse(int request, JkxResponseBase object)
    {
        // The request id becomes the message code, so the handler can tell an evaluation response
        // from a doctor list response.
        Message msg = Message.obtain(handler);
        msg.what = request;
        msg.obj = object;
        msg.sendToTarget();
    }

    @Override
    protected void onError(int request, String obj)
    {
        // Error text is posted under whatError whatever the request.
        Message msg = Message.obtain(handler);
        msg.what = whatError;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onRequestState(int request)
    {

    }

    @Override
    protected void onResult(int msgWhat, Object arg)
    {

    }
}
