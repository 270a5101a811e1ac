package server;

/**
 * The calls of the family members, friends and medical cards (D); their seed data is family.json.
 */
final class FamilyCalls {
	static void register() {
	}
}
