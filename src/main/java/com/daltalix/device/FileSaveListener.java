/*
 * Receives the absolute path of a recording file after DeviceController saves it.
 */
package com.daltalix.device;

public interface FileSaveListener {
    public void onFileSaved(String filePath);
}
