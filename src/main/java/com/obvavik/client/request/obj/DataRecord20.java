package com.obvavik.client.request.obj;

/**
 * Queries diary records.
 */
public class DataRecord20 extends RequestBase {
}
