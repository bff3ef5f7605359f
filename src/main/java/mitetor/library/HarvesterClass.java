package mitetor.library;

/**
 * Classes 0-3 are the base harvester of each group; 11-21, 31-41, 51-61 and 71-81 are the tiers
 * of groups 0 to 3.
 */
public final class HarvesterClass
{
	private static final String[] NAMES = { "Mining Laser", "Gas Siphon", "Ore Extractor", "Nano Harvester" };
	private static final String[] TAGS = { "MINE", "SIPH", "ORE", "NANO" };

	/**
	 * The group, or -1 for a class outside every group.
	 */
	private static final int getGroup(byte harvesterClass)
	{
		if (harvesterClass >= 0 && harvesterClass <= 3) return harvesterClass;
		return (harvesterClass >= 11 && harvesterClass <= 81 && (harvesterClass - 11) % 20 <= 10) ? (harvesterClass - 11) / 20 : -1;
	}

	/**
	 * Class 13 gives "Mining Laser III".
	 */
	public static final String getName(byte harvesterClass)
	{
		final int group = getGroup(harvesterClass);
		if (group < 0) return "Unknown?";
		return harvesterClass <= 3 ? NAMES[group] : NAMES[group] + " " + StringUtility.NUMERALS[harvesterClass - 10 - 20 * group];
	}

	public static final String getIconTag(byte harvesterClass)
	{
		final int group = getGroup(harvesterClass);
		return group < 0 ? "" : TAGS[group];
	}
}
