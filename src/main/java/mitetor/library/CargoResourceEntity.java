/*
 * Entity carrying a resource class byte and a short Count, written as 1 byte then 2 bytes after
 * the base fields and read in the same order. The class is fixed once built while Count stays
 * mutable, and the name comes from ResourceClass.getName.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class CargoResourceEntity extends Entity {
	
	public final byte Class;
	public short Count;
	
	public CargoResourceEntity(final int id, final byte resourceClass, final short count) {
		super(Entity.CARGO_RESOURCE, id);
		Class = resourceClass;
		Count = count;
	}
	
	public CargoResourceEntity(final ByteBuffer input) {
		super(Entity.CARGO_RESOURCE, input);
		Class = input.get();
		Count = input.getShort();
	}
	
	@Override
	public final void write(final ByteBuffer output, final boolean isSave, final int playerContextId) {
		super.write(output, isSave, playerContextId);
		output.put(Class);
		output.putShort(Count);
	}
	
	@Override
	public final String getName() { return ResourceClass.getName(Class); }

}
