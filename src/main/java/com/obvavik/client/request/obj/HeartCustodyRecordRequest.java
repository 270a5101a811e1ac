package com.obvavik.client.request.obj;

/**
 * Queries fetal heart records.
 */
public class HeartCustodyRecordRequest extends RequestBase {
}
