package com.obvavik.client.chat;

import android.os.Bundle;

import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxParentActivity;
import com.obvavik.client.fragment.JkxEvaluateFragment;

/**
 * Hosts the chat page. The chat's arguments come in the launching intent's
 * JkxContentActivity.EXTRA_BUNDLE ("userId", "userName"). The evaluation page replaces the chat
 * and closeEvaluate returns to it.
 */
public class ChatActivity extends JkxParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jkx_public_no_bottom);
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getBundleExtra(JkxContentActivity.EXTRA_BUNDLE));
        getSupportFragmentManager().beginTransaction().add(R.id.jkx_fragment_contain, chatFragment).commit();
    }

    /** Shows the evaluation page in place of the chat; bundle carries the doctor as "userId". */
    public void showEvaluate(Bundle bundle) {
        JkxEvaluateFragment evaluate = new JkxEvaluateFragment();
        evaluate.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.jkx_fragment_contain, evaluate)
                .addToBackStack(null).commit();
    }

    public void closeEvaluate() {
        getSupportFragmentManager().popBackStack();
    }
}
