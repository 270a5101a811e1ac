/*
 * Robolectric tests for chatting with doctor "1". They cover sending from the chat page and
 * reaching the server, the conversation list, clearing a chat with confirmation, loading older
 * messages, the video call's need for a chat connection, and the share board. Before each test a
 * fresh resident is registered, signed with that doctor's team through a server call, and logged
 * in to the chat client. The session id kept in a field authorizes later server posts. Messages go
 * in through the UI or straight through EMChatManager, and results are read from adapters, toasts
 * and the server's conversation list.
 */
package com.obvavik.client.chat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.JsonObject;
import com.obvavik.client.AppTestBase;
import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.activity.ShareMenuActivity;
import com.obvavik.client.fragment.FragmentNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat with a signed doctor, the conversation list, clearing a chat, older messages, the video
 * call and the share board.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTestBase {
	/**
	 * A callback with empty bodies, passed wherever the chat client requires one. Outcomes are
	 * checked by waiting on state instead.
	 */
	private static final EMCallBack IGNORED = new EMCallBack() {
		@Override
		public void onSuccess() {
		}

		@Override
		public void onError(int code, String message) {
		}

		@Override
		public void onProgress(int progress, String status) {
		}
	};
	/**
	 * Static, so the count carries from test to test and each resident gets a new phone number.
	 * With residents at 0, the pre-increment gives 1 and "%04d" gives "13600000001". Past 9999 the
	 * number grows beyond eleven digits.
	 */
	private static int residents;
	/**
	 * Set by signIn before each test and used by every post to the server.
	 */
	private String session;

	/**
	 * Each test is a new resident, registered, logged in and signed with 张志远 (doctor 1) on the
	 * server, and signed in to the chat as the login does.
	 */
	@Before
	public void signIn() throws Exception {
		UserInfo user = newResident(String.format("1360000%04d", ++residents), "刘洋", "340102199002021234");
		session = user.sessionId;
		JsonObject sign = new JsonObject();
		sign.addProperty("teamId", "1");
		sign.addProperty("agencyId", "1");
		sign.addProperty("friendsJson", "[]");
		// Uses this resident's session, so the sign is recorded for the resident just registered.
		post("submitSign", sign);
		// EMChatManager.getInstance() returns one shared manager, so earlier tests' conversations
		// are dropped here before logging in.
		EMChatManager.getInstance().getAllConversations().clear();
		// Logs in with the resident's id and an empty password. No result is awaited here.
		EMChatManager.getInstance().login(user.residentId, "", IGNORED);
	}

	/** Lets the pages finish what they started, before AppTestBase drops the answers still on their way. */
	@After
	public void finishPages() {
		// idleFor advances the main looper's clock by one second, running delayed tasks as well as
		// pending ones.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private JsonObject post(String call, JsonObject body) {
		try {
			// Checked IOExceptions are rethrown unchecked, so callers and lambdas need not declare
			// them.
			return post(call, body.toString(), session);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The chat's last message as the server lists the user's consultations. */
	private String lastMessageOnServer() {
		JsonObject page = post("loadConversations", new JsonObject());
		// Reads only the first conversation's last content, and gives null when the answer has no
		// mList.
		return page.has("mList") ? page.getAsJsonArray("mList").get(0).getAsJsonObject().get("mLastContent").getAsString() : null;
	}

	/** Sends the messages to doctor 1 through the chat client, as the chat page does, one by one. */
	private void sendToDoctor(String... texts) throws InterruptedException {
		for (String text : texts) {
			EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage(text, "1"), IGNORED);
			// Each message must be the conversation's last before the next is sent. This keeps the
			// sending order, so 25 sends give "第1条" to "第25条" in sequence.
			waitFor(() -> {
				EMMessage last = EMChatManager.getInstance().getConversation("1").getLastMessage();
				return last != null && text.equals(((TextMessageBody) last.getBody()).getMessage());
			});
		}
	}

	/** The first view under root of that class showing that text (any text when text is null). */
	@SuppressWarnings("unchecked")
	private static <T extends TextView> T shown(View root, Class<T> type, String text) {
		// Depth-first, the root is tested before its children, so the first match in layout order
		// wins. The unchecked cast rests on the isInstance test.
		if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
			return (T) root;
		}
		// The instanceof test in the loop condition ends the loop at once for leaf views.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = shown(((ViewGroup) root).getChildAt(i), type, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The page of a doctor the user signed with, opened from Mine › my doctors (page 125). */
	private JkxContentActivity doctorDetails() throws Exception {
		JkxMainActivity main = Robolectric.buildActivity(JkxMainActivity.class).setup().get();
		click(main, R.id.jkx_more);
		click(main, R.id.my_sign_contract);
		JkxContentActivity page = next(main, JkxContentActivity.class);
		ListView doctors = (ListView) top(page).findViewById(R.id.sign_doctor_list);
		// The adapter is null until the signed doctors load, and five rows are expected before
		// position 1 is clicked.
		waitFor(() -> doctors.getAdapter() != null && doctors.getAdapter().getCount() == 5);
		doctors.performItemClick(doctors.getAdapter().getView(1, null, doctors), 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		// Clicking the doctor must switch the content page to page 115, the doctor's details.
		assertEquals(115, FragmentNavigator.from(page).getCurrentPageId());
		return page;
	}

	/** The chat with doctor 1, as ChatActivity shows it when the doctor's page opens it. */
	private static ChatActivity chatActivity() {
		Bundle chat = new Bundle();
		// The chat page reads the doctor from these keys; the page action 82 and the bundle ride
		// in the intent extras.
		chat.putString("userId", "1");
		chat.putString("userName", "张志远");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
		intent.putExtra(JkxContentActivity.EXTRA_FRAGMENT_ACTION, 82);
		intent.putExtra(JkxContentActivity.EXTRA_BUNDLE, chat);
		return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
	}

	private static ChatFragment chat(ChatActivity activity) {
		// The chat fragment is whatever occupies the content container of ChatActivity.
		return (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.jkx_fragment_contain);
	}

	@Test
	public void twoMessagesToTheSignedDoctorAreShownAndReachTheServer() throws Exception {
		JkxContentActivity details = doctorDetails();
		tap(top(details).findViewById(R.id.layout_ask));
		ChatActivity activity = next(details, ChatActivity.class);
		ChatFragment chat = chat(activity);
		assertEquals("张志远", chat.titleText.getText().toString());
		for (String text : new String[] {"张医生您好", "最近血压有点高"}) {
			// The first EditText anywhere in the fragment's view takes the text, then the button
			// labelled "发送" sends it.
			shown(chat.getView(), EditText.class, null).setText(text);
			tap(shown(chat.getView(), Button.class, "发送"));
		}
		waitFor(() -> chat.listView.getAdapter().getCount() == 2);
		// A row's text may carry more before the message, so only its ending is compared.
		assertTrue(((TextView) chat.listView.getAdapter().getView(1, null, chat.listView)).getText().toString()
				.endsWith("最近血压有点高"));
		// The server's consultation list must also have the second message as the chat's last.
		assertEquals("最近血压有点高", lastMessageOnServer());
	}

	@Test
	public void conversationListShowsTheDoctorsLastMessageAndOpensThatChat() throws Exception {
		// Sent before the main screen exists, so the conversation list loads them on its first
		// query.
		sendToDoctor("张医生您好", "最近血压有点高");
		JkxMainActivity main = Robolectric.buildActivity(JkxMainActivity.class).setup().get();
		click(main, R.id.qianyue);
		click(main, R.id.layout_conversation);
		JkxContentActivity page = next(main, JkxContentActivity.class);
		ListView list = (ListView) top(page).findViewById(R.id.conversation_list);
		// Three rows are expected, and the doctor's conversation is at position 1.
		waitFor(() -> list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("张志远", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("最近血压有点高", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
		assertFalse(((TextView) row.findViewById(R.id.tv_time)).getText().toString().isEmpty());
		list.performItemClick(row, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		ChatFragment chat = (ChatFragment) FragmentNavigator.from(page).getTopFragment(3);
		assertEquals("张志远", chat.titleText.getText().toString());
		assertEquals(2, chat.listView.getAdapter().getCount());
		// "返回" leaves the chat and must bring back page 143, the conversation list.
		tap(shown(chat.getView(), Button.class, "返回"));
		assertEquals(143, FragmentNavigator.from(page).getCurrentPageId());
	}

	@Test
	public void clearingTheChatAsksFirstAndEmptiesItOnlyWhenConfirmed() throws Exception {
		sendToDoctor("张医生您好");
		ChatFragment chat = chat(chatActivity());
		assertEquals(1, chat.listView.getAdapter().getCount());
		tap(shown(chat.getView(), Button.class, "清空"));
		// The negative button must leave the single message. Only the positive button at 392
		// empties both the adapter and the client's stored conversation.
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
		assertEquals(1, chat.listView.getAdapter().getCount());
		tap(shown(chat.getView(), Button.class, "清空"));
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(0, chat.listView.getAdapter().getCount());
		assertEquals(0, EMChatManager.getInstance().getConversation("1").getAllMessages().size());
	}

	@Test
	public void pullingLoadsTheOlderPageThenSaysThereAreNoMore() throws Exception {
		// Twenty-five messages are more than the 20 rows the chat shows at first, so one older
		// page of 5 remains.
		for (int i = 1; i <= 25; i++) {
			sendToDoctor("第" + i + "条");
		}
		// After a login only the newest page of each chat is in memory.
		EMChatManager.getInstance().loadAllConversations();
		ChatFragment chat = chat(chatActivity());
		assertEquals(20, chat.listView.getAdapter().getCount());
		// Scrolls to the first row and lets the list lay it out before each refresh, which is
		// called directly on a new PullRefreshController.
		chat.listView.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		new PullRefreshController(chat).onRefresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// After the first refresh all 25 rows are present, with the oldest, "第1条", at the top.
		assertEquals(25, chat.listView.getAdapter().getCount());
		assertTrue(((TextView) chat.listView.getAdapter().getView(0, null, chat.listView)).getText().toString().endsWith("第1条"));
		chat.listView.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		new PullRefreshController(chat).onRefresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// A second refresh finds nothing older and only shows the toast.
		assertEquals("没有更多消息了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void videoCallNeedsTheChatConnection() throws Exception {
		JkxContentActivity details = doctorDetails();
		// Logs out so that the video entry finds no chat connection.
		EMChatManager.getInstance().logout(false, null);
		tap(top(details).findViewById(R.id.layout_video));
		assertEquals("无法连接到服务器", ShadowToast.getTextOfLatestToast());
		// Logs in again with the resident id from the app's data store, after which the same tap
		// opens the call page.
		EMChatManager.getInstance().login(((JkxApp) RuntimeEnvironment.getApplication()).getDataStore().residentId, "", IGNORED);
		tap(top(details).findViewById(R.id.layout_video));
		VideoCallActivity call = next(details, VideoCallActivity.class);
		assertEquals("张志远", ((TextView) call.findViewById(R.id.tv_call_name)).getText().toString());
		// Hanging up must finish the call activity.
		click(call, R.id.btn_hangup);
		assertTrue(call.isFinishing());
	}

	@Test
	public void sharingToAPlatformOnTheBoardTellsItIsNotAvailable() {
		// Setting up the share activity shows the board as an alert dialog, which is taken as the
		// latest one.
		Robolectric.buildActivity(ShareMenuActivity.class).setup();
		AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
		ListView platforms = board.getListView();
		// Clicks the first platform with its freshly built row view and idles the looper, so the
		// failure toast has been posted.
		platforms.performItemClick(platforms.getAdapter().getView(0, null, platforms), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("微信分享失败", ShadowToast.getTextOfLatestToast());
	}
}
