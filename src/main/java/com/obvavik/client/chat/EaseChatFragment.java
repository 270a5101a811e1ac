/*
 * Builds a chat screen entirely in code around one Easemob conversation. onCreateView reads the
 * arguments, fetches the conversation and assembles the title bar, message list and input menu.
 * onResume refreshes the list and subscribes to chat events until onPause unsubscribes. Incoming
 * events either refresh this list or, for other chats, go to ChatClient's notifier. Sent messages
 * use this fragment as the send callback, so onSuccess and onError report the outcome. Pull-down
 * refresh is handled by PullRefreshController.
 */
package com.obvavik.client.chat;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

/**
 * Chat screen on the Easemob chat manager, built in code: a title bar (back, the other side,
 * clear history), the loaded messages with pull-down for older pages, and the input menu.
 * Arguments: "userId" is the other side; "chatType" is 1 for a single chat (the default),
 * anything else for a group.
 */
public class EaseChatFragment extends Fragment implements View.OnClickListener, EMEventListener,
        EMCallBack, EaseChatInputMenu.ChatInputMenuListener {
    protected String toChatUsername;
    protected int chatType;
    protected EMConversation conversation;
    protected EaseChatMessageList messageList;
    protected ListView listView;
    protected SwipeRefreshLayout refreshLayout;
    protected EaseChatInputMenu inputMenu;
    protected TextView titleText;
    protected boolean isLoading;
    protected boolean haveMoreData = true;
    protected int pageSize = 20;
    /**
     * Protected so that ChatFragment can recognise it in its own onClick.
     */
    protected Button backButton;
    private Button clearButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be non-null before the view is created; ChatFragment fills them from
        // AppState.extras when they are absent.
        Bundle args = getArguments();
        // A missing chatType defaults to 1, a single chat; this value also decides how onEvent
        // matches a message to this chat.
        chatType = args.getInt("chatType", 1);
        toChatUsername = args.getString("userId");
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);

        Context context = getActivity();
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = addButton(titleBar, "返回");
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        // The title starts as the raw id; subclasses may replace it, as ChatFragment does with
        // userName.
        titleText.setText(toChatUsername);
        // Zero width with weight 1 lets the title take all the space between the two buttons.
        titleBar.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        clearButton = addButton(titleBar, "清空");

        messageList = new EaseChatMessageList(context, conversation);
        listView = messageList.listView;
        // The message list is itself the swipe layout, so the same object serves as refreshLayout.
        refreshLayout = messageList;
        refreshLayout.setOnRefreshListener(new PullRefreshController(this));
        inputMenu = new EaseChatInputMenu(context);
        inputMenu.chatInputMenuListener = this;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar);
        // Zero height with weight 1 gives the list all the height left after the title bar and
        // input menu.
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(inputMenu);
        messageList.refreshSelectLast();
        return root;
    }

    private Button addButton(LinearLayout bar, String text) {
        Button button = new Button(bar.getContext());
        button.setText(text);
        button.setOnClickListener(this);
        bar.addView(button);
        return button;
    }

    @Override
    public void onResume() {
        super.onResume();
        messageList.refresh();
        // Registration is paired with onPause, so events arrive only while the page is in front.
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[] {
                EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventDeliveryAck,
                EMNotifierEvent.Event.EventReadAck, EMNotifierEvent.Event.EventOfflineMessage });
    }

    @Override
    public void onPause() {
        super.onPause();
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // Back goes through the activity's own back handling; ChatFragment overrides this when
            // it runs in a JkxContentActivity.
            getActivity().onBackPressed();
        } else if (v == clearButton) {
            // Clearing waits for the user's answer, which ClearConversationListener handles.
            ConfirmDialogHelper.show(getActivity(), "是否清空所有聊天记录", new ClearConversationListener(this));
        }
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (NotifierEventSwitchMap.map[event.getEvent().ordinal()]) {
            case 1:
                // A new message is shown here when it belongs to this chat, otherwise notified.
                EMMessage message = (EMMessage) event.getData();
                // In a single chat the other side is the sender; in any other chat type, the
                // message's recipient is compared instead.
                String username = chatType == 1 ? message.getFrom() : message.getTo();
                if (toChatUsername.equals(username)) {
                    messageList.refreshSelectLast();
                } else {
                    // Messages for other chats are not dropped: they raise a notification that
                    // opens their own chat.
                    ChatClient.getInstance().getNotifier().onNewMessage(message);
                }
                break;
            case 2:
            case 3:
            case 4:
                messageList.refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSendMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // Any chatType other than 1 is sent as a group message.
        if (chatType != 1) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // This fragment is the callback, so onSuccess refreshes the list and onError shows the
        // reason.
        EMChatManager.getInstance().sendMessage(message, this);
    }

    /** There is no voice recording here, so the touch is left unconsumed. */
    @Override
    public boolean onPressToSpeakTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onSuccess() {
        messageList.refreshSelectLast();
    }

    @Override
    public void onError(int code, String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /** Text messages report no progress. */
    @Override
    public void onProgress(int progress, String status) {
    }
}
