/*
 * Carries one entity's ID and its equipment list as a command. The buffer constructor reads the
 * ID, a count byte and that many items, and write emits them in the same order. fill reuses one
 * shared instance to build the CommandData.
 */
package mitetor.library;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * The inventory of one entity: a count byte, then the items.
 */
public class UpdateEntityInventory extends Command
{
	private static final UpdateEntityInventory _command = new UpdateEntityInventory();

	public int ID;
	public ArrayList<EquipmentItem> Inventory;

	protected UpdateEntityInventory(ByteBuffer buffer)
	{
		super((byte)-84);
		ID = buffer.getInt();
		final int count = buffer.get();
		Inventory = new ArrayList<EquipmentItem>(count);
		for (int i = 0; i < count; i++)
		{
			final EquipmentItem item = EquipmentItem.instantiate(buffer);
			// Items the factory returns as null are dropped, so Inventory can hold fewer entries
			// than the count read.
			if (item != null)
				Inventory.add(item);
		}
	}

	protected UpdateEntityInventory()
	{
		super((byte)-84);
	}

	@Override
	public void write(ByteBuffer buffer)
	{
		buffer.putInt(ID);
		buffer.put((byte)Inventory.size());
		for (EquipmentItem item : Inventory)
			item.write(buffer);
	}

	public static final CommandData fill(int id, ArrayList<EquipmentItem> inventory)
	{
		_command.ID = id;
		_command.Inventory = inventory;
		// Each call overwrites the one shared instance. The length grows by 10 per item, so three
		// items give 36.
		return new CommandData(6 + inventory.size() * 10, _command);
	}
}
