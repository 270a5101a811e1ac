/*
 * Holds one integer count that AppPreferences saves and restores under the car-count key.
 */
package com.obvavik.client.storage;

/**
 * 实体类，车牌号数量
 */
public class CarCount {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
