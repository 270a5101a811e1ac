/*
 * Each callback takes the request code first, so one listener can tell apart replies to several
 * requests.
 */
package com.obvavik.client.net;

import com.obvavik.client.rsp.obj.JkxResponseBase;

public interface ResponseListener{
    void onStatus(int code);
    void onResponse(int code,JkxResponseBase d);
    void onData(int code,Object d);
    void onText(int code,String d);
}
