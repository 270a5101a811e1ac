package com.obvavik.client.request.obj;

/**
 * Lists the feedback of the user.
 */
public class FeedbackListRequest extends RequestBase {
}
