package com.obvavik.client.request.obj;

/**
 * Queries a fetal heart detection.
 */
public class HeartCustodyRequest extends RequestBase {
}
