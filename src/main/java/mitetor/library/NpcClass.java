package mitetor.library;

/**
 * Classes are grouped by tens: 0-9 Heteroclite, 10-19 Pirate, 20-29 Wyrd, 30-39 Rift. Within a
 * group the class's last digit sets its size. Classes 6, 19 and 35 are immobile.
 */
public final class NpcClass
{
	private static final String[] KINDS = { "Drone", "Scout", "Raider", "Grappler", "Fighter", "Bomber", "Hive", "Cruiser", "Destroyer", "Mothership" };

	public static final String getName(byte npcClass)
	{
		switch (npcClass)
		{
		case 6: case 19: case 35: return "Outpost";
		}
		return (npcClass >= 0 && npcClass < 40) ? KINDS[npcClass % 10] : "Unknown?";
	}

	public static final byte getFaction(byte npcClass)
	{
		switch (npcClass / 10)
		{
		case 0: return NpcFaction.HETEROCLITE;
		case 1: return NpcFaction.PIRATE;
		case 2: return NpcFaction.WYRD;
		case 3: return NpcFaction.RIFT;
		}
		return -128;
	}

	/**
	 * NpcEntity multiplies this by its level factor: 2000 for size 0, up 400 per size and 500 per
	 * level.
	 */
	public static final int getHullBase(byte npcClass, byte level)
	{
		return 2000 + 400 * (npcClass % 10) + 500 * level;
	}

	/**
	 * 10 for size 0, up 2 per size and 5 per level.
	 */
	public static final int getEP(byte npcClass, byte level)
	{
		return 10 + 2 * (npcClass % 10) + 5 * level;
	}

	public static final int getAttackSpeedMS(byte npcClass)
	{
		return 4000 + 1000 * (npcClass % 10);
	}
}
