package com.obvavik.client.view.pickerview;

/**
 * An option that gives the text an options picker shows for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
