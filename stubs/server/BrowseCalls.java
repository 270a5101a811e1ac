package server;

/**
 * The calls of the home content, browsing, search and area choice (B); their seed data is browse.json.
 */
final class BrowseCalls {
	static void register() {
	}
}
