/*
 * Copies the picked reason's picker text into the cancel page's reason input and its id into
 * selectedReasonId, indexing the page's reasons list by the first wheel only.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.view.pickerview.MesureTimePickerView;

final class ReasonPickerListener implements MesureTimePickerView.OnOptionsSelectListener {
    final CancelSignPage page;

    ReasonPickerListener(CancelSignPage cancelsignpage) {
        this.page = cancelsignpage;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        String reasonContent = this.page.reasons.get(options1).getPickerViewText();
        this.page.reasonInput.setText(reasonContent);
        this.page.selectedReasonId = this.page.reasons.get(options1).getID();
    }
}
