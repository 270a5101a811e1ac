package com.obvavik.client.storage;

/**
 * The number of unread messages.
 */
public class MessageCount {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
