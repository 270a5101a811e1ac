package com.obvavik.client.request.obj;

/**
 * Loads the find page.
 */
public class FindPageRequest extends RequestBase {
}
