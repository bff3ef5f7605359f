package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Requests looting the cargo entity with the given ID.
 */
public class RequestLoot extends Command
{
	public final int EntityID;

	public RequestLoot(int entityID)
	{
		super((byte)13);
		EntityID = entityID;
	}

	protected RequestLoot(ByteBuffer buffer)
	{
		super((byte)13);
		EntityID = buffer.getInt();
	}

	@Override
	public void write(ByteBuffer buffer)
	{
		buffer.putInt(EntityID);
	}
}
