package server;

/**
 * The calls of the vaccination and immunization (H); their seed data is vaccine.json.
 */
final class VaccineCalls {
	static void register() {
	}
}
