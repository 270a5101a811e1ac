/*
 * Carries the text of one feedback submission in a single string field.
 */
package com.obvavik.client.request.obj;

/**
 * Submits feedback.
 */
public class FeedbackRequest extends RequestBase {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
