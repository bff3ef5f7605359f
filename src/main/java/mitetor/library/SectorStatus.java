package mitetor.library;

public final class SectorStatus
{
	public static final byte NORMAL = 0;
	public static final byte CONTESTED = 1;
	public static final byte PROTECTED = 2;
	public static final byte INVADED = 3;

	/**
	 * Contested and protected sectors count down a status timer.
	 */
	public static final boolean usesStatusTimer(byte status)
	{
		return status == CONTESTED || status == PROTECTED;
	}
}
