package com.obvavik.client.request;

import android.content.Context;

import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.net.ResponseListener;
import com.obvavik.client.param.query.QueryParams;

/**
 * Builds the requests of the hospital filter screen against the server NetManager2 talks to.
 */
public class DrugRequestBuilder {

    private static final DrugRequestBuilder INSTANCE = new DrugRequestBuilder();

    private DrugRequestBuilder() {
    }

    /**
     * The one builder. NetManager2.getInstance is called first, as it reads the server URL setting.
     */
    public static DrugRequestBuilder getInstance(Context context) {
        NetManager2.getInstance(context);
        return INSTANCE;
    }

    /**
     * Queries the hospitals matching the filter; the answer comes back with code 162.
     */
    public DrugTask queryHospitals(ResponseListener listener, QueryParams params) {
        DrugTask task = new DrugTask();
        task.url = NetManager2.baseUrl + "queryHospitals";
        task.resultCode = BaseRequest.CODE_162;
        task.listener = listener;
        task.params = params;
        return task;
    }
}
