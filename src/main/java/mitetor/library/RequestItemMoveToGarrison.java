package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Requests moving an item of the ship into the garrison of the sector. The item is set once it is
 * picked.
 */
public class RequestItemMoveToGarrison extends RequestItemCommand
{
	public RequestItemMoveToGarrison()
	{
		super((byte)34, (EquipmentItem)null);
	}

	protected RequestItemMoveToGarrison(ByteBuffer buffer)
	{
		super((byte)34, buffer);
	}
}
