package com.obvavik.client.request.obj;

/**
 * Lists the signing records.
 */
public class SignRecordListRequest extends RequestBase {
}
