package mitetor.library;

/**
 * The Wyrd classes 15, 16, 17 and 18 share the stats of their pairs 8, 10, 11 and 14.
 */
public final class ShipClass
{
	private static final String[] NAMES = { "Shuttle", "Corvette", "Frigate", "Destroyer", "Cruiser", "Battlecruiser", "Battleship", "Dreadnought", "Flagship", "Mothership", "Flayer", "Executioner", "Carrier", "Interceptor", "Harbinger", "Wyrd Invader", "Wyrd Assassin", "Wyrd Reaper", "Wyrd Harbinger" };
	private static final int[] BASE_EP = { 10, 12, 14, 16, 18, 20, 22, 24, 26, 28, 24, 24, 22, 18, 26 };

	private static final byte getStatClass(byte shipClass)
	{
		switch (shipClass)
		{
		case 15: return 8;
		case 16: return 10;
		case 17: return 11;
		case 18: return 14;
		}
		return shipClass;
	}

	public static final String getName(byte shipClass)
	{
		return (shipClass >= 0 && shipClass < NAMES.length) ? NAMES[shipClass] : "Unknown?";
	}

	/**
	 * An unknown class gets the Shuttle's 10.
	 */
	public static final int getBaseEP(byte shipClass)
	{
		final byte c = getStatClass(shipClass);
		return (c >= 0 && c < BASE_EP.length) ? BASE_EP[c] : BASE_EP[0];
	}

	/**
	 * Milliseconds added to every move: 100 per EP above the Shuttle's.
	 */
	public static final int getMoveSpeedPenalty(byte shipClass)
	{
		return 100 * (getBaseEP(shipClass) - BASE_EP[0]);
	}

	/**
	 * Smaller ships evade better: 10 for the Shuttle, down 0.5 per EP above it.
	 */
	public static final float getEvasionBonus(byte shipClass)
	{
		return 10f - 0.5f * (getBaseEP(shipClass) - BASE_EP[0]);
	}
}
