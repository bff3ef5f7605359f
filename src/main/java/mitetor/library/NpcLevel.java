/*
 * Maps NPC level codes 0 to 4 to display names; any other code gives "Unknown?".
 */
package mitetor.library;

public final class NpcLevel
{
	public static final String getName(byte level)
	{
		switch (level)
		{
		case 0: return "Weak";
		case 1: return "Normal";
		case 2: return "Elite";
		case 3: return "Boss";
		case 4: return "Dread";
		}
		return "Unknown?";
	}
}
