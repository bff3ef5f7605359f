package mitetor.library;

/**
 * Classes 0-6 are the basic weapons; the groups 10-27, 30-47, 51-67 and 70-87 belong to factions
 * 1, 0, 2 and 3. Faction 0 weapons repair their ship.
 */
public final class WeaponClass
{
	private static final String[] GROUPS = { "Laser", "Plasma", "Ion", "Rail", "Photon" };
	private static final String[] TAGS = { "LSR", "PLS", "ION", "RAIL", "PHO" };
	private static final String[] KINDS = { "Blaster", "Cannon", "Lance", "Repeater", "Torpedo", "Beam", "Launcher", "Pulse", "Driver", "Array" };

	private static final boolean isValid(byte weaponClass)
	{
		return (weaponClass >= 0 && weaponClass <= 6) || (weaponClass >= 10 && weaponClass <= 27) || (weaponClass >= 30 && weaponClass <= 47) || (weaponClass >= 51 && weaponClass <= 67) || (weaponClass >= 70 && weaponClass <= 87);
	}

	/**
	 * Class 13 gives "Heavy Laser Repeater": the group of twenty names the beam, the last digit
	 * the kind, and the upper ten of a group is heavy.
	 */
	public static final String getName(byte weaponClass)
	{
		if (!isValid(weaponClass)) return "Unknown?";
		return (weaponClass % 20 >= 10 ? "Heavy " : "") + GROUPS[weaponClass / 20] + " " + KINDS[weaponClass % 10];
	}

	public static final String getIconTag(byte weaponClass)
	{
		return isValid(weaponClass) ? TAGS[weaponClass / 20] : "ERR?";
	}

	/**
	 * Unknown and basic classes return -128.
	 */
	public static final byte getFaction(byte weaponClass)
	{
		if (!isValid(weaponClass) || weaponClass < 10) return -128;
		if (weaponClass < 30) return 1;
		if (weaponClass < 50) return 0;
		if (weaponClass < 70) return 2;
		return 3;
	}
}
