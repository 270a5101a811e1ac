package com.easemob;

/** Stand-in for the Easemob SDK's EMCallBack: receives the outcome of a chat call (login, send). */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
