package com.obvavik.client.request.obj;

/**
 * Lists the signed doctors.
 */
public class SignDoctorListRequest extends RequestBase {
}
