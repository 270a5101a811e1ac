package server;

/**
 * What the stand-in server's log tells a person: the validate code it sent to a phone.
 */
public final class ServerLog {
	public static String codeSentTo(String phone) {
		return StubServer.store.codes.get(phone);
	}
}
