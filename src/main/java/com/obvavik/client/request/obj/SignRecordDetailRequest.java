package com.obvavik.client.request.obj;

/**
 * Queries a signing record's detail.
 */
public class SignRecordDetailRequest extends RequestBase {
    private String signedId;

    public void setSignedId(String signedId) {
        this.signedId = signedId;
    }
}
