package com.obvavik.client.request.obj;

/**
 * Queries the friends of a service bag.
 */
public class DataRecord17 extends RequestBase {
}
