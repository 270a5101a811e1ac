package com.obvavik.client.storage;

/**
 * One item for AppPreferences.save: the key picks how value is stored.
 */
public class CacheEntry {
    private String key;
    private Object value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
