package com.obvavik.client.request.obj;

/**
 * Lists the personal growth records.
 */
public class RequestRecordCd extends RequestBase {
}
