package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Requests moving an item of the garrison of the sector to the ship.
 */
public class RequestItemRemoveFromGarrison extends RequestItemCommand
{
	public RequestItemRemoveFromGarrison(EquipmentItem item)
	{
		super((byte)35, item);
	}

	protected RequestItemRemoveFromGarrison(ByteBuffer buffer)
	{
		super((byte)35, buffer);
	}
}
