package server;

/**
 * The calls of the diet, disease and medicine (G2); their seed data is diet.json.
 */
final class DietCalls {
	static void register() {
	}
}
