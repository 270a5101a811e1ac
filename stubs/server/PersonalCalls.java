package server;

/**
 * The calls of the settings and personal pages (A2); their seed data is personal.json.
 */
final class PersonalCalls {
	static void register() {
	}
}
