package server;

/**
 * The calls of the health file and records (F1); their seed data is records.json.
 */
final class RecordCalls {
	static void register() {
	}
}
