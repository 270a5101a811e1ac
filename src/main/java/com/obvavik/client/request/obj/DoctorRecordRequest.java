package com.obvavik.client.request.obj;

/**
 * Queries the signing friends of the user.
 */
public class DoctorRecordRequest extends RequestBase {
}
