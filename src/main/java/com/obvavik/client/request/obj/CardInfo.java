package com.obvavik.client.request.obj;

/**
 * A selected card or area, shown by its name.
 */
public class CardInfo {
    private String name;

    public String getName() {
        return name;
    }
}
