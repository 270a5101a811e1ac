package server;

/**
 * The calls of the chat and share (K); their seed data is chat.json.
 */
final class ChatCalls {
	static void register() {
	}
}
