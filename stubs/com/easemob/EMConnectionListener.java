package com.easemob;

/** Stand-in for the Easemob SDK's EMConnectionListener: told when the chat connection comes and goes. */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
