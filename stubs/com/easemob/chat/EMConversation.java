package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Easemob SDK's EMConversation: the stored messages with one user, oldest first.
 * Only the newest "loaded" of them are in memory (getAllMessages); loadMoreMsgFromDB brings in
 * older pages.
 */
public class EMConversation {
    private static final int PAGE_SIZE = 20;

    public enum EMConversationType {
        Chat, ChatRoom
    }

    private final List<EMMessage> messages = new ArrayList<>();
    private int loaded;

    /** Groups and chat rooms are never made by this stand-in, so every conversation is a chat. */
    public EMConversationType getType() {
        return EMConversationType.Chat;
    }

    /** Every stored message was sent from this device, so none is waiting to be read. */
    public int getUnreadMsgCount() {
        return 0;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages.subList(messages.size() - loaded, messages.size()));
    }

    /** The newest message, or null when there is none. */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * Loads up to pageSize messages older than the message startMsgId into memory and returns them,
     * oldest first. An unknown id throws IllegalArgumentException.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = 0;
        while (end < messages.size() && !messages.get(end).getMsgId().equals(startMsgId)) {
            end++;
        }
        if (end == messages.size()) {
            throw new IllegalArgumentException("no message " + startMsgId);
        }
        int start = Math.max(0, end - pageSize);
        loaded = Math.max(loaded, messages.size() - start);
        return new ArrayList<>(messages.subList(start, end));
    }

    /** Group messages are stored like any other, so they page the same way. */
    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        return loadMoreMsgFromDB(startMsgId, pageSize);
    }

    synchronized void addMessage(EMMessage message) {
        messages.add(message);
        loaded++;
    }

    synchronized void keepNewestPage() {
        loaded = Math.min(messages.size(), PAGE_SIZE);
    }

    synchronized void clear() {
        messages.clear();
        loaded = 0;
    }
}
