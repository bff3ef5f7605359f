/*
 * Models a resource-node entity whose one class byte combines a material and a size, writes that
 * byte after the base entity fields, and derives names and size steps from it. Codes 0 to 19 come
 * in groups of four per material (rock, metal, radioactive, ice, dark matter), with size rising
 * inside each group, so code / 4 gives the material group and code % 4 the size. For example, 13
 * is group 3, size 1: a medium ice asteroid. upgrade, downgrade and isSameClass all depend on this
 * layout.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class AsteroidEntity extends Entity {

	/**
	 * Class code in the layout above; upgrade and downgrade change it in place, and write sends
	 * whatever value it holds.
	 */
	public byte Class;
	
	public static final byte SMALL_ROCK = 0;
	public static final byte MEDIUM_ROCK = 1;
	public static final byte LARGE_ROCK = 2;
	public static final byte VERYLARGE_ROCK = 3;
	public static final byte SMALL_METAL = 4;
	public static final byte MEDIUM_METAL = 5;
	public static final byte LARGE_METAL = 6;
	public static final byte VERYLARGE_METAL = 7;
	public static final byte SMALL_RADIOACTIVE = 8;
	public static final byte MEDIUM_RADIOACTIVE = 9;
	public static final byte LARGE_RADIOACTIVE = 10;
	public static final byte VERYLARGE_RADIOACTIVE = 11;
	public static final byte SMALL_ICE = 12;
	public static final byte MEDIUM_ICE = 13;
	public static final byte LARGE_ICE = 14;
	public static final byte VERYLARGE_ICE = 15;
	public static final byte SMALL_DARKMATTER = 16;
	public static final byte MEDIUM_DARKMATTER = 17;
	public static final byte LARGE_DARKMATTER = 18;
	public static final byte VERYLARGE_DARKMATTER = 19;
	
	/**
	 * Gives the material name only, so codes 0 through 3 all give "Rock Asteroid"; any code
	 * outside 0 to 19 gives "ERR".
	 */
	public static final String getName(byte clazz) {
		switch (clazz) {
		default:
			return "ERR";
		case SMALL_ROCK:
		case MEDIUM_ROCK:
		case LARGE_ROCK:
		case VERYLARGE_ROCK:
			return "Rock Asteroid";
		case SMALL_METAL:
		case MEDIUM_METAL:
		case LARGE_METAL:
		case VERYLARGE_METAL:
			return "Metallic Asteroid";
		case SMALL_RADIOACTIVE:
		case MEDIUM_RADIOACTIVE:
		case LARGE_RADIOACTIVE:
		case VERYLARGE_RADIOACTIVE:
			return "Radioactive Asteroid";
		case SMALL_ICE:
		case MEDIUM_ICE:
		case LARGE_ICE:
		case VERYLARGE_ICE:
			return "Ice Asteroid";
		case SMALL_DARKMATTER:
		case MEDIUM_DARKMATTER:
		case LARGE_DARKMATTER:
		case VERYLARGE_DARKMATTER:
			return "Black Asteroid";
		}
	}
	
	/**
	 * Gives only the size word, so codes with the same value modulo 4 share a result: 2, 6 and 14
	 * all give "Large". Codes outside 0 to 19 give "ERR".
	 */
	public static final String getSubName(byte clazz) {
		switch (clazz) {
		default:
			return "ERR";
		case SMALL_ROCK:
		case SMALL_METAL:
		case SMALL_RADIOACTIVE:
		case SMALL_ICE:
		case SMALL_DARKMATTER:
			return "Small";
		case MEDIUM_ROCK:
		case MEDIUM_METAL:
		case MEDIUM_RADIOACTIVE:
		case MEDIUM_ICE:
		case MEDIUM_DARKMATTER:
			return "Medium";
		case LARGE_ROCK:
		case LARGE_METAL:
		case LARGE_RADIOACTIVE:
		case LARGE_ICE:
		case LARGE_DARKMATTER:
			return "Large";
		case VERYLARGE_ROCK:
		case VERYLARGE_METAL:
		case VERYLARGE_RADIOACTIVE:
		case VERYLARGE_ICE:
		case VERYLARGE_DARKMATTER:
			return "Very Large";
		}
	}
	
	public AsteroidEntity(final int id, final byte resourceNodeClass) {
		super(Entity.RESOURCE_NODE, id);
		Class = resourceNodeClass;
	}
	
	/**
	 * Reads the base entity fields and then the class byte, the same order write uses, so the two
	 * methods must change together.
	 */
	public AsteroidEntity(final ByteBuffer input) {
		super(Entity.RESOURCE_NODE, input);
		Class = input.get();
	}
	
	@Override
	public final void write(final ByteBuffer output, final boolean isSave, final int playerContextId) {
		super.write(output, isSave, playerContextId);
		output.put(Class);
	}
	
	@Override
	public final String getName() { return getName(Class); }
	
	/**
	 * Adds 1 to move one size up within the same material, so LARGE_METAL 6 becomes
	 * VERYLARGE_METAL 7 and the method returns true. A very large code stays unchanged and returns
	 * false, which keeps it from stepping into the next material's small code.
	 */
	public final boolean upgrade() {
		switch (Class) {
		default:
			Class++;
			return true;
		case VERYLARGE_ROCK:
		case VERYLARGE_METAL:
		case VERYLARGE_RADIOACTIVE:
		case VERYLARGE_ICE:
		case VERYLARGE_DARKMATTER:
			return false;
		}
	}
	
	/**
	 * Mirror of upgrade: it subtracts 1 and returns true, but a small code returns false so that
	 * SMALL_METAL 4 never becomes VERYLARGE_ROCK 3.
	 */
	public final boolean downgrade() {
		switch (Class) {
		default:
			Class--;
			return true;
		case SMALL_ROCK:
		case SMALL_METAL:
		case SMALL_RADIOACTIVE:
		case SMALL_ICE:
		case SMALL_DARKMATTER:
			return false;
		}
	}
	
	/**
	 * True when both nodes share a material whatever their size, such as SMALL_ROCK against
	 * VERYLARGE_ROCK; false when testNode's code lies outside 0 to 19.
	 */
	public final boolean isSameClass(final AsteroidEntity testNode) {
		switch (testNode.Class) {
		default:
			return false;
		case SMALL_ROCK:
		case MEDIUM_ROCK:
		case LARGE_ROCK:
		case VERYLARGE_ROCK:
			switch (Class) {
			default:
				return false;
			case SMALL_ROCK:
			case MEDIUM_ROCK:
			case LARGE_ROCK:
			case VERYLARGE_ROCK:
				return true;
			}
		case SMALL_METAL:
		case MEDIUM_METAL:
		case LARGE_METAL:
		case VERYLARGE_METAL:
			switch (Class) {
			default:
				return false;
			case SMALL_METAL:
			case MEDIUM_METAL:
			case LARGE_METAL:
			case VERYLARGE_METAL:
				return true;
			}
		case SMALL_RADIOACTIVE:
		case MEDIUM_RADIOACTIVE:
		case LARGE_RADIOACTIVE:
		case VERYLARGE_RADIOACTIVE:
			switch (Class) {
			default:
				return false;
			case SMALL_RADIOACTIVE:
			case MEDIUM_RADIOACTIVE:
			case LARGE_RADIOACTIVE:
			case VERYLARGE_RADIOACTIVE:
				return true;
			}
		case SMALL_ICE:
		case MEDIUM_ICE:
		case LARGE_ICE:
		case VERYLARGE_ICE:
			switch (Class) {
			default:
				return false;
			case SMALL_ICE:
			case MEDIUM_ICE:
			case LARGE_ICE:
			case VERYLARGE_ICE:
				return true;
			}
		case SMALL_DARKMATTER:
		case MEDIUM_DARKMATTER:
		case LARGE_DARKMATTER:
		case VERYLARGE_DARKMATTER:
			switch (Class) {
			default:
				return false;
			case SMALL_DARKMATTER:
			case MEDIUM_DARKMATTER:
			case LARGE_DARKMATTER:
			case VERYLARGE_DARKMATTER:
				return true;
			}
		}
	}
	
}
