package server;

/**
 * The calls of the family-doctor signing (E1); their seed data is sign.json.
 */
final class SignCalls {
	static void register() {
	}
}
