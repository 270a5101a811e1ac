package com.obvavik.client.request.obj;

/**
 * Lists the signing cancel records.
 */
public class SignCancelRecordRequest extends RequestBase {
}
