/*
 * Carries a single id over RequestBase, null until setId runs.
 */
package com.obvavik.client.request.obj;

/**
 * Unbinds a device.
 */
public class CancelBindRequest extends RequestBase {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
