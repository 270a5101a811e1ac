package com.obvavik.client.chat;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.obvavik.client.JkxApp;
import com.obvavik.client.rsp.obj.JkxDoctorContact;
import com.obvavik.client.storage.DoctorContactDao;

/**
 * The app's side of the chat: signs out of it, keeps signed doctors as chat contacts and owns the
 * new-message notifier.
 */
public class ChatClient {
    private static ChatClient instance;
    private ChatNotifier notifier;

    public static synchronized ChatClient getInstance() {
        if (instance == null) {
            instance = new ChatClient();
        }
        return instance;
    }

    /** Signs out of the chat server; callback (may be null) hears the outcome. */
    public void disconnect(boolean unbindDeviceToken, EMCallBack callback) {
        EMChatManager.getInstance().logout(unbindDeviceToken, callback);
    }

    /** Saves the doctor as a chat contact, so chats show the doctor's name. */
    public void addContact(JkxDoctorContact doctor) {
        DoctorContactDao.getInstance().save(doctor);
    }

    public synchronized ChatNotifier getNotifier() {
        if (notifier == null) {
            notifier = new ChatNotifier(JkxApp.getInstance());
        }
        return notifier;
    }
}
