package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Easemob SDK's EMChatManager: a local, in-process chat service. There is no
 * server: login connects at once and succeeds, and a sent message is stored in its conversation
 * (in memory), reported successful and then delivered (EventDeliveryAck).
 */
public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();

    private final Hashtable<String, EMConversation> conversations = new Hashtable<>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private final Map<EMEventListener, EMNotifierEvent.Event[]> eventListeners = new LinkedHashMap<>();
    private String currentUser;
    private boolean connected;

    public static EMChatManager getInstance() {
        return instance;
    }

    /** Signs in as userName; the password is not checked, as there is no chat server to ask. */
    public void login(String userName, String password, EMCallBack callback) {
        currentUser = userName;
        connected = true;
        for (EMConnectionListener listener : new ArrayList<>(connectionListeners)) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    /** Signs out; there is no push service, so unbindDeviceToken changes nothing. callback may be null. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        currentUser = null;
        connected = false;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isConnected() {
        return connected;
    }

    /** A listener added while connected hears onConnected at once. */
    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
        if (connected) {
            listener.onConnected();
        }
    }

    /** Registers (or re-registers) listener for the given events only. */
    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        eventListeners.put(listener, events);
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    /** Conversations are kept in memory; loading them brings each back to its newest page of messages. */
    public void loadAllConversations() {
        for (EMConversation conversation : conversations.values()) {
            conversation.keepNewestPage();
        }
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        return conversations;
    }

    /** The conversation with username, created empty on first use. */
    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /** Deletes every message of the conversation with username; the conversation itself stays. */
    public void clearConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation != null) {
            conversation.clear();
        }
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Stores message in the conversation with its receiver, reports success, then its delivery. */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        getConversation(message.getTo()).addMessage(message);
        callback.onSuccess();
        notifyEvent(EMNotifierEvent.Event.EventDeliveryAck, message);
    }

    private void notifyEvent(EMNotifierEvent.Event event, Object data) {
        List<Map.Entry<EMEventListener, EMNotifierEvent.Event[]>> entries;
        synchronized (this) {
            entries = new ArrayList<>(eventListeners.entrySet());
        }
        for (Map.Entry<EMEventListener, EMNotifierEvent.Event[]> entry : entries) {
            if (Arrays.asList(entry.getValue()).contains(event)) {
                entry.getKey().onEvent(new EMNotifierEvent(event, data));
            }
        }
    }
}
