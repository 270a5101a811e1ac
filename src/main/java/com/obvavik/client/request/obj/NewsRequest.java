package com.obvavik.client.request.obj;

/**
 * Lists news.
 */
public class NewsRequest extends RequestBase {
}
