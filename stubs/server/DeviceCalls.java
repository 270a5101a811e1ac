package server;

/**
 * The calls of the devices and the fetal-heart monitor (I); their seed data is device.json.
 */
final class DeviceCalls {
	static void register() {
	}
}
