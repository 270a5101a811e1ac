package com.obvavik.client.bean;

import com.obvavik.client.view.pickerview.IPickerViewData;

/**
 * A named option of a picker, such as a measuring time or a binding method.
 */
public class Interval implements IPickerViewData {
    private Long id;
    private String name;

    public Interval(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
