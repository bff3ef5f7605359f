package mitetor;

/**
 * The screen the game is in, and the activity that set it.
 */
public final class Mode {
	private static int _mode = 1;
	private static int _lastActivityIdent;

	public static int getMode() { return _mode; }
	public static int getLastActivityIdent() { return _lastActivityIdent; }

	public static void setMode(int mode, int activityIdent) {
		_mode = mode;
		_lastActivityIdent = activityIdent;
	}
}
