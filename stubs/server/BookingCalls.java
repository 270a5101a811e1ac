package server;

/**
 * The calls of the hospitals, departments, doctors and booking (C1); their seed data is booking.json.
 */
final class BookingCalls {
	static void register() {
	}
}
