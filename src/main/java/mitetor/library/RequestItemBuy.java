package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Requests buying an item from the entity (star port) with the given ID, with Credits or
 * BlackDollars.
 */
public class RequestItemBuy extends RequestItemCommand
{
	public final int EntityID;
	public final boolean BlackDollars;

	public RequestItemBuy(EquipmentItem item, int entityID, boolean blackDollars)
	{
		super((byte)30, item);
		EntityID = entityID;
		BlackDollars = blackDollars;
	}

	protected RequestItemBuy(ByteBuffer buffer)
	{
		super((byte)30, buffer);
		EntityID = buffer.getInt();
		BlackDollars = buffer.get() == 127;
	}

	@Override
	public void write(ByteBuffer buffer)
	{
		super.write(buffer);
		buffer.putInt(EntityID);
		buffer.put(BlackDollars ? (byte)127 : (byte)-128);
	}
}
