package com.easemob;

/** Stand-in for the Easemob SDK's EMEventListener: receives the chat events it registered for. */
public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
