package com.obvavik.client.request.obj;

/**
 * Signs a doctor.
 */
public class SignDoctorRequest extends RequestBase {
}
