/*
 * Lets showRuler delay the blood-pressure ruler's scroll to 120 until the units are laid out.
 */
package com.obvavik.client.uiframe;

class ScrollToDefaultTask implements Runnable {
    final BloodPressureRecordAdd outer;

    ScrollToDefaultTask(BloodPressureRecordAdd outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.scrollToDefault();
    }
}
