/*
 * Counts the shared PhotoSelection.loadedCount up to the number of selected images. At each step,
 * and once more at the end, it asks the handler to refresh the image grid.
 */
package com.obvavik.client.uiframe;

import android.os.Message;

import com.obvavik.client.fragment.WeakHandlers;
import com.obvavik.client.tool.PhotoSelection;

class SyncRunnable implements Runnable{
    final ReferralFormPage owner;
    final WeakHandlers.WeakHandler handler;

    SyncRunnable(ReferralFormPage owner, WeakHandlers.WeakHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        // With loadedCount 1 and 3 images, the loop sends two messages and the final send makes
        // three; a fresh Message is built each time because one message cannot be queued twice.
        while (PhotoSelection.loadedCount != PhotoSelection.selectedImages.size()) {
            PhotoSelection.loadedCount++;
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }
}
