package server;

/**
 * The calls of the nearby pharmacies and routes (J); their seed data is pharmacy.json.
 */
final class PharmacyCalls {
	static void register() {
	}
}
