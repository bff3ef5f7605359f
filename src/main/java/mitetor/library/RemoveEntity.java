/*
 * Tells clients that an entity left the sector; the buffer constructor reads ID, RemoveType and
 * MoveDirection in the order write puts them.
 */
package mitetor.library;

import java.nio.ByteBuffer;

/**
 * An entity left the sector. MoveDirection is -128 when it did not move away.
 */
public class RemoveEntity extends Command
{
	/**
	 * fill reuses this single instance, so its fields hold only the latest call's values.
	 */
	private static final RemoveEntity _command = new RemoveEntity();

	public int ID;
	public byte RemoveType;
	public byte MoveDirection;

	protected RemoveEntity(ByteBuffer buffer)
	{
		super((byte)-86);
		ID = buffer.getInt();
		RemoveType = buffer.get();
		MoveDirection = buffer.get();
	}

	protected RemoveEntity()
	{
		super((byte)-86);
	}

	@Override
	public void write(ByteBuffer buffer)
	{
		buffer.putInt(ID);
		buffer.put(RemoveType);
		buffer.put(MoveDirection);
	}

	public static final CommandData fill(int id, byte removeType, byte moveDirection)
	{
		_command.ID = id;
		_command.RemoveType = removeType;
		_command.MoveDirection = moveDirection;
		// 10 covers the id byte plus 4 + 1 + 1 payload bytes.
		return new CommandData(10, _command);
	}
}
