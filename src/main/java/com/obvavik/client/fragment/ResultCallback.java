/*
 * Callback that receives a result object together with a String tag.
 */
package com.obvavik.client.fragment;

public interface ResultCallback {

    void onResult(Object data, String tag);

}
