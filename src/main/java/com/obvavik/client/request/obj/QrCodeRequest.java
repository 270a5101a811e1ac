package com.obvavik.client.request.obj;

/**
 * Asks for the user's QR code.
 */
public class QrCodeRequest extends RequestBase {
}
