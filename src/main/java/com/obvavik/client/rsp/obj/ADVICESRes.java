package com.obvavik.client.rsp.obj;

/**
 * A doctor's advice in a heart detection record; the same fields as DoctorAdviceResponse.
 */
public class ADVICESRes extends DoctorAdviceResponse {
}
