/*
 * Steps the shared PhotoSelection.loadedCount up to the number of selected images and sends a what
 * = 1 message to the handler for each step.
 */
package com.obvavik.client.uiframe;

import android.os.Handler;
import android.os.Message;

import com.obvavik.client.tool.PhotoSelection;

class CountRunnable implements Runnable {

    final HealthFileInputView owner;
    final Handler handler;

    CountRunnable(HealthFileInputView healthfileInView, Handler handler) {
        owner = healthfileInView;
        this.handler = handler;
    }

    @Override
    public void run() {
        while (PhotoSelection.loadedCount != PhotoSelection.selectedImages.size()) {
            PhotoSelection.loadedCount++;
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
        // Sent even when the counts were already equal, so the handler always gets at least one
        // message.
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }
}
