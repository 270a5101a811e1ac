package com.easemob.chat;

/** Stand-in for the Easemob SDK's EMGroupManager: this local chat service keeps no groups. */
public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return instance;
    }

    /** Loads the user's groups into memory; no group is ever made here, so there is nothing to load. */
    public void loadAllGroups() {
    }
}
