package server;

/**
 * The calls of the orders, appointments, evaluations and finding doctors (C2); their seed data is orders.json.
 */
final class OrderCalls {
	static void register() {
	}
}
