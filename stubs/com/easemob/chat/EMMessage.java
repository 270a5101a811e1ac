package com.easemob.chat;

import java.util.UUID;

/** Stand-in for the Easemob SDK's EMMessage: one chat message with its id, sender, receiver, time and body. */
public class EMMessage {
    public enum ChatType { Chat, GroupChat }

    private final String msgId = UUID.randomUUID().toString();
    private String from;
    private String to;
    private long msgTime;
    private MessageBody body;
    private ChatType chatType = ChatType.Chat;

    /** A text message from the signed-in user to username, stamped now. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage();
        message.from = EMChatManager.getInstance().getCurrentUser();
        message.to = username;
        message.msgTime = System.currentTimeMillis();
        message.body = new TextMessageBody(content);
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public MessageBody getBody() {
        return body;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }
}
