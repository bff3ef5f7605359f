/*
 * Holds one account's name, which AccountManager reads and writes.
 */
package mitetor;

public class Account {
	public final String Name;

	public Account(String name) {
		Name = name;
	}
}
