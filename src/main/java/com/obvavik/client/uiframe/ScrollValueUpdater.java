/*
 * Re-reads the blood-pressure ruler's scroll offset and writes the matching value into the number
 * above the ruler and into whichever field is selected; onTouch posts it one second after the
 * finger lifts.
 */
package com.obvavik.client.uiframe;

class ScrollValueUpdater implements Runnable {
    final BloodPressureRecordAdd outer;

    ScrollValueUpdater(BloodPressureRecordAdd outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // At 20 px per value, scrollX 1000 gives 30 + 50 = 80.
        this.outer.valueView.setText(String.valueOf(this.outer.rulerStart + (int) Math.ceil(this.outer.ruler.getScrollX() / 20)));
        if (this.outer.highSelected)
            this.outer.highView.setText(String.valueOf(this.outer.rulerStart + (int) Math.ceil(this.outer.ruler.getScrollX() / 20)));
        if (this.outer.lowSelected)
            this.outer.lowView.setText(String.valueOf(this.outer.rulerStart + (int) Math.ceil(this.outer.ruler.getScrollX() / 20)));
        if (this.outer.heartSelected)
            this.outer.heartView.setText(String.valueOf(this.outer.rulerStart + (int) Math.ceil(this.outer.ruler.getScrollX() / 20)));
    }
}
