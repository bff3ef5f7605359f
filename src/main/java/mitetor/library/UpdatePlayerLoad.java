/*
 * Carries the player's own player ID and ship ID as two ints, written and read in that order.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdatePlayerLoad extends Command {

	protected UpdatePlayerLoad(ByteBuffer buffer)
	{
		super(COMMAND_ID);
		
		// Read order matches write: player ID first, then ship ID.
		this.MyPlayerID = buffer.getInt();
		this.MyShipID = buffer.getInt();
	}
	
	protected UpdatePlayerLoad()
	{
		super(COMMAND_ID);
	}
	
	@Override
	public void write(ByteBuffer buffer) {
		buffer.putInt(this.MyPlayerID);
		buffer.putInt(this.MyShipID);
	}
	
	private static final byte COMMAND_ID = -108;
	private static final UpdatePlayerLoad _command = new UpdatePlayerLoad();
	public int MyPlayerID;
	public int MyShipID;
	
	/**
	 * Fills a UpdatePlayerLoad command.
	 * @param myPlayerId
	 * @param myShipId
	 * @return Command object that represents this data.
	 */
	public final static CommandData fill(int myPlayerId, int myShipId) {
		// Writes into the single static instance shared by all fill calls before wrapping it in
		// CommandData.
		_command.MyPlayerID = myPlayerId;
		_command.MyShipID = myShipId;
		return new CommandData(10, _command);
	}
	
}
