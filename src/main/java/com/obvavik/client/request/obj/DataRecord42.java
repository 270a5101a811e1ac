package com.obvavik.client.request.obj;

/**
 * Loads the find page.
 */
public class DataRecord42 extends RequestBase {
}
