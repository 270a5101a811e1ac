package com.obvavik.client.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.obvavik.client.R;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxDoctorContact;
import com.obvavik.client.storage.DoctorContactDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Conversation list page (143): the user's chats that hold messages, newest first, each with the
 * other side (the contact's name, else the chat id), the last message and its time. It is read
 * again on every resume; a tap opens that chat in ChatActivity.
 */
public class ConversationListFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private final List<EMConversation> conversations = new ArrayList<>();
    private Map<String, JkxDoctorContact> contacts;
    private ConversationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jkx_chat_conversation_list, container, false);
        ((TextView) view.findViewById(R.id.jkx_title_center)).setText("会话列表");
        view.findViewById(R.id.jkx_title_left_btn).setOnClickListener(this);
        ListView listView = (ListView) view.findViewById(R.id.conversation_list);
        adapter = new ConversationAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        contacts = DoctorContactDao.getInstance().getAll();
        conversations.clear();
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, adapter);
        adapter.notifyDataSetChanged();
    }

    private String displayName(String userName) {
        JkxDoctorContact contact = contacts.get(userName);
        return contact != null && contact.getDoctorName() != null ? contact.getDoctorName() : userName;
    }

    @Override
    public void onClick(View v) {
        ((JkxContentActivity) getActivity()).backOrFinish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String userName = conversations.get(position).getUserName();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userName);
        bundle.putString("userName", displayName(userName));
        ((JkxContentActivity) getActivity()).startTargetActivity(997, 82, bundle);
    }

    /** Rows of the list; as a comparator it puts the newest last message first. */
    class ConversationAdapter extends BaseAdapter implements Comparator<EMConversation> {

        @Override
        public int compare(EMConversation a, EMConversation b) {
            return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
        }

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.jkx_conversation_item, parent, false);
            }
            EMConversation conversation = conversations.get(position);
            EMMessage last = conversation.getLastMessage();
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(displayName(conversation.getUserName()));
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(((TextMessageBody) last.getBody()).getMessage());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(DateUtils.getTimestampString(new Date(last.getMsgTime())));
            return convertView;
        }
    }
}
