/*
 * Holds one static string, LastAccount, and no dialog code.
 */
package mitetor;

public final class MainMenuDialog {
	public static String LastAccount;
}
