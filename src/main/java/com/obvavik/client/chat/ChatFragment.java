package com.obvavik.client.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obvavik.client.AppState;
import com.obvavik.client.activity.JkxContentActivity;

/**
 * The chat page (82): a single chat with a doctor. Arguments: "userId" is the doctor's chat id and
 * "userName" the name shown as title. ChatActivity hands them as arguments; opened as page 82 in a
 * JkxContentActivity (from the conversation list), the chat takes them from AppState.extras. The
 * extend menu's evaluate item opens the evaluation of that doctor (page 86) over the chat.
 */
public class ChatFragment extends EaseChatFragment {
    private Button evaluateButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() == null) {
            setArguments(AppState.extras);
            AppState.extras = null;
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        String userName = getArguments().getString("userName");
        if (userName != null) {
            titleText.setText(userName);
        }
        evaluateButton = inputMenu.addExtendMenuItem("评价", this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == evaluateButton) {
            openEvaluate();
        } else if (v == backButton && getActivity() instanceof JkxContentActivity) {
            ((JkxContentActivity) getActivity()).backOrFinish();
        } else {
            super.onClick(v);
        }
    }

    private void openEvaluate() {
        Bundle bundle = new Bundle();
        bundle.putString("userId", toChatUsername);
        if (getActivity() instanceof ChatActivity) {
            ((ChatActivity) getActivity()).showEvaluate(bundle);
        } else {
            ((JkxContentActivity) getActivity()).showFragment(86, bundle);
        }
    }
}
