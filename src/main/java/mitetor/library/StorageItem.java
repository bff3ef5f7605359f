/*
 * Describes a storage equipment item by its Class (hold, bay or pod) and BaseEP, written after the
 * base equipment fields. Value, EP cost, capacity, name, icon and item ID all derive from BaseEP
 * and Rarity. equalsEquipment matches only another StorageItem that has the same Class and BaseEP.
 */
package mitetor.library;

public class StorageItem extends EquipmentItem {
	public static final byte CARGO_HOLD = 40;
	public static final byte CARGO_BAY = 41;
	public static final byte STORAGE_POD = 42;

	public final byte Class;
	public byte BaseEP;

	/**
	 * baseEP is narrowed to a byte.
	 */
	public StorageItem(byte storageClass, int baseEP, byte itemRarity, int durability) {
		super(EquipmentItem.STORAGE, itemRarity, durability);

		Class = storageClass;
		BaseEP = (byte)baseEP;
	}

	protected StorageItem(java.nio.ByteBuffer input) {
		super(EquipmentItem.STORAGE, input);
		Class = input.get();
		// The read order matches write: Class, then BaseEP.
		BaseEP = input.get();
	}

	@Override
	protected boolean equalsEquipment(EquipmentItem item) {
		if(item instanceof StorageItem) {
			StorageItem test = (StorageItem)item;
			return test.Class == Class && test.BaseEP == BaseEP;
		}
		return false;
	}

	@Override
	public final void write(java.nio.ByteBuffer output) {
		super.write(output);
		output.put(Class);
		output.put(BaseEP);
	}

	@Override
	public final int getMaxCreditValue() {
		switch(Rarity) {
		case ItemRarity.COMMON:
			// Common: 1000 plus 50 per BaseEP, so BaseEP 4 gives 1200.
			return 1000 + BaseEP * 50;
		default:
			// Rarity 2 with BaseEP 4 gives 2000*8 + 4*100*2 = 16800.
			return (2000 * Rarity * Rarity * Rarity) + (BaseEP * 100 * Rarity);
		}
	}

	@Override
	public int getEPCost() {
		// Each rarity step lowers the cost: BaseEP 4 at rarity 2 costs 3, and anything below zero
		// becomes 0.
		int epCost = BaseEP - Rarity + 1;
		if(epCost <= 0) epCost = 0;
		return epCost;
	}

	@Override
	public final void appendName(StringBuilder sb) {
		sb.append(getClassName(Class));
		sb.append(" ");
		// BaseEP indexes NUMERALS, which holds entries 0 to 100.
		sb.append(StringUtility.NUMERALS[BaseEP]);
	}

	@Override
	public final void appendSubTitle(StringBuilder sb) {
		sb.append(ItemRarity.getName(Rarity));
		sb.append(" Storage");
	}

	@Override
	public final void appendDescription(StringBuilder sb) {}

	@Override
	public String getIconTag() {
		return StringUtility.NUMERALS[BaseEP] + "\n" + (Class == CARGO_HOLD ? "HOLD" : Class == CARGO_BAY ? "BAY" : Class == STORAGE_POD ? "POD" : "ERR?");
	}

	/**
	 * Each BaseEP adds 5 and each rarity step above 1 adds 2 more.
	 */
	@Override
	public int getResourceCapacity() {
		// BaseEP 4 at rarity 3 gives 20 + 4 = 24.
		return 5 * BaseEP + 2 * (Rarity - 1);
	}

	public static final String getClassName(byte storageClass) {
		switch(storageClass) {
		case CARGO_HOLD:
			return "Cargo Hold";
		case CARGO_BAY:
			return "Cargo Bay";
		case STORAGE_POD:
			return "Storage Pod";
		default:
			return "Unknown?";
		}
	}

	@Override
	public int getItemID() {
		// Packs the fields into decimal places: Rarity in the ones, BaseEP from the thousands,
		// Class from the hundred-thousands and Type from the hundred-millions.
		return (Type * 100000000) + Rarity + (Class * 100000) + (BaseEP * 1000);
	}
}
