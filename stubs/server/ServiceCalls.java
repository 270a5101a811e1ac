package server;

/**
 * The calls of the signed services: service bags, referral, evaluations, constitution questions (E2); their seed data is service.json.
 */
final class ServiceCalls {
	static void register() {
	}
}
