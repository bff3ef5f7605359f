package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Base of the requests about one item. A null item is sent as -128.
 */
public abstract class RequestItemCommand extends Command
{
	public EquipmentItem Item;

	protected RequestItemCommand(byte command, EquipmentItem item)
	{
		super(command);
		Item = item;
	}

	protected RequestItemCommand(byte command, ByteBuffer buffer)
	{
		super(command);
		Item = EquipmentItem.instantiate(buffer);
	}

	@Override
	public void write(ByteBuffer buffer)
	{
		if (Item == null)
			buffer.put((byte)-128);
		else
			Item.write(buffer);
	}
}
