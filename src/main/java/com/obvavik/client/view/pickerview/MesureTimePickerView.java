package com.obvavik.client.view.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * Options picker with one wheel (for example the measuring interval of a blood sugar reading).
 * The options are IPickerViewData and show their getPickerViewText().
 * Confirm reports the chosen index as options1; the other two indexes are always 0.
 */
public class MesureTimePickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker wheel;
    private OnOptionsSelectListener listener;

    public MesureTimePickerView(Context context, Constant.TypeW type) {
        super(context);
        wheel = addWheel(0, 0);
    }

    public void setPicker(ArrayList<T> options) {
        String[] texts = new String[options.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = ((IPickerViewData) options.get(i)).getPickerViewText();
        }
        wheel.setDisplayedValues(null);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
    }

    public void setSelectOptions(int option1) {
        wheel.setValue(option1);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onOptionsSelect(wheel.getValue(), 0, 0);
        }
    }
}
