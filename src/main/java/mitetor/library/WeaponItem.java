/*
 * Models a weapon-type equipment item that adds two bytes to the base item: a weapon class code
 * and a base EP level. Items are built either from explicit values or by reading a ByteBuffer. The
 * ByteBuffer constructor and write() handle the base fields first and then these two bytes in the
 * same order, so the two must stay in step. Each stat getter switches on Class to pick a
 * per-rarity multiplier, and classes a getter does not list get zero. The text methods fill a
 * caller-supplied StringBuilder.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class WeaponItem extends EquipmentItem
{
	/**
	 * Weapon class code that every per-class table below switches on; it is final, so it is fixed
	 * at construction.
	 */
	public final byte Class;
	/**
	 * Stored as a signed byte; appendName and getIconTag use it as an index into
	 * StringUtility.NUMERALS, so it must be non-negative and within that array.
	 */
	public byte BaseEP;
	
	public WeaponItem(byte weaponClass, int baseEp, byte itemRarity, int durability)
	{
		super(EquipmentItem.WEAPON, itemRarity, durability);
		
		Class = weaponClass;
		// The narrowing cast keeps only the low 8 bits, so an int of 200 is stored as -56.
		BaseEP = (byte)baseEp;
	}
	
	protected WeaponItem(ByteBuffer input)
	{
		// The superclass reads its own fields from the buffer first, and only then are the two
		// weapon bytes read below.
		super(EquipmentItem.WEAPON, input);
		
		// Read order (Class, then BaseEP) must match the put order in write().
		Class = input.get();
		BaseEP = input.get();
	}
	
	/**
	 * Compares only the two weapon-specific bytes; any item that is not a WeaponItem is unequal.
	 */
	protected boolean equalsEquipment(EquipmentItem item)
	{
		if(item instanceof WeaponItem)
		{
			WeaponItem test = (WeaponItem)item;
			
			return test.Class == Class && test.BaseEP == BaseEP;
		}
		
		return false;
	}
	
	public final void write(ByteBuffer output)
	{
		// Base fields go out first, mirroring the ByteBuffer constructor, which reads them back in
		// the same sequence.
		super.write(output);
		
		output.put(Class);
		output.put(BaseEP);
	}

	/**
	 * Classes 70 to 87 use larger constants (2400 and 4800) than all other classes (1600 and
	 * 3200). Non-common values grow with the cube of Rarity: for class 10, a non-common Rarity of
	 * 2 and BaseEP 5, the result is 3200*8 + 5*100*2 = 26600.
	 */
	public final int getMaxCreditValue()
	{
		switch(Class)
		{
			case 70:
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
			case 82:
			case 83:
			case 84:
			case 85:
			case 86:
			case 87:
				switch(Rarity)
				{
					case ItemRarity.COMMON:
						return 2400 + BaseEP * 50;
						
					default:
						return 4800 * Rarity * Rarity * Rarity + BaseEP * 100 * Rarity;
				}
				
			default:
				switch(Rarity)
				{
					case ItemRarity.COMMON:
						return 1600 + BaseEP * 50;
						
					default:
						return 3200 * Rarity * Rarity * Rarity + BaseEP * 100 * Rarity;
				}
		}
	}
	
	/**
	 * For BaseEP 3 and Rarity 2 the cost is 2; for BaseEP 1 and Rarity 4 the raw value is -2,
	 * which is clamped to 0.
	 */
	public int getEPCost()
	{
		int cost = BaseEP - Rarity + 1;
		
		if(cost <= 0)
			cost = 0;
		
		return cost;
	}
	
	public final void appendName(StringBuilder sb)
	{		
		sb.append(WeaponClass.getName(Class));
		sb.append(" ");
		sb.append(StringUtility.NUMERALS[BaseEP]);
	}
	
	public final void appendSubTitle(StringBuilder sb)
	{		
		sb.append(ItemRarity.getName(Rarity));
		sb.append(" Weapon");
	}	
	
	/**
	 * Maximum damage is shown as twice the minimum, and the minimum comes from CombatHelper using
	 * BaseEP and this class's attack interval.
	 */
	public final void appendDescription(StringBuilder sb)
	{
		final int atkSpeed = getAttackSpeedMS();
		final int minDmg = CombatHelper.getPlayerMinDamage(BaseEP, atkSpeed);
		
		sb.append(Integer.toString(minDmg));
		sb.append(" to ");
		sb.append(Integer.toString(minDmg * 2));
		sb.append(" Damage / ");
		// Integer division gives whole seconds; the table values are exact multiples of 1000,
		// while the unlisted-class fallback of Integer.MAX_VALUE shows as 2147483.
		sb.append(Integer.toString(atkSpeed / 1000));
		sb.append(" Seconds");
		
		// Only faction-0 classes get the extra repair line, and its percentage is the raw Rarity
		// value.
		if(WeaponClass.getFaction(Class) == 0)
		{
			sb.append("\n");
			sb.append("Repairs ");
			sb.append(Rarity);
			sb.append("% of Max Hull / 30 Seconds");
		}
	}
	
	/**
	 * The numeral for BaseEP sits on the first line and the class icon tag on the second.
	 */
	public String getIconTag()
	{
		return StringUtility.NUMERALS[BaseEP] + "\n" + WeaponClass.getIconTag(Class);
	}
	
	/**
	 * Returns the attack interval in milliseconds. Classes 35 to 43 step up by 1000 each, from
	 * 8000 to 16000, and unlisted classes return Integer.MAX_VALUE.
	 */
	public final int getAttackSpeedMS()
	{	
		switch(Class)
		{
			case 0:
			case 4:
			case 18:
			case 32:
			case 52:
			case 72:
			case 77:
				return 5000;
			
			case 1:
			case 11:
			case 31:
			case 51:
			case 55:
			case 71:
			case 79:
				return 4000;
			
			case 2:
			case 14:
			case 34:
			case 54:
			case 59:
			case 74:
			case 76:
				return 7000;
				
			case 3:
			case 20:
			case 44:
			case 61:
			case 64:
			case 80:
			case 81:
				return 17000;
			
			case 5:
			case 10:
			case 16:
			case 30:
			case 56:
			case 70:
			case 78:
				return 3000;
			
			case 6:
			case 22:
			case 26:
			case 46:
			case 66:
			case 83:
			case 86:
				return 19000;
				
			case 13:
			case 17:
			case 33:
			case 53:
			case 58:
			case 73:
			case 75:
				return 6000;
				
			case 21:
			case 25:
			case 45:
			case 60:
			case 65:
			case 84:
			case 85:
				return 18000;
				
			case 23:
			case 27:
			case 47:
			case 63:
			case 67:
			case 82:
			case 87:
				return 20000;
			
			case 35:
				return 8000;
			
			case 36:
				return 9000;
			
			case 37:
				return 10000;
			
			case 38:
				return 11000;
			
			case 39:
				return 12000;
			
			case 40:
				return 13000;
			
			case 41:
				return 14000;
			
			case 42:
				return 15000;
			
			case 43:
				return 16000;
			
			default:
				return Integer.MAX_VALUE;
		}
	}
	
	/**
	 * Listed classes add a flat 1 whatever the rarity.
	 */
	public int getEPBonus()
	{
		switch(Class)
		{
			case 11:
			case 13:
			case 20:
			case 26:
			case 71:
			case 72:
			case 75:
			case 76:
			case 79:
			case 80:
			case 83:
			case 84:
			case 87:
				return 1;
		}
		
		return 0;
	}
	
	/**
	 * Capacity scales linearly with Rarity; class 13 at Rarity 3 gives 6.
	 */
	public int getResourceCapacity()
	{
		switch(Class)
		{
			case 13:
				return Rarity * 2;
				
			case 30:
			case 32:
			case 34:
			case 36:
			case 38:
			case 40:
			case 42:
			case 44:
			case 46:
				return Rarity * 3;
				
			case 37:
				return Rarity;
		}
	
		return 0;
	}
	
	/**
	 * Negative values shorten the move interval: class 20 at Rarity 3 gives -900 ms.
	 */
	public int getMoveSpeedMSAdjust()
	{
		switch(Class)
		{
			case 20:
				return Rarity * -300;
				
			case 21:
				return Rarity * -100;
			
			case 41:
			case 70:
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
			case 82:
			case 83:
			case 84:
			case 85:
			case 86:
			case 87:
				return Rarity * -200;
		}
		
		return 0;
	}
	
	/**
	 * Returned as a fraction, not a percent: class 30 at Rarity 4 gives 0.12.
	 */
	public float getMetalRepairMod() //% added
	{
		switch(Class)
		{
			case 25:
				return Rarity * .01f;
				
			case 30:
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
			case 42:
				return Rarity * .03f;
				
			case 41:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
				return Rarity * .035f;
		}
		
		return 0;
	}
	
	/**
	 * The first group only gains above Rarity 3, so Rarity 5 gives (5-3)*0.02 = 0.04 and Rarity 3
	 * or lower gives 0.
	 */
	public float getOutgoingDamageMod() //% added
	{
		switch(Class)
		{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 10:
			case 17:
			case 18:
			case 20:
			case 21:
			case 22:
			case 23:
			case 25:
			case 26:
			case 27:
			case 51:
				return Rarity > 3 ? (Rarity - 3) * .02f : 0;
				
			case 6:
			case 60:
			case 61:
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:
			case 73:
			case 76:
				return Rarity * .01f;
				
			case 14:
				return Rarity * .015f;
				
			case 70:
			case 74:
			case 75:
			case 77:
			case 79:
				return Rarity * .005f;
				
			case 71:
			case 72:
			case 78:
				return Rarity * .003f;
			
			case 80:
			case 81:
			case 82:
			case 83:
			case 84:
			case 85:
			case 86:
			case 87:
				return Rarity * .012f;
		}
		
		return 0;
	}
	
	/**
	 * Fractional bonus; class 37 at Rarity 2 gives 0.03.
	 */
	public float getXpMod() //% added
	{
		switch(Class)
		{
			case 32:
			case 33:
			case 36:
			case 41:
			case 44:
			case 45:
				return Rarity * .01f;
				
			case 37:
			case 40:
				return Rarity * .015f;
		}
		
		return 0;
	}
	
	/**
	 * The (Rarity - 2) groups give 0 at Rarity 2 and a negative bonus at Rarity 1, for example -75
	 * for class 30.
	 */
	public int getMaxHullBonus()
	{
		switch(Class)
		{
			case 17:
				return Rarity * 50;
				
			case 30:
			case 31:
			case 34:
			case 38:
				return (Rarity - 2) * 75;
				
			case 35:
			case 39:
			case 42:
			case 43:
			case 46:
			case 47:
				return (Rarity - 2) * 100;
		}
		
		return 0;
	}
	
	/**
	 * Fractional modifier per rarity level; class 83 uses 0.025 per level.
	 */
	public float getCriticalDamageMod()
	{
		switch(Class)
		{
			case 6:
			case 51:
			case 54:
			case 59:
			case 60:
			case 63:
			case 65:
			case 66:
			case 80:
			case 86:
				return Rarity * .01f;
		
			case 10:
			case 27:
			case 71:
			case 73:
			case 75:
			case 77:
			case 79:
				return Rarity * .02f;
		
			case 52:
			case 55:
			case 58:
			case 61:
			case 64:
			case 67:
			case 81:
			case 85:
			case 87:
				return Rarity * .03f;
				
			case 83:
				return Rarity * .025f;
		}
		
		return 0;
	}
	
	/**
	 * Unlike the fractional modifiers above, chances here use whole units per rarity level; class
	 * 83 gets only 0.5 per level.
	 */
	public float getCriticalChance()
	{
		switch(Class)
		{
			case 0:
			case 13:
			case 14:
			case 17:
			case 21:
			case 22:
			case 23:
			case 27:
			case 70:
			case 72:
			case 74:
			case 76:
			case 78:
			case 80:
			case 86:
				return Rarity * 2;
				
			case 1:
			case 2:
			case 4:
			case 5:
			case 6:
			case 16:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 58:
			case 59:
			case 60:
			case 61:
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:
				return Rarity;
		
			case 82:
				return Rarity * 3;
			
			case 83:
				return Rarity * .5f;
				
			case 84:
				return Rarity * 2.5f;
		}
		
		return 0;
	}
	
	public float getEvasionChance()
	{
		switch(Class)
		{
			case 11:
			case 31:
			case 33:
			case 47:
				return Rarity * 1.5f;
				
			case 13:
			case 16:
			case 18:
			case 21:
			case 23:
			case 26:
			case 37:
			case 39:
			case 43:
			case 45:
				return Rarity * 2;
		
			case 35:
			case 41:
				return Rarity * 3;
		}
		
		return 0;
	}
	
	/**
	 * Class 56 has the highest rate at 6 per rarity level.
	 */
	public float getSplashChance()
	{
		switch(Class)
		{
			case 2:
				return Rarity;
		
			case 3:
			case 55:
			case 59:
			case 61:
				return Rarity * 2;
			
			case 4:
				return Rarity * 5;
				
			case 5:
			case 6:
			case 51:
			case 52:
			case 53:
			case 54:
			case 58:
			case 60:
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:
				return Rarity * 4;
				
			case 56:
				return Rarity * 6;
		}
		
		return 0;
	}
	
	/**
	 * Class 23 gives 4 per level, so Rarity 3 yields 12.
	 */
	public float getGrappleChance()
	{
		switch(Class)
		{
			case 23:
				return Rarity * 4;
				
			case 52:
			case 54:
			case 58:
			case 79:
				return Rarity;
		
			case 60:
			case 64:
			case 66:
				return Rarity * 3;
		}
		
		return 0;
	}
	
	/**
	 * Class 25 triples the per-level rate.
	 */
	public float getStunChance()
	{
		switch(Class)
		{
			case 25:
				return Rarity * 3;
				
			case 53:
			case 55:
			case 59:
			case 65:
			case 67:
			case 70:
			case 73:
			case 74:
			case 77:
			case 78:
			case 81:
			case 82:
			case 85:
			case 86:
				return Rarity;
				
			case 61:
				return Rarity * 2;
		}
		
		return 0;
	}
	
	/**
	 * Only class 18 lengthens stuns, by one second per rarity level.
	 */
	public int getStunDurationMSAdjust()
	{
		switch(Class)
		{
			case 18:
				return Rarity * 1000;
		}
		
		return 0;
	}
	
	/**
	 * Classes 20 and 26 have the steepest rate at 5 per level.
	 */
	public float getHitChance()
	{
		switch(Class)
		{
			case 0:
			case 11:
			case 13:
			case 14:
			case 16:
			case 56:
			case 71:
			case 72:
			case 74:
			case 75:
			case 77:
			case 78:
				return Rarity * 2;
		
			case 1:
			case 17:
			case 53:
			case 54:
			case 59:
				return Rarity * 1.5f;
				
			case 2:
			case 18:
				return Rarity * 2.5f;
		
			case 3:
			case 10:
			case 21:
			case 22:
			case 23:
			case 25:
			case 27:
			case 63:
			case 65:
				return Rarity * 3.5f;
				
			case 4:
			case 5:
			case 76:
				return Rarity;
		
			case 6:
			case 60:
			case 61:
			case 64:
			case 66:
			case 67:
			case 81:
				return Rarity * 3;
		
			case 20:
			case 26:
				return Rarity * 5;
		
			case 80:
			case 82:
			case 83:
			case 84:
			case 85:
			case 86:
			case 87:
				return Rarity * 4;
		}
		
		return 0;
	}
	
	/**
	 * Three tiers of 1, 2 or 3 per rarity level.
	 */
	public float getStunResist()
	{
		switch(Class)
		{
			case 18:
			case 20:
			case 31:
			case 34:
			case 40:
			case 42:
			case 45:
			case 65:
				return Rarity * 2;
				
			case 25:
			case 37:
			case 43:
			case 46:
			case 61:
			case 63:
				return Rarity * 3;
				
			case 30:
			case 33:
			case 36:
			case 39:
				return Rarity;
		}
		
		return 0;
	}
	
	/**
	 * Class 47 alone uses 4 per level.
	 */
	public float getGrappleResist()
	{
		switch(Class)
		{
			case 6:
			case 35:
			case 38:
			case 44:
				return Rarity * 3;
				
			case 30:
			case 33:
			case 36:
			case 39:
			case 42:
				return Rarity;
				
			case 32:
			case 41:
			case 45:
				return Rarity * 2;
				
			case 47:
				return Rarity * 4;
		}
		
		return 0;
	}
	
	/**
	 * Class 14 gives 4 per level, and the others listed give 2.
	 */
	public float getCriticalResist()
	{
		switch(Class)
		{
			case 14:
				return Rarity * 4;
				
			case 16:
			case 39:
			case 45:
				return Rarity * 2;
		}
		
		return 0;
	}
	
	/**
	 * Only classes 11 and 22 give splash resistance.
	 */
	public float getSplashResist()
	{
		switch(Class)
		{
			case 11:
			case 22:
				return Rarity * 2;
		}
		
		return 0;
	}
	
	/**
	 * Packs the fields in decimal positions: Type 1, Class 12, BaseEP 5 and Rarity 3 give
	 * 100000000 + 1200000 + 5000 + 3 = 101205003. The positions stay separate only while Rarity is
	 * below 1000, BaseEP is from 0 to 99 and Class is from 0 to 999.
	 */
	public int getItemID()
	{
		return Type * 100000000 + Rarity + Class * 100000 + BaseEP * 1000;
	}
}
