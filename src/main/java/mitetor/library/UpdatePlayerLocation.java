/*
 * Reports a player's sector as an int player ID and a byte X. Y and Universe follow only when X is
 * non-negative, and a negative X means no location.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdatePlayerLocation extends Command {

	protected UpdatePlayerLocation(ByteBuffer buffer)
	{
		super(COMMAND_ID);
		
		this.PlayerID = buffer.getInt();
		this.X = buffer.get();
		if(this.X >= 0)
		{
			this.Y = buffer.get();
			this.Universe = buffer.get();
		}
		else
		{
			// Y and Universe are absent from the buffer in this case, so they are filled with
			// -128.
			this.Y = -128;
			this.Universe = -128;
		}
	}
	
	protected UpdatePlayerLocation()
	{
		super(COMMAND_ID);
	}
	
	@Override
	public final void write(ByteBuffer buffer) {
		buffer.putInt(this.PlayerID);
		buffer.put(this.X);
		if(this.X >= 0)
		{
			buffer.put(this.Y);
			buffer.put(this.Universe);
		}
	}
	
	private static final byte COMMAND_ID = -104;
	private static final UpdatePlayerLocation _command = new UpdatePlayerLocation();
	
	public int PlayerID;
	public byte X;
	public byte Y;
	public byte Universe;
	
	/**
	 * Fills a UpdatePlayerLocation object.
	 * @param playerId Player ID.
	 * @param location Sector location, or null (sent as X = -128).
	 * @return Command object that represents this data.
	 */
	public final static CommandData fill(int playerId, Sector location) {
		_command.PlayerID = playerId;
		if (location != null) {
			_command.X = location.X;
			_command.Y = location.Y;
			// Universe 2 or above is capped to 1, so 3 is sent as 1. Negative values pass through.
			if (location.Universe >= 2) {
				_command.Universe = (byte) 1;
			}
			else {
				_command.Universe = location.Universe;
			}
		}
		else {
			// Y and Universe keep values from an earlier call, but write skips them because X is
			// negative.
			_command.X = -128;
		}
		return new CommandData(10, _command);
	}
}
