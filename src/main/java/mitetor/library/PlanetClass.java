/*
 * Maps planet class codes 0 to 5 to display names, and any other code to "Unknown?".
 */
package mitetor.library;

public final class PlanetClass
{
	public static final String getName(byte planetClass)
	{
		switch (planetClass)
		{
		case 0: return "Barren Planet";
		case 1: return "Volcanic Planet";
		case 2: return "Frozen Planet";
		case 3: return "Desert Planet";
		case 4: return "Oceanic Planet";
		case 5: return "Terran Planet";
		}
		return "Unknown?";
	}
}
