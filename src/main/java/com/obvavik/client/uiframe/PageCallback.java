/*
 * Callback through which each page above hands result codes and data to its host.
 */
package com.obvavik.client.uiframe;

public interface PageCallback extends BaseFrameParams {
}
