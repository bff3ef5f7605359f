package mitetor.library;

public final class SectorClass
{
	public static final byte OUTER = 0;
	public static final byte CORE = 1;
	public static final byte RIFT = 2;
	/**
	 * Sol, where players crowd.
	 */
	public static final byte SOL = 3;

	/**
	 * Every sector outside universe 0 is a rift sector. In universe 0, Sol is class 3 and the
	 * sectors up to 5 steps from it are the core.
	 */
	public static final byte getClass(byte universe, byte x, byte y)
	{
		if (universe != 0) return RIFT;
		if (x == Settings.SolX && y == Settings.SolY) return SOL;
		return (Math.abs(x - Settings.SolX) <= 5 && Math.abs(y - Settings.SolY) <= 5) ? CORE : OUTER;
	}
}
