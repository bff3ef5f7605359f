package mitetor;

import android.util.SparseArray;

import mitetor.library.Command;
import mitetor.library.Direction;
import mitetor.library.SectorClass;
import mitetor.library.Settings;
import mitetor.library.UpdateSector;

/**
 * Represents the state of a Sector in a specific Universe.
 */
public class ClientSector
{
	/**
	 * Values shared by Status and Visibility.
	 */
	public static final byte UNEXPLORED = 0, ENCOUNTERED = 1, EXPLORED = 2;

	public final byte X, Y, Universe, Class;
	/**
	 * One flag per direction 0..7, indexed by the codes getDirection returns.
	 */
	public boolean[] Links = new boolean[8];
	public byte Status, Visibility;
	/**
	 * Volatile, so a write on one thread is seen by others without locking.
	 */
	public volatile boolean IsInCourse;
	private final SparseArray<ClientPlayer> _players = new SparseArray<ClientPlayer>();
	public ClientCorp Corporation;
	public ClientAlliance Alliance;
	public byte ResourceNodeClass;
	public boolean HasStarPort;
	public int StatusTimeMS;

	/**
	 * Construct a Sector.
	 *
	 * @param universe The universe ID.
	 * @param x The location X.
	 * @param y The location Y.
	 */
	public ClientSector(final byte universe, final byte x, final byte y)
	{
		Universe = universe;
		X = x;
		Y = y;
		Class = SectorClass.getClass(Universe, X, Y);
	}

	/**
	 * Get the list of players in the sector.
	 *
	 * @return The list.
	 */
	public final SparseArray<ClientPlayer> getPlayers()
	{
		return _players;
	}

	/**
	 * Does the sector have any players?
	 *
	 * @return True if any, false otherwise.
	 */
	public final boolean hasPlayers()
	{
		return (_players.size() > 0);
	}

	/**
	 * Add the player to the sector.
	 *
	 * @param player The player to add.
	 */
	public final void addPlayer(final ClientPlayer player)
	{
		// A player is in at most one sector, so moving here first removes it from the old one.
		if (player.Location != null && player.Location != this)
		{
			player.Location.removePlayer(player);
		}
		player.Location = this;
		_players.put(player.ID, player);
	}

	/**
	 * Remove the player from the sector.
	 *
	 * @param player The player to remove.
	 */
	public final void removePlayer(final ClientPlayer player)
	{
		// Location is cleared only if it still points here, so removal from a stale sector does
		// not undo a newer move.
		if (player.Location == this)
		{
			player.Location = null;
		}
		_players.delete(player.ID);
	}

	/**
	 * Reset the sector.
	 */
	public final void clear()
	{
		for (int i = 0; i < Links.length; i++)
		{
			Links[i] = false;
		}
		Status = UNEXPLORED;
		Visibility = UNEXPLORED;
		IsInCourse = false;
		if (_players.size() > 0)
		{
			_players.clear();
		}
		Corporation = null;
		Alliance = null;
		ResourceNodeClass = -128;
		HasStarPort = false;
		StatusTimeMS = 0;
	}

	/**
	 * Update the sector.
	 *
	 * @param command The command to update with.
	 */
	public final void update(final UpdateSector command)
	{
		Visibility = EXPLORED;
		Status = command.Status;
		StatusTimeMS = command.StatusTimeMS;
		ResourceNodeClass = command.NodeClass;
		HasStarPort = command.HasStarPort;
		// Links is replaced rather than filled. The loop below needs the converted array to hold
		// at least 8 entries.
		Links = Command.convertToBits(command.LinkConfig);
		for (byte dir = 0; dir < 8; dir++)
		{
			if (Links[dir])
			{
				ClientSector target = Game.getSectorInDirection(this, dir);
				if (target != null)
				{
					// A linked neighbour becomes ENCOUNTERED, but an EXPLORED neighbour is never
					// lowered.
					if (target.Visibility == UNEXPLORED)
					{
						target.Visibility = ENCOUNTERED;
					}
					// Links are kept symmetric. The neighbour gets the reverse link even before it
					// is explored itself.
					target.Links[Direction.inverse(dir)] = true;
				}
			}
		}
	}

	/**
	 * Are these two sectors connected?
	 *
	 * @param target The other sector.
	 * @return True if so, false otherwise.
	 */
	public final boolean isConnected(final ClientSector target)
	{
		return isConnected(this, target);
	}

	/**
	 * What is the direction from this sector to an adjacent target.
	 *
	 * @param target The target sector.
	 * @return The direction.
	 */
	public final byte getDirection(final ClientSector target)
	{
		return getDirection(this, target);
	}

	/**
	 * Is this sector Sol?
	 *
	 * @return True if so, false otherwise.
	 */
	public final boolean isSol()
	{
		// Checks universe 0 at stored SolX/SolY (39/39), which toString shows as "Sector 40 / 40".
		return (Universe == 0 && X == Settings.SolX && Y == Settings.SolY);
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder(100);
		toString(sb);
		return sb.toString();
	}

	public void toString(StringBuilder sb)
	{
		sb.append(Universe == 0 ? "Sector " : "Rift Sector ");
		// Coordinates are stored zero-based and shown one-based.
		sb.append(Integer.toString(X + 1));
		sb.append(" / ");
		sb.append(Integer.toString(Y + 1));
	}

	/**
	 * Are two sectors connected?
	 *
	 * @param source The source sector.
	 * @param target The target sector.
	 * @return True if so, false otherwise.
	 */
	public static final boolean isConnected(final ClientSector source, final ClientSector target)
	{
		// Compares X and Y only, ignoring Universe.
		if (source.X == target.X && source.Y == target.Y)
		{
			return false;
		}
		// Only sectors at most one step away on both axes count as adjacent. Any farther target
		// returns false before getDirection is used.
		if (Math.abs(source.X - target.X) > 1 || Math.abs(source.Y - target.Y) > 1)
		{
			return false;
		}
		byte direction = getDirection(source, target);
		return source.Links[direction];
	}

	/**
	 * What is the direction from this source to an adjacent target.
	 *
	 * @param source The source sector.
	 * @param target The target sector.
	 * @return The direction, or -128 if both are the same sector.
	 */
	public static final byte getDirection(final ClientSector source, final ClientSector target)
	{
		// Directions run clockwise with smaller Y as up: 0 up-left, 1 up, 2 up-right, 3 right, 4
		// down-right, 5 down, 6 down-left, 7 left. For example, (5,5) to (6,4) gives 2.
		if (source.X == target.X)
		{
			if (source.Y == target.Y)
			{
				// -128 cannot index Links. isConnected rules out the same sector before calling
				// this.
				return (byte) -128;
			}
			return (source.Y > target.Y ? (byte) 1 : (byte) 5);
		}
		else if (source.X < target.X)
		{
			if (source.Y == target.Y)
			{
				return (byte) 3;
			}
			return (source.Y > target.Y ? (byte) 2 : (byte) 4);
		}
		if (source.Y == target.Y)
		{
			return (byte) 7;
		}
		return (source.Y > target.Y ? (byte) 0 : (byte) 6);
	}
}
