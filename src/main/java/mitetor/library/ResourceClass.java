/*
 * Names the five resource codes 0 to 4 for display. getName switches on the constants themselves,
 * so renumbering a constant renumbers its name; any other code gives "Unknown?".
 */
package mitetor.library;

public final class ResourceClass
{
	public static final byte ORGANICS = 0;
	public static final byte GAS = 1;
	public static final byte METALS = 2;
	public static final byte RADIOACTIVES = 3;
	public static final byte DARK_MATTER = 4;

	public static final String getName(byte resourceClass)
	{
		switch (resourceClass)
		{
		case ORGANICS:		return "Organics";
		case GAS:			return "Gas";
		case METALS:		return "Metals";
		case RADIOACTIVES:	return "Radioactives";
		case DARK_MATTER:	return "Dark Matter";
		}
		return "Unknown?";
	}
}
