/*
 * Handles a choice in the blood-sugar page's interval picker: shows the chosen Interval's text and
 * stores its 1-based position in intervalIndex.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.bean.Interval;
import com.obvavik.client.view.pickerview.MesureTimePickerView;

class IntervalSelectListener implements MesureTimePickerView.OnOptionsSelectListener {
    final BloodSugarAddView outer;

    IntervalSelectListener(BloodSugarAddView outer) {
        this.outer = outer;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        String typeName = ((Interval) this.outer.intervals.get(options1)).getPickerViewText();
        this.outer.intervalView.setText(typeName);
        // Position 0 becomes 1, the value bindViews sets with the default text.
        this.outer.intervalIndex = options1 + 1;
    }
}
