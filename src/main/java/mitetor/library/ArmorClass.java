/*
 * Defines armor class codes in four groups of tens and maps each code to a display name, a short
 * icon tag and a faction number. getRandomLoot uses the faction mapping to draw a random class
 * belonging to a given faction.
 */
package mitetor.library;

public final class ArmorClass {
	public static final byte TITANIUM_HULL = 0;
	public static final byte COMPOSITE_HULL = 1;
	public static final byte CARBIDE_HULL = 2;
	public static final byte EXOPRENE_SHIELD = 10;
	public static final byte CYTOPLAST_SHIELD = 11;
	public static final byte HOLOCRINE_SHIELD = 12;
	public static final byte DIAMOND_ARMOR = 20;
	public static final byte THORIUM_ARMOR = 21;
	public static final byte OSMIUM_ARMOR = 22;
	public static final byte CITADEL_GAMBIT = 30;
	public static final byte AJAX_GAMBIT = 31;
	public static final byte AEGIS_GAMBIT = 32;
	public static final byte KISMET_GAMBIT = 33;
	
	/**
	 * Accepts exactly the thirteen codes defined above; gaps such as 3 or 13 return false.
	 */
	public static final boolean getIsValid(byte armorClass) {
		switch(armorClass) {
		case TITANIUM_HULL:
		case COMPOSITE_HULL:
		case CARBIDE_HULL:
		case EXOPRENE_SHIELD:
		case CYTOPLAST_SHIELD:
		case HOLOCRINE_SHIELD:
		case DIAMOND_ARMOR:
		case THORIUM_ARMOR:
		case OSMIUM_ARMOR:
		case CITADEL_GAMBIT:
		case AJAX_GAMBIT:
		case AEGIS_GAMBIT:
		case KISMET_GAMBIT:
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * Unknown codes give "Unknown?" rather than throwing; getIconTag likewise gives "ERR?".
	 */
	public static final String getName(byte armorClass) {
		switch(armorClass) {
		case TITANIUM_HULL:
			return "Titanium Hull";
		case COMPOSITE_HULL:
			return "Composite Hull";
		case CARBIDE_HULL:
			return "Carbide Hull";
		case EXOPRENE_SHIELD:
			return "Exoprene Shield";
		case CYTOPLAST_SHIELD:
			return "Cytoplast Shield";
		case HOLOCRINE_SHIELD:
			return "Holocrine Shield";
		case DIAMOND_ARMOR:
			return "Diamond Armor";
		case THORIUM_ARMOR:
			return "Thorium Armor";
		case OSMIUM_ARMOR:
			return "Osmium Armor";
		case CITADEL_GAMBIT:
			return "Citadel Gambit";
		case AJAX_GAMBIT:
			return "Ajax Gambit";
		case AEGIS_GAMBIT:
			return "Aegis Gambit";
		case KISMET_GAMBIT:
			return "Kismet Gambit";
		default:
			return "Unknown?";
		}
	}
	
	public static final String getIconTag(byte armorClass) {
		switch(armorClass) {
		case TITANIUM_HULL:
			return "TITA";
		case COMPOSITE_HULL:
			return "COMP";
		case CARBIDE_HULL:
			return "CARB";
		case EXOPRENE_SHIELD:
			return "EXO";
		case CYTOPLAST_SHIELD:
			return "CYTO";
		case HOLOCRINE_SHIELD:
			return "HOLO";
		case DIAMOND_ARMOR:
			return "DIAM";
		case THORIUM_ARMOR:
			return "THOR";
		case OSMIUM_ARMOR:
			return "OSMI";
		case CITADEL_GAMBIT:
			return "CITA";
		case AJAX_GAMBIT:
			return "AJAX";
		case AEGIS_GAMBIT:
			return "AEGI";
		case KISMET_GAMBIT:
			return "KISM";
		default:
			return "ERR?";
		}
	}
	
	/**
	 * Hulls map to 1, shields to 0, armors to 2 and gambits to 3; any other code gives -128.
	 */
	public static final byte getFaction(byte armorClass) {
		switch(armorClass) {
		case TITANIUM_HULL:
		case COMPOSITE_HULL:
		case CARBIDE_HULL:
			return 1;
		case EXOPRENE_SHIELD:
		case CYTOPLAST_SHIELD:
		case HOLOCRINE_SHIELD:
			return 0;
		case DIAMOND_ARMOR:
		case THORIUM_ARMOR:
		case OSMIUM_ARMOR:
			return 2;
		case CITADEL_GAMBIT:
		case AJAX_GAMBIT:
		case AEGIS_GAMBIT:
		case KISMET_GAMBIT:
			return 3;
		default:
			return -128;
		}
	}
	
	/**
	 * Draws repeatedly until a code's faction equals npcFaction, so the loop ends only when
	 * npcFaction is 0 to 3, or -128, which the Byte.MIN_VALUE start already matches and returns at
	 * once.
	 */
	public static final byte getRandomLoot(byte npcFaction) {
		byte randomClass = Byte.MIN_VALUE;
		while(getFaction(randomClass) != npcFaction) {
			// Draws that hit a code with no class map to -128 and are redrawn.
			randomClass = (byte)RNG.R.nextInt(40);
		}
		return randomClass;
	}
}
