package server;

/**
 * The calls of the blood pressure, blood sugar and self-help examination (F2); their seed data is vitals.json.
 */
final class VitalsCalls {
	static void register() {
	}
}
