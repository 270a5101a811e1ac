/*
 * Builds and posts a notification for an incoming chat message. The sender's name comes from the
 * doctor contacts, and tapping the notification opens ChatActivity with the same userId and
 * userName bundle the chat page reads. The hash of the sender id is both the notification id and
 * the pending-intent request code, so a later message from that sender replaces the earlier
 * notification.
 */
package com.obvavik.client.chat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.storage.DoctorContactDao;

/**
 * Tells of a new chat message with a notification titled with the sender (the contact's name, else
 * the chat id); tapping it opens that chat. One notification per sender, replaced by the newest.
 */
public class ChatNotifier {
    private static final String CHANNEL_ID = "chat";
    private final Context context;

    ChatNotifier(Context context) {
        this.context = context;
    }

    public void onNewMessage(EMMessage message) {
        String from = message.getFrom();
        String name = DoctorContactDao.getInstance().getById(from).getDoctorName();
        // A contact with no stored name falls back to the raw chat id as the title.
        if (name == null) {
            name = from;
        }
        Bundle bundle = new Bundle();
        bundle.putString("userId", from);
        bundle.putString("userName", name);
        // NEW_TASK is needed because the context may be the application, not an activity;
        // ChatClient passes JkxApp here.
        Intent intent = new Intent(context, ChatActivity.class)
                .putExtra(JkxContentActivity.EXTRA_BUNDLE, bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; creating the same id again on each message
        // reuses the existing channel.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Non-text bodies get a placeholder text. FLAG_UPDATE_CURRENT makes the reused request
        // code carry this message's extras.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(name)
                .setContentText(message.getBody() instanceof TextMessageBody
                        ? ((TextMessageBody) message.getBody()).getMessage() : "[新消息]")
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, from.hashCode(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(from.hashCode(), builder.build());
    }
}
