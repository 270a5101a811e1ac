package server;

/**
 * The calls of the sleep, exercise, diary, mood and sport (G1); their seed data is life.json.
 */
final class LifeCalls {
	static void register() {
	}
}
