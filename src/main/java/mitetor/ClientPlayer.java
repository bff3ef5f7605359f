package mitetor;

import mitetor.library.UpdatePlayer;
import mitetor.library.UpdatePlayerLocation;
import mitetor.library.UpdatePlayerStatus;

/**
 * Ordered by name, ignoring case.
 */
public class ClientPlayer implements Comparable<ClientPlayer>
{
	public final int ID;
	public String Name = "Unknown?";
	public ClientCorp Corp;
	public byte CorpRank;
	public boolean Online;
	public boolean Hardcore;
	public ClientSector Location;

	/**
	 * Construct a ClientPlayer.
	 *
	 * @param playerID The player ID.
	 */
	public ClientPlayer(final int playerID)
	{
		ID = playerID;
	}

	/**
	 * Update the player with its name and hardcore status.
	 *
	 * @param command The command to update with.
	 */
	public final void set(final UpdatePlayer command)
	{
		Name = command.Name;
		Hardcore = command.Hardcore;
	}

	/**
	 * Update the player with its status.
	 *
	 * @param command The command to update with.
	 */
	public final void set(final UpdatePlayerStatus command)
	{
		Online = command.Online;
		CorpRank = command.CorpRank;
		Corp = Game.State.getCorp(command.CorpID);
		// Going offline removes the player from its sector, which also sets Location to null.
		if (!Online && Location != null)
		{
			Location.removePlayer(this);
		}
	}

	/**
	 * Update the player with its sector location.
	 *
	 * @param command The command to update with.
	 */
	public final void set(final UpdatePlayerLocation command)
	{
		ClientSector location = Game.getSector(command.Universe, command.X, command.Y);
		// addPlayer removes the player from any previous sector first. An unknown sector (null)
		// just removes the player from where it was.
		if (location != null)
		{
			location.addPlayer(this);
		}
		else if (Location != null)
		{
			Location.removePlayer(this);
		}
	}

	/**
	 * Get the Relationship of this player to another player.
	 *
	 * @param otherPlayer The other player (must exist).
	 * @return 2 for myself, 3 for an ally, 4 for an enemy, 1 if not applicable.
	 */
	public final byte getRelationship(final ClientPlayer otherPlayer)
	{
		// otherPlayer must not be null. The result is SELF for self, ALLY for the same corp or a
		// shared non-null alliance, ENEMY for any other corp, and NONE when either player has no corp.
		if (otherPlayer == this)
		{
			return RelationshipType.SELF;
		}
		if (Corp != null && otherPlayer.Corp != null)
		{
			return (otherPlayer.Corp == Corp || (otherPlayer.Corp.Alliance != null && otherPlayer.Corp.Alliance == Corp.Alliance) ? RelationshipType.ALLY : RelationshipType.ENEMY);
		}
		return RelationshipType.NONE;
	}

	@Override
	public int compareTo(ClientPlayer that)
	{
		// Throws if either Name is null, since set() copies command.Name without a check.
		return this.Name.compareToIgnoreCase(that.Name);
	}
}
