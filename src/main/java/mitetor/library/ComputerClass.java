package mitetor.library;

public final class ComputerClass {
	public static final byte SAGE_MK_1 = 1;
	public static final byte SAGE_MK_2 = 2;
	public static final byte SAGE_MK_3 = 3;
	public static final byte SAGE_MK_4 = 4;

	public static final byte TOIL_MK_1 = 5;
	public static final byte TOIL_MK_2 = 6;
	public static final byte TOIL_MK_3 = 7;
	public static final byte TOIL_MK_4 = 8;

	public static final byte HAVOK_MK_1 = 9;
	public static final byte HAVOK_MK_2 = 10;
	public static final byte HAVOK_MK_3 = 11;
	public static final byte HAVOK_MK_4 = 12;

	public static final byte CABAL_MK_1 = 13;
	public static final byte CABAL_MK_2 = 14;
	public static final byte CABAL_MK_3 = 15;
	public static final byte CABAL_MK_4 = 16;

	public static final byte AGENT_MK_1 = 17;
	public static final byte AGENT_MK_2 = 18;
	public static final byte AGENT_MK_3 = 19;
	public static final byte AGENT_MK_4 = 20;

	public static final byte DRONE_MK_1 = 21;
	public static final byte DRONE_MK_2 = 22;
	public static final byte DRONE_MK_3 = 23;
	public static final byte DRONE_MK_4 = 24;

	public static final byte WARRIOR_MK_1 = 25;
	public static final byte WARRIOR_MK_2 = 26;
	public static final byte WARRIOR_MK_3 = 27;
	public static final byte WARRIOR_MK_4 = 28;

	/**
	 * Each tech tier lists the lines in the same order as the marks, and each code is the previous
	 * tier's code plus 7. For example, A1_CABAL is 32, A2_CABAL is 39 and A3_CABAL is 46.
	 */
	public static final byte A1_SAGE = 29;
	public static final byte A1_TOIL = 30;
	public static final byte A1_HAVOK = 31;
	public static final byte A1_CABAL = 32;
	public static final byte A1_AGENT = 33;
	public static final byte A1_DRONE = 34;
	public static final byte A1_WARRIOR = 35;

	public static final byte A2_SAGE = 36;
	public static final byte A2_TOIL = 37;
	public static final byte A2_HAVOK = 38;
	public static final byte A2_CABAL = 39;
	public static final byte A2_AGENT = 40;
	public static final byte A2_DRONE = 41;
	public static final byte A2_WARRIOR = 42;

	public static final byte A3_SAGE = 43;
	public static final byte A3_TOIL = 44;
	public static final byte A3_HAVOK = 45;
	public static final byte A3_CABAL = 46;
	public static final byte A3_AGENT = 47;
	public static final byte A3_DRONE = 48;
	public static final byte A3_WARRIOR = 49;

	/**
	 * Builds the full display name. Marks use Roman numerals after "Mk." and tech tiers use them
	 * after "Tech", so code 39 gives "Cabal Tech II".
	 */
	public static final String getName(final byte computerClass) {
		switch (computerClass) { // @formatter:off
		case SAGE_MK_1 : return "Sage Mk. I";
		case SAGE_MK_2 : return "Sage Mk. II";
		case SAGE_MK_3 : return "Sage Mk. III";
		case SAGE_MK_4 : return "Sage Mk. IV";
		case TOIL_MK_1 : return "Toil Mk. I";
		case TOIL_MK_2 : return "Toil Mk. II";
		case TOIL_MK_3 : return "Toil Mk. III";
		case TOIL_MK_4 : return "Toil Mk. IV";
		case HAVOK_MK_1 : return "Havok Mk. I";
		case HAVOK_MK_2 : return "Havok Mk. II";
		case HAVOK_MK_3 : return "Havok Mk. III";
		case HAVOK_MK_4 : return "Havok Mk. IV";
		case CABAL_MK_1 : return "Cabal Mk. I";
		case CABAL_MK_2 : return "Cabal Mk. II";
		case CABAL_MK_3 : return "Cabal Mk. III";
		case CABAL_MK_4 : return "Cabal Mk. IV";
		case AGENT_MK_1 : return "Agent Mk. I";
		case AGENT_MK_2 : return "Agent Mk. II";
		case AGENT_MK_3 : return "Agent Mk. III";
		case AGENT_MK_4 : return "Agent Mk. IV";
		case DRONE_MK_1 : return "Drone Mk. I";
		case DRONE_MK_2 : return "Drone Mk. II";
		case DRONE_MK_3 : return "Drone Mk. III";
		case DRONE_MK_4 : return "Drone Mk. IV";
		case WARRIOR_MK_1 : return "Warrior Mk. I";
		case WARRIOR_MK_2 : return "Warrior Mk. II";
		case WARRIOR_MK_3 : return "Warrior Mk. III";
		case WARRIOR_MK_4 : return "Warrior Mk. IV";
		case A1_SAGE : return "Sage Tech I";
		case A1_TOIL : return "Toil Tech I";
		case A1_HAVOK : return "Havok Tech I";
		case A1_CABAL : return "Cabal Tech I";
		case A1_AGENT : return "Agent Tech I";
		case A1_DRONE : return "Drone Tech I";
		case A1_WARRIOR : return "Warrior Tech I";
		case A2_SAGE : return "Sage Tech II";
		case A2_TOIL : return "Toil Tech II";
		case A2_HAVOK : return "Havok Tech II";
		case A2_CABAL : return "Cabal Tech II";
		case A2_AGENT : return "Agent Tech II";
		case A2_DRONE : return "Drone Tech II";
		case A2_WARRIOR : return "Warrior Tech II";
		case A3_SAGE : return "Sage Tech III";
		case A3_TOIL : return "Toil Tech III";
		case A3_HAVOK : return "Havok Tech III";
		case A3_CABAL : return "Cabal Tech III";
		case A3_AGENT : return "Agent Tech III";
		case A3_DRONE : return "Drone Tech III";
		case A3_WARRIOR : return "Warrior Tech III";
		// Any byte outside 1 to 49, including 0 and negative values, yields this placeholder
		// instead of throwing, so a bad code shows up as text; use isValidClass to reject it
		// beforehand.
		default: return "Unknown?";
		} // @formatter:on
	}

	/**
	 * Returns a compact tag: the line's initial, then a dash and the Roman mark for codes 1 to 28,
	 * or "!T" and the tier digit for tech codes. CABAL_MK_3 gives "C-III" and A3_DRONE gives
	 * "D!T3".
	 */
	public static final String getIconTag(final byte computerClass) {
		switch (computerClass) {// @formatter:off
		case SAGE_MK_1 : return "S-I";
		case SAGE_MK_2 : return "S-II";
		case SAGE_MK_3 : return "S-III";
		case SAGE_MK_4 : return "S-IV";
		case TOIL_MK_1 : return "T-I";
		case TOIL_MK_2 : return "T-II";
		case TOIL_MK_3 : return "T-III";
		case TOIL_MK_4 : return "T-IV";
		case HAVOK_MK_1 : return "H-I";
		case HAVOK_MK_2 : return "H-II";
		case HAVOK_MK_3 : return "H-III";
		case HAVOK_MK_4 : return "H-IV";
		case CABAL_MK_1 : return "C-I";
		case CABAL_MK_2 : return "C-II";
		case CABAL_MK_3 : return "C-III";
		case CABAL_MK_4 : return "C-IV";
		case AGENT_MK_1 : return "A-I";
		case AGENT_MK_2 : return "A-II";
		case AGENT_MK_3 : return "A-III";
		case AGENT_MK_4 : return "A-IV";
		case DRONE_MK_1 : return "D-I";
		case DRONE_MK_2 : return "D-II";
		case DRONE_MK_3 : return "D-III";
		case DRONE_MK_4 : return "D-IV";
		case WARRIOR_MK_1 : return "W-I";
		case WARRIOR_MK_2 : return "W-II";
		case WARRIOR_MK_3 : return "W-III";
		case WARRIOR_MK_4 : return "W-IV";
		case A1_SAGE : return "S!T1";
		case A1_TOIL : return "T!T1";
		case A1_HAVOK : return "H!T1";
		case A1_CABAL : return "C!T1";
		case A1_AGENT : return "A!T1";
		case A1_DRONE : return "D!T1";
		case A1_WARRIOR : return "W!T1";
		case A2_SAGE : return "S!T2";
		case A2_TOIL : return "T!T2";
		case A2_HAVOK : return "H!T2";
		case A2_CABAL : return "C!T2";
		case A2_AGENT : return "A!T2";
		case A2_DRONE : return "D!T2";
		case A2_WARRIOR : return "W!T2";
		case A3_SAGE : return "S!T3";
		case A3_TOIL : return "T!T3";
		case A3_HAVOK : return "H!T3";
		case A3_CABAL : return "C!T3";
		case A3_AGENT : return "A!T3";
		case A3_DRONE : return "D!T3";
		case A3_WARRIOR : return "W!T3";
		// Unknown codes get this tag rather than getName's longer placeholder.
		default: return "ERR?";
		} // @formatter:on
	}

	/**
	 * Returns true exactly for codes 1 to 49, the same set both lookups name explicitly. A new
	 * code must be added here and in both switches to be accepted and named.
	 */
	public static final boolean isValidClass(final byte computerClass) {
		switch (computerClass) {// @formatter:off
		case SAGE_MK_1:
		case SAGE_MK_2:
		case SAGE_MK_3:
		case SAGE_MK_4:

		case TOIL_MK_1:
		case TOIL_MK_2:
		case TOIL_MK_3:
		case TOIL_MK_4:

		case HAVOK_MK_1:
		case HAVOK_MK_2:
		case HAVOK_MK_3:
		case HAVOK_MK_4:

		case CABAL_MK_1:
		case CABAL_MK_2:
		case CABAL_MK_3:
		case CABAL_MK_4:

		case AGENT_MK_1:
		case AGENT_MK_2:
		case AGENT_MK_3:
		case AGENT_MK_4:

		case DRONE_MK_1:
		case DRONE_MK_2:
		case DRONE_MK_3:
		case DRONE_MK_4:

		case WARRIOR_MK_1:
		case WARRIOR_MK_2:
		case WARRIOR_MK_3:
		case WARRIOR_MK_4:

		case A1_SAGE:
		case A1_TOIL:
		case A1_HAVOK:
		case A1_CABAL:
		case A1_AGENT:
		case A1_DRONE:
		case A1_WARRIOR:

		case A2_SAGE:
		case A2_TOIL:
		case A2_HAVOK:
		case A2_CABAL:
		case A2_AGENT:
		case A2_DRONE:
		case A2_WARRIOR:

		case A3_SAGE:
		case A3_TOIL:
		case A3_HAVOK:
		case A3_CABAL:
		case A3_AGENT:
		case A3_DRONE:
		case A3_WARRIOR:
			return true;
		default:
			return false;
		} // @formatter:on
	}
}
