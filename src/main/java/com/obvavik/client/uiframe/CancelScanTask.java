/*
 * Runnable that scheduleTimeout posts with a one-minute delay; running it ends the page's scan.
 */
package com.obvavik.client.uiframe;

class CancelScanTask implements Runnable {
    final BluetoothHeartCheckPage page;

    CancelScanTask(BluetoothHeartCheckPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.stopScan();
    }

}
