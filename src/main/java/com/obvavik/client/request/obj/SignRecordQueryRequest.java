package com.obvavik.client.request.obj;

/**
 * Queries a doctor team or signing record.
 */
public class SignRecordQueryRequest extends RequestBase {
}
