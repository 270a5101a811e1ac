package com.obvavik.client.rsp.obj;

/**
 * One feedback the user sent. feed_time is in milliseconds since the epoch.
 */
public class JkxFeedBackResponse extends JkxResponseBase {
    private String feed_desc;
    private String feed_time;

    public String getFeed_desc() {
        return feed_desc;
    }

    public String getFeed_time() {
        return feed_time;
    }
}
