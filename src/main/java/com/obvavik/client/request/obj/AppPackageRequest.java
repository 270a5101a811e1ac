package com.obvavik.client.request.obj;

/**
 * Looks up the package of a third-party app by its id.
 */
public class AppPackageRequest extends RequestBase {
    private String id;
    private String appId;

    public void setId(String id) {
        this.id = id;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
