/*
 * Carries one amount between a source and a target entity; the buffer constructor reads the fields
 * in the same order write puts them.
 */
package mitetor.library;

import java.nio.ByteBuffer;

/**
 * An amount dealt by one entity to another. Type 5 is a repair.
 */
public class AttackEvent extends Command
{
	/**
	 * fill reuses this single instance, so each call overwrites the last one's fields; the
	 * returned CommandData has already copied the bytes.
	 */
	private static final AttackEvent _command = new AttackEvent();

	public int SourceID;
	public int TargetID;
	public int Amount;
	public byte Type;

	protected AttackEvent(ByteBuffer buffer)
	{
		super((byte)-80);
		SourceID = buffer.getInt();
		TargetID = buffer.getInt();
		Amount = buffer.getInt();
		Type = buffer.get();
	}

	protected AttackEvent()
	{
		super((byte)-80);
	}

	@Override
	public void write(ByteBuffer buffer)
	{
		buffer.putInt(SourceID);
		buffer.putInt(TargetID);
		buffer.putInt(Amount);
		buffer.put(Type);
	}

	public static final CommandData fill(int sourceId, int targetId, int amount, byte type)
	{
		_command.SourceID = sourceId;
		_command.TargetID = targetId;
		_command.Amount = amount;
		_command.Type = type;
		// 16 is the starting buffer size: a 1-byte id plus a 4+4+4+1 = 13-byte payload.
		return new CommandData(16, _command);
	}
}
