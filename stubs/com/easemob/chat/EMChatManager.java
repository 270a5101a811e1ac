package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Easemob SDK's EMChatManager: an in-process chat client. Login connects at once
 * and succeeds. A sent message goes to the chat service, which the
 * stand-in server plays at "easemob/messages" under the address in the system property server.url
 * (default http://127.0.0.1:8090/), as the app's own server; once the service has it, the message
 * is stored in its conversation (in memory), reported successful and then delivered
 * (EventDeliveryAck).
 */
public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();

    private final Hashtable<String, EMConversation> conversations = new Hashtable<>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private final Map<EMEventListener, EMNotifierEvent.Event[]> eventListeners = new LinkedHashMap<>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "chat-sender");
        thread.setDaemon(true);
        return thread;
    });
    private String currentUser;
    private boolean connected;

    public static EMChatManager getInstance() {
        return instance;
    }

    /** Signs in as userName; the password is not checked, as the chat service keeps no accounts. */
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

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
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
            conversation = new EMConversation();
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

    /**
     * Hands message to the chat service on the sending thread, one message after the other, so
     * they arrive in the order sent. On the main looper then: when the service took it, stores it
     * in the conversation with its receiver and reports success, then its delivery; otherwise
     * reports the error (the service's code and message, or -1 when it cannot be reached).
     */
    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        sender.execute(() -> {
            JsonObject answer;
            try {
                answer = post(message);
            } catch (IOException e) {
                answer = new JsonObject();
                answer.addProperty("code", -1);
                answer.addProperty("message", "无法连接聊天服务器：" + e.getMessage());
            }
            final JsonObject result = answer;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result.get("code").getAsInt() != 0) {
                    callback.onError(result.get("code").getAsInt(), result.get("message").getAsString());
                    return;
                }
                getConversation(message.getTo()).addMessage(message);
                callback.onSuccess();
                notifyEvent(EMNotifierEvent.Event.EventDeliveryAck, message);
            });
        });
    }

    private static JsonObject post(EMMessage message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("msgId", message.getMsgId());
        body.addProperty("from", message.getFrom());
        body.addProperty("to", message.getTo());
        body.addProperty("msgTime", message.getMsgTime());
        body.addProperty("content", ((TextMessageBody) message.getBody()).getMessage());
        HttpURLConnection connection = (HttpURLConnection) new URL(
                System.getProperty("server.url", "http://127.0.0.1:8090/") + "easemob/messages").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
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
