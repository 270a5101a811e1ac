package com.obvavik.client.request.obj;

/**
 * Applies to cancel a family-doctor signing.
 */
public class ApplyCancelSignRequest extends RequestBase {
}
