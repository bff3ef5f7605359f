/*
 * Holds the display details of one server, set field by field or parsed from one string.
 */
package mitetor;

public class ServerStatus
{
	public String Name, Launch, Rules, Players;
	public boolean Open;
	public final byte ID;

	public ServerStatus(byte id)
	{
		ID = id;
	}

	public void Set(String name, String launch, String rules, String players, boolean open)
	{
		Name = name;
		Launch = launch;
		Rules = rules;
		Players = players;
		Open = open;
	}

	public void Set(String info)
	{
		// Expects at least five '%'-separated parts, or indexing throws. Open is true only for
		// "true" in any letter case.
		String[] parts = info.trim().split("%");
		Name = parts[0];
		Launch = parts[1];
		Rules = parts[2];
		Players = parts[3];
		Open = parts[4].equalsIgnoreCase("true");
	}
}
