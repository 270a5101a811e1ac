/*
 * Lookup table from notifier event ordinals to fixed case numbers 1 to 4, so a switch can branch
 * on event kinds; any other event maps to 0.
 */
package com.obvavik.client.chat;

import com.easemob.EMNotifierEvent;

class NotifierEventSwitchMap {
    static final int[] map = new int[EMNotifierEvent.Event.values().length];

    static {
        // Each entry has its own try, so an event constant missing at run time raises
        // NoSuchFieldError, which is skipped and leaves that slot 0.
        try {
            map[EMNotifierEvent.Event.EventNewMessage.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[EMNotifierEvent.Event.EventDeliveryAck.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[EMNotifierEvent.Event.EventReadAck.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[EMNotifierEvent.Event.EventOfflineMessage.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
