/*
 * Static codes for the engine classes, with lookups from a code to a display name and to a short
 * icon tag.
 */
package mitetor.library;

public final class EngineClass
{
	public static final byte GRAVITY = 0x00;
	public static final byte SKIP    = 0x01;
	public static final byte FISSION = 0x02;
	public static final byte IMPULSE = 0x03;
	public static final byte FUSION  = 0x04;
	public static final byte NEUTRON = 0x05;
	public static final byte STEALTH = 0x06;

	public static final String getName(byte engineClass)
	{
		// Codes not listed here fall through to the "Unknown?" name rather than failing.
		switch(engineClass)
		{
		case GRAVITY:	return "Gravity Drive";
		case SKIP:		return "Skip Drive";
		case FISSION:	return "Fission Drive";
		case IMPULSE:	return "Impulse Drive";
		case FUSION:	return "Fusion Drive";
		case NEUTRON:	return "Neutron Drive";
		case STEALTH:	return "Stealth Drive";
		}
		
		return "Unknown?";
	}
	
	public static final String getIconTag(byte engineClass)
	{
		// Unknown codes get an empty tag, so callers should expect an empty string, not null.
		switch(engineClass)
		{
		case GRAVITY:	return "GRAV";
		case SKIP:		return "SKIP";
		case FISSION:	return "FISN";
		case IMPULSE:	return "IMP";
		case FUSION:	return "FUSN";
		case NEUTRON:	return "NEUT";
		case STEALTH:	return "STLT";
		}
		
		return "";
	}
}
