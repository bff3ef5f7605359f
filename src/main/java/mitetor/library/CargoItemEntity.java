/*
 * Entity wrapping one EquipmentItem: the item's own serialized form follows the base entity
 * fields, EquipmentItem.instantiate rebuilds it on read, and the entity takes its name from the
 * item.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class CargoItemEntity extends Entity {
	
	public final EquipmentItem Item;
	
	public CargoItemEntity(final int id, final EquipmentItem item) {
		super(Entity.CARGO_ITEM, id);
		Item = item;
	}
	
	public CargoItemEntity(final ByteBuffer input) {
		super(Entity.CARGO_ITEM, input);
		Item = EquipmentItem.instantiate(input);
	}
	
	@Override
	public final void write(final ByteBuffer output, final boolean isSave, final int playerContextId) {
		super.write(output, isSave, playerContextId);
		Item.write(output);
	}
	
	@Override
	public final String getName() { return Item.getName(); }
	
}
