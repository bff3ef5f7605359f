/*
 * Models a harvester piece of equipment whose class byte and inherited rarity set the figures it
 * reports: energy-point cost, credit value, harvest capacity and speed, and a set of combat and
 * utility bonuses. The class codes it recognises fall into four tiers: 0 with 11–21, 1 with 31–41,
 * 2 with 51–61, and 3 with 71–81. The tier sets the base figures, and the last digit of the
 * two-digit codes picks which bonuses the item grants, each growing with rarity. The class byte is
 * written after the base fields and read back from the same position by the buffer constructor,
 * and display text comes from HarvesterClass and ItemRarity names.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class HarvesterItem extends EquipmentItem
{
	/**
	 * Harvester class code, fixed once constructed and serialized as one byte after the base
	 * equipment fields.
	 */
	public final byte Class;

	public HarvesterItem(byte harvesterClass, byte itemRarity, int durability)
	{
		super(EquipmentItem.HARVESTER, itemRarity, durability);
		Class = harvesterClass;
	}

	/**
	 * Reads the base fields first and then the class byte, which is the order write uses; reading
	 * in any other order would shift every later field.
	 */
	protected HarvesterItem(ByteBuffer input)
	{
		super(EquipmentItem.HARVESTER, input);
		Class = input.get();
	}

	/**
	 * Matches only another HarvesterItem with the same class code; any other equipment subtype
	 * gives false.
	 */
	@Override
	protected boolean equalsEquipment(EquipmentItem item)
	{
		boolean result = false;
		if (item instanceof HarvesterItem)
		{
			HarvesterItem test = (HarvesterItem)item;
			if (test.Class == Class)
				result = true;
		}
		return result;
	}

	@Override
	public final void write(ByteBuffer output)
	{
		super.write(output);
		output.put(Class);
	}

	/**
	 * Cost falls as rarity rises and goes up by one per tier. Tier 0 costs 2 at Common or
	 * Uncommon, 1 at Rare or Ultra-Rare and 0 from Legendary up. Tier 3 runs 5, 4, 3, 2 across the
	 * same bands. Example: class 33 at Uncommon takes the default branch and costs 3. Class codes
	 * outside the four tiers cost 0.
	 */
	@Override
	public int getEPCost()
	{
		int epCost = 0;
		switch(Class) {
			case 0:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
				switch (Rarity) {
					case ItemRarity.RARE: case ItemRarity.ULTRA_RARE:
						epCost = 1;
						break;
					case ItemRarity.LEGENDARY: case ItemRarity.PRECURSOR: case ItemRarity.ULTIMATE:
						epCost = 0;
						break;
					default:
						epCost = 2;
						break;
				}
				break;
			case 1:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
				switch (Rarity) {
					case ItemRarity.RARE: case ItemRarity.ULTRA_RARE:
						epCost = 2;
						break;
					case ItemRarity.LEGENDARY: case ItemRarity.PRECURSOR:
						epCost = 1;
						break;
					case ItemRarity.ULTIMATE:
						epCost = 0;
						break;
					default:
						epCost = 3;
						break;
				}
				break;
			case 2:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 61:
				switch (Rarity) {
					case ItemRarity.RARE: case ItemRarity.ULTRA_RARE:
						epCost = 3;
						break;
					case ItemRarity.LEGENDARY: case ItemRarity.PRECURSOR:
						epCost = 2;
						break;
					case ItemRarity.ULTIMATE:
						epCost = 1;
						break;
					default:
						epCost = 4;
						break;
				}
				break;
			case 3:
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 80:
			case 81:
				switch (Rarity) {
					case ItemRarity.RARE: case ItemRarity.ULTRA_RARE:
						epCost = 4;
						break;
					case ItemRarity.LEGENDARY: case ItemRarity.PRECURSOR:
						epCost = 3;
						break;
					case ItemRarity.ULTIMATE:
						epCost = 2;
						break;
					default:
						epCost = 5;
						break;
				}
				break;
		}
		return epCost;
	}

	/**
	 * Common gets a fixed value that is half the tier multiplier. Other rarities get rarity cubed
	 * times the multiplier: 3600 for tier 0 and any unrecognised class, then 3800, 4000 and 4400.
	 * Example: class 52 at Rare (3) gives 27 × 4000 = 108000. The largest case, Ultimate (7) in
	 * tier 3, gives 343 × 4400 = 1509200, well within int range.
	 */
	@Override
	public final int getMaxCreditValue()
	{
		int creditValue;
		switch(Class) {
			case 1:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
				switch (Rarity) {
					case ItemRarity.COMMON: creditValue = 1900; break;
					default: creditValue = Rarity * Rarity * Rarity * 3800; break;
				}
				break;
			case 2:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 61:
				switch (Rarity) {
					case ItemRarity.COMMON: creditValue = 2000; break;
					default: creditValue = Rarity * Rarity * Rarity * 4000; break;
				}
				break;
			case 3:
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 80:
			case 81:
				switch (Rarity) {
					case ItemRarity.COMMON: creditValue = 2200; break;
					default: creditValue = Rarity * Rarity * Rarity * 4400; break;
				}
				break;
			default:
				switch (Rarity) {
					case ItemRarity.COMMON: creditValue = 1800; break;
					default: creditValue = Rarity * Rarity * Rarity * 3600; break;
				}
				break;
		}

		return creditValue;
	}

	@Override
	public final void appendName(StringBuilder text)
	{
		text.append(HarvesterClass.getName(Class));
	}

	@Override
	public final void appendSubTitle(StringBuilder text)
	{
		text.append(ItemRarity.getName(Rarity));
		text.append(" Harvester");
	}

	@Override
	public final void appendDescription(StringBuilder text)
	{
		// Speed is shown in whole seconds because of integer division; Rare gives 70000 ms and
		// prints as "70s".
		text.append(getHarvestCapacity());
		text.append(" Harvest Capacity\n");
		text.append(getHarvestSpeedMS()/1000);
		text.append("s Harvest Speed");
	}

	@Override
	public String getIconTag() { return HarvesterClass.getIconTag(Class); }

	/**
	 * Depends only on rarity and falls 5000 ms per step, from 80000 ms at Common to 50000 ms at
	 * Ultimate.
	 */
	public final int getHarvestSpeedMS()
	{
		return 85000 - Rarity * 5000;
	}

	/**
	 * Tier 0 holds 2, and each tier adds one up to 5 in tier 3; unrecognised classes hold 1.
	 */
	public final int getHarvestCapacity()
	{
		int capacity;
		switch (Class) {
			case 0:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
				capacity = 2;
				break;
			case 1:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
				capacity = 3;
				break;
			case 2:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 61:
				capacity = 4;
				break;
			case 3:
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 80:
			case 81:
				capacity = 5;
				break;
			default:
				capacity = 1;
				break;
		}
		return capacity;
	}

	/**
	 * Only classes 12, 32, 52 and 72 carry resource capacity. Math.round rounds halves up, so
	 * class 32 at Rare gives 3 × 1.5 = 4.5, which becomes 5.
	 */
	@Override
	public int getResourceCapacity()
	{
		int capacity;
		switch(Class) {
			case 12:
				capacity = Rarity;
				break;
			case 32:
				capacity = Math.round(Rarity * 1.5f);
				break;
			case 52:
				capacity = Rarity * 2;
				break;
			case 72:
				capacity = Math.round(Rarity * 2.5f);
				break;
			default:
				capacity = 0;
				break;
		}
		return capacity;
	}

	/**
	 * The value is negative, so it shortens movement time. Classes ending in 4 get the larger cut
	 * and those ending in 8 a smaller one; class 54 at Ultra-Rare (4) gives −1000 ms.
	 */
	@Override
	public int getMoveSpeedMSAdjust()
	{
		int adjust;
		switch (Class) {
			case 14:
				adjust = Rarity * (-150);
				break;
			case 18:
				adjust = Rarity * (-50);
				break;
			case 34:
				adjust = Rarity * (-200);
				break;
			case 38:
				adjust = Rarity * (-75);
				break;
			case 54:
				adjust = Rarity * (-250);
				break;
			case 58:
				adjust = Rarity * (-115);
				break;
			case 74:
				adjust = Rarity * (-300);
				break;
			case 78:
				adjust = Rarity * (-145);
				break;
			default:
				adjust = 0;
				break;
		}
		return adjust;
	}

	/**
	 * Only classes ending in 2 or 5 repair metal, with the per-rarity rate growing by tier; class
	 * 55 at Legendary gives 5 × 0.02 = 0.1.
	 */
	@Override
	public float getMetalRepairMod()
	{
		float mod;
		switch (Class) {
			case 12:
				mod = Rarity * 0.004f;
				break;
			case 15:
				mod = Rarity * 0.01f;
				break;
			case 32:
				mod = Rarity * 0.006f;
				break;
			case 35:
				mod = Rarity * 0.015f;
				break;
			case 52:
				mod = Rarity * 0.01f;
				break;
			case 55:
				mod = Rarity * 0.02f;
				break;
			case 72:
				mod = Rarity * (0.013f);
				break;
			case 75:
				mod = Rarity * (0.0286f);
				break;
			default:
				mod = 0;
				break;
		}
		return mod;
	}

	/**
	 * Classes ending in 9 divide rarity by a shrinking tier divisor; class 19 at Ultra-Rare gives
	 * 4 / 200 = 0.02.
	 */
	@Override
	public float getOutgoingDamageMod()
	{
		float mod;
		switch (Class) {
			case 19:
				mod = Rarity / 200f;
				break;
			case 39:
				mod = Rarity / 130f;
				break;
			case 59:
				mod = Rarity / 93f;
				break;
			case 79:
				mod = Rarity / 76f;
				break;
			default:
				mod = 0;
				break;
		}
		return mod;
	}

	/**
	 * Only the base classes 0–3 grant XP: 0.01 per tier step plus 0.01 per rarity. Example: class
	 * 2 at Rare gives 0.03 + 0.03 = 0.06.
	 */
	@Override
	public float getXpMod()
	{
		float mod;
		switch (Class) {
			case 0:
				mod = 0.01f + (Rarity * 0.01f);
				break;
			case 1:
				mod = 0.02f + (Rarity * 0.01f);
				break;
			case 2:
				mod = 0.03f + (Rarity * 0.01f);
				break;
			case 3:
				mod = 0.04f + (Rarity * 0.01f);
				break;
			default:
				mod = 0;
				break;
		}
		return mod;
	}

	/**
	 * Classes ending in 3 add hull in proportion to rarity; class 73 at Rare adds 429.
	 */
	@Override
	public int getMaxHullBonus()
	{
		int bonus;
		switch (Class) {
			case 13:
				bonus = Rarity * (75);
				break;
			case 33:
				bonus = Rarity * (85);
				break;
			case 53:
				bonus = Rarity * (100);
				break;
			case 73:
				bonus = Rarity * (143);
				break;
			default:
				bonus = 0;
				break;
		}
		return bonus;
	}

	@Override
	public float getCriticalDamageMod()
	{
		float mod;
		switch (Class) {
			case 16:
				mod = Rarity * 0.015f;
				break;
			case 36:
				mod = Rarity * (0.02f);
				break;
			case 56:
				mod = Rarity * (0.025f);
				break;
			case 76:
				mod = Rarity * (0.035f);
				break;
			default:
				mod = 0;
				break;
		}
		return mod;
	}

	/**
	 * Classes ending in 1 in tiers 11–71 scale crit chance by 1, 1.5, 2 or 2.5 per rarity step.
	 */
	@Override
	public float getCriticalChance()
	{
		float chance;
		switch (Class) {
			case 11:
				chance = Rarity * 1f;
				break;
			case 31:
				chance = Rarity * (1.5f);
				break;
			case 51:
				chance = Rarity * (2f);
				break;
			case 71:
				chance = Rarity * (2.5f);
				break;
			default:
				chance = 0;
				break;
		}
		return chance;
	}

	/**
	 * Base classes 0–3 multiply rarity by a per-tier factor. Classes 18, 38 and 58 divide rarity
	 * instead, while 78 multiplies it by 1. Example: class 58 at Legendary gives 5 / 1.2 ≈ 4.17.
	 */
	@Override
	public float getEvasionChance()
	{
		float chance;
		switch (Class) {
			case 0:
				chance = Rarity * 1f;
				break;
			case 1:
				chance = Rarity * (1.5f);
				break;
			case 2:
				chance = Rarity * (2f);
				break;
			case 3:
				chance = Rarity * (2.5f);
				break;
			case 18:
				chance = Rarity / 2f;
				break;
			case 38:
				chance = Rarity / 1.6f;
				break;
			case 58:
				chance = Rarity / 1.2f;
				break;
			case 78:
				chance = Rarity * 1f;
				break;
			default:
				chance = 0;
				break;
		}
		return chance;
	}

	/**
	 * Classes ending in 8 get splash chance as well as the movement and evasion bonuses above.
	 */
	@Override
	public float getSplashChance()
	{
		float chance;
		switch (Class) {
			case 18:
				chance = Rarity * 1.5f;
				break;
			case 38:
				chance = Rarity * 2f;
				break;
			case 58:
				chance = Rarity * (2.5f);
				break;
			case 78:
				chance = Rarity * 3f;
				break;
			default:
				chance = 0;
				break;
		}
		return chance;
	}

	/**
	 * Classes 21, 41, 61 and 81 share their last digit with classes 11, 31, 51 and 71 but grant
	 * grapple chance instead.
	 */
	@Override
	public float getGrappleChance()
	{
		float chance;
		switch (Class) {
			case 21:
				chance = Rarity * 1f;
				break;
			case 41:
				chance = Rarity * (1.5f);
				break;
			case 61:
				chance = Rarity * (2f);
				break;
			case 81:
				chance = Rarity * (2.75f);
				break;
			default:
				chance = 0;
				break;
		}
		return chance;
	}

	/**
	 * Classes ending in 0 divide rarity, except class 80, which multiplies it by 1.2.
	 */
	@Override
	public float getStunChance()
	{
		float chance;
		switch (Class) {
			case 20:
				chance = Rarity / 1.3f;
				break;
			case 40:
				chance = Rarity / 1.2f;
				break;
			case 60:
				chance = Rarity / 1.1f;
				break;
			case 80:
				chance = Rarity * 1.2f;
				break;
			default:
				chance = 0;
				break;
		}
		return chance;
	}

	@Override
	public float getHitChance()
	{
		float chance;
		switch (Class) {
			case 17:
				chance = Rarity * 1.5f;
				break;
			case 37:
				chance = Rarity * (2f);
				break;
			case 57:
				chance = Rarity * (2.6f);
				break;
			case 77:
				chance = Rarity * (3.3f);
				break;
			default:
				chance = 0;
				break;
		}
		return chance;
	}

	/**
	 * Each resist method adds a tier base of 5, 6, 8 or 11 to rarity, and a few classes add 1.5 or
	 * 2 per rarity instead. Example: class 71 at Rare gives 11 + 4.5 = 15.5.
	 */
	@Override
	public float getStunResist()
	{
		float resist;
		switch (Class) {
			case 12:
			case 16:
			case 20:
				resist = 5f + Rarity;
				break;
			case 33:
				resist = 6f + (Rarity * 1.5f);
				break;
			case 37:
			case 41:
				resist = 6f + Rarity;
				break;
			case 54:
			case 58:
				resist = 8f + Rarity;
				break;
			case 71:
				resist = 11f + (Rarity * 1.5f);
				break;
			case 75:
			case 79:
				resist = 11f + Rarity;
				break;
			default:
				resist = 0;
				break;
		}
		return resist;
	}

	@Override
	public float getGrappleResist()
	{
		float resist;
		switch (Class) {
			case 13:
				resist = 5f + (Rarity * 1.5f);
				break;
			case 17:
			case 21:
				resist = 5f + Rarity;
				break;
			case 34:
			case 38:
				resist = 6f + Rarity;
				break;
			case 51:
			case 55:
			case 59:
				resist = 8f + Rarity;
				break;
			case 72:
			case 76:
			case 80:
				resist = 11f + Rarity;
				break;
			default:
				resist = 0;
				break;
		}
		return resist;
	}

	@Override
	public float getCriticalResist()
	{
		float resist;
		switch (Class) {
			case 14:
			case 18:
				resist = 5f + Rarity;
				break;
			case 31:
			case 35:
			case 39:
				resist = 6f + Rarity;
				break;
			case 52:
			case 56:
			case 60:
				resist = 8f + Rarity;
				break;
			case 73:
				resist = 11f + (Rarity * 2f);
				break;
			case 77:
			case 81:
				resist = 11f + Rarity;
				break;
			default:
				resist = 0;
				break;
		}
		return resist;
	}

	@Override
	public float getSplashResist()
	{
		float resist;
		switch (Class) {
			case 11:
			case 15:
			case 19:
				resist = 5f + Rarity;
				break;
			case 32:
			case 36:
			case 40:
				resist = 6f + Rarity;
				break;
			case 53:
				resist = 8f + (Rarity * 2f);
				break;
			case 57:
			case 61:
				resist = 8f + Rarity;
				break;
			case 74:
				resist = 11f + (Rarity * 2f);
				break;
			case 78:
				resist = 11f + Rarity;
				break;
			default:
				resist = 0;
				break;
		}
		return resist;
	}

	/**
	 * Packs the fields into decimal positions: type in the hundred-millions, class in the
	 * hundred-thousands and rarity in the units. Class 52 at Rare gives Type × 100000000 +
	 * 5200003. A byte class is at most 127, so Class × 100000 stays below 100000000 and cannot
	 * reach the type digits.
	 */
	@Override
	public int getItemID()
	{
		return Type * 100000000 + Rarity + Class * 100000;
	}
}
