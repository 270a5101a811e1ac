package com.obvavik.client.request.obj;

/**
 * Queries a doctor team or signing record.
 */
public class DataRecord07 extends RequestBase {
}
