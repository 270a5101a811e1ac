package server;

public final class StubServerPeek {
	public static String rows(String table) {
		return StubServer.store.table(table).toString();
	}
}
