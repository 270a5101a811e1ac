/*
 * Carries a single signRecordId over RequestBase; it stays null until setSignRecordId is called.
 */
package com.obvavik.client.request.obj;

/**
 * Withdraws a pending signing application.
 */
public class CancelCheckRequest extends RequestBase {
    private String signRecordId;

    public void setSignRecordId(String signRecordId) {
        this.signRecordId = signRecordId;
    }
}
