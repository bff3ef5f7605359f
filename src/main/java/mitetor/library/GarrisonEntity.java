/*
 * Models a corporation's garrison as a combat entity and reads and writes its Level and item list
 * after the base entity fields. Most stats derive from getEntityEPValue: Level 5 gives 30 + 10 =
 * 40 EP and 400 * 40 = 16000 max hull. Other stats are fixed: no stun or grapple chance, a
 * critical damage modifier of 0.1, resists of 9.999999E06 for stun, grapple and splash, and a
 * critical resist of 100.
 */
package mitetor.library;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * A corporation's garrison, entity type 16. Its stats grow with Level.
 */
public class GarrisonEntity extends PlayerCombatEntity {
	public byte Level;
	public ArrayList<EquipmentItem> Inventory = new ArrayList<EquipmentItem>();

	public GarrisonEntity(final int id) {
		super(Entity.GARRISON, id);
	}

	/**
	 * Level, then a count byte and the items, after the base fields. Null items are dropped.
	 */
	public GarrisonEntity(final ByteBuffer buffer) {
		super(Entity.GARRISON, buffer);
		Level = buffer.get();
		// The count byte is signed, so a value above 127 reads as negative and loads no items.
		final int count = buffer.get();
		for (int i = 0; i < count; i++) {
			final EquipmentItem item = EquipmentItem.instantiate(buffer);
			if (item != null) Inventory.add(item);
		}
	}

	@Override
	public void write(final ByteBuffer buffer, final boolean isSave, final int observingPlayerID) {
		super.write(buffer, isSave, observingPlayerID);
		buffer.put(Level);
		while (Inventory.size() > 100) Inventory.remove(Inventory.size() - 1);
		buffer.put((byte) Inventory.size());
		for (EquipmentItem item : Inventory) item.write(buffer);
	}

	@Override
	public String getName() {
		// Level indexes NUMERALS, which covers 0 to 100; Level 3 gives "Garrison III".
		return "Garrison " + StringUtility.NUMERALS[Level];
	}

	@Override
	public boolean isDefenseUnit() {
		return true;
	}

	@Override
	public final boolean isNpcImmune() {
		return true;
	}

	@Override
	public int getEntityEPValue() {
		return 30 + 2 * Level;
	}

	@Override
	public int getMaxHull() {
		return 400 * getEntityEPValue();
	}

	@Override
	public int getAttackSpeedMS() {
		// A fixed 10-second interval, which getMinimumDamage also uses.
		return 10000;
	}

	@Override
	public int getMinimumDamage() {
		return CombatHelper.getPlayerMinDamage(getEntityEPValue(), getAttackSpeedMS());
	}

	@Override
	public float getStunChance() {
		return 0f;
	}

	@Override
	public int getStunDurationMSAdjust() {
		return 0;
	}

	@Override
	public float getGrappleChance() {
		return 0f;
	}

	@Override
	public float getCriticalDamageMod() {
		return 0.1f;
	}

	@Override
	public float getCriticalChance() {
		// The chances scale per level: Level 5 gives 20 critical, 15 splash, 10 evasion and 15
		// hit.
		return 4f * Level;
	}

	@Override
	public float getSplashChance() {
		return 3f * Level;
	}

	@Override
	public float getEvasionChance() {
		return 2f * Level;
	}

	@Override
	public float getHitChance() {
		return 3f * Level;
	}

	@Override
	public float getStunResist() {
		return 9.999999E06f;
	}

	@Override
	public float getGrappleResist() {
		return 9.999999E06f;
	}

	@Override
	public float getCriticalResist() {
		return 100f;
	}

	@Override
	public float getSplashResist() {
		return 9.999999E06f;
	}
}
