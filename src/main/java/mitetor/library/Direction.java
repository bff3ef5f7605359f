package mitetor.library;

/**
 * Direction codes 0..7 run clockwise from up-left (see Sector.getDirection).
 */
public final class Direction
{
	/**
	 * The opposite direction: 0 and 4, 1 and 5, 2 and 6, 3 and 7.
	 */
	public static final byte inverse(byte direction)
	{
		return (byte)((direction + 4) & 7);
	}
}
