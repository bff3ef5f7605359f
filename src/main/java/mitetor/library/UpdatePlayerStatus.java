/*
 * Carries a player's online state and corporation membership: int player ID, short corp ID, a flag
 * byte (127 online, -128 offline) and a byte corp rank, 8 bytes in all.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdatePlayerStatus extends Command {

	protected UpdatePlayerStatus(ByteBuffer buffer)
	{
		super(COMMAND_ID);
		
		this.ID = buffer.getInt();
		this.CorpID = buffer.getShort();
		// Only 127 decodes as online; every other byte means offline.
		this.Online = buffer.get() == 127;
		this.CorpRank = buffer.get();
	}
	
	protected UpdatePlayerStatus()
	{
		super(COMMAND_ID);
	}
	
	@Override
	public final void write(ByteBuffer buffer) {
		buffer.putInt(this.ID);
		buffer.putShort(this.CorpID);
		buffer.put(this.Online ? (byte)127 : (byte)-128);
		buffer.put(this.CorpRank);
	}
	
	private static final byte COMMAND_ID = -103;
	private static final UpdatePlayerStatus _command = new UpdatePlayerStatus();
	
	public int ID;
	public short CorpID;
	public boolean Online;
	public byte CorpRank;
	
	/**
	 * Fills a UpdatePlayerStatus object.
	 * @param realPlayerId
	 * @param realCorpId
	 * @param online
	 * @param corpRank
	 * @return Command object that represents this data.
	 */
	public final static CommandData fill(int realPlayerId, short realCorpId, boolean online, byte corpRank) {
		// Sets the shared static instance that every fill call reuses and hands to CommandData.
		_command.ID = realPlayerId;
		_command.CorpID = realCorpId;
		_command.Online = online;
		_command.CorpRank = corpRank;
		return new CommandData(20, _command);
	}
	
}
