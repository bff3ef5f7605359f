/*
 * Models a piece of ship equipment: a shared base of type, rarity, durability and two binding
 * flags, which subclasses extend with their own stats, name text and credit value. Items
 * round-trip through a ByteBuffer. write puts the type byte first, and instantiate reads that byte
 * to pick the subclass whose constructor takes the remaining bytes. Prices, the level requirement
 * and repair rules derive from rarity, durability and type, and the BattleRoyale flag overrides
 * most of them. Stat getters default to zero and feed appendProsAndCons, which turns each nonzero
 * stat into one line of tooltip text.
 */
package mitetor.library;

import java.nio.ByteBuffer;
import java.util.Objects;

public abstract class EquipmentItem {
		
	/**
	 * Type codes. write stores one as the first serialized byte, and instantiate and the BD cost
	 * methods switch on it; a new type must be added to each of those switches.
	 */
	public static final byte WEAPON = 1;
	public static final byte ARMOR = 2;
	public static final byte STORAGE = 3;
	public static final byte HARVESTER = 4;
	public static final byte ENGINE = 5;
	public static final byte COMPUTER = 6;
	public static final byte SPECIAL = 7;
	
	/**
	 * When true, value and cost methods return fixed results instead of computing them: BD costs
	 * become Integer.MAX_VALUE, credit and sell value 1, deconstruct reward 0 and required level
	 * 1.
	 */
	public boolean BattleRoyale;
	public final byte Type;
	public byte Rarity;	
	/**
	 * Percentage of condition. It scales getActualCreditValue and gates repair, theft warnings and
	 * the NO REPAIR line.
	 */
	public byte Durability;	
	private boolean _noDrop;
	private boolean _bindOnEquip;
	
	public boolean  
	getNoDrop() {
		return _noDrop;
	}
	
	/**
	 * Keeps the rule that the two flags are never both true, so setting no-drop clears
	 * bind-on-equip. Clearing no-drop does not bring bind-on-equip back.
	 */
	public void  
	setNoDrop(boolean value) {
		_noDrop = value;
		if(_noDrop)
			_bindOnEquip = false;
	}
	
	public boolean  
	getBindOnEquip() {
		return _bindOnEquip;
	}
	
	public void  
	setBindOnEquip(boolean value) {
		// A request to bind is ignored while no-drop is set. write depends on this, because it
		// omits the bind byte for no-drop items.
		_bindOnEquip = value && !_noDrop;
	}
	
	protected EquipmentItem(byte type, byte rarity, int durbility) { 
		Type = type;
		Rarity = rarity;
		// The int is narrowed to a byte, so values above 127 wrap to negatives.
		Durability = (byte)durbility;
	}	
		
	/**
	 * The type byte is not read here. The caller has already consumed it, as instantiate does, and
	 * passes it in. The byte order must mirror write.
	 */
	protected EquipmentItem(byte type, ByteBuffer input) { 		
		
		// Flags are stored as 127 when set; bind-on-equip is only present when not no-drop
		
		Type = type;
		Rarity = input.get();
		Durability = input.get();
		_noDrop = input.get() == 127;
		if(_noDrop)
			_bindOnEquip = false;
		else
			_bindOnEquip = input.get() == 127;
	}
	
	public abstract int 
	getItemID();
	
	public abstract String 
	getIconTag();
	
	public abstract void 
	appendName(StringBuilder sb);
	
	public abstract void 
	appendSubTitle(StringBuilder sb);

	public abstract void 
	appendDescription(StringBuilder sb);
	
	public abstract int 
	getEPCost();
	
	public abstract int 
	getMaxCreditValue();	
	
	protected abstract boolean 
	equalsEquipment(EquipmentItem item);
	
	@Override
	public final boolean 
	equals(Object obj) {		
		// Subclasses cannot override equals. They add their own fields through equalsEquipment,
		// which runs only after every base field matches.
		if(!(obj instanceof EquipmentItem))
			return false;
		
		final EquipmentItem ei = (EquipmentItem)obj;
		return ei.BattleRoyale == BattleRoyale &&
			ei.Type == Type &&
			ei.Rarity == Rarity &&
			ei.Durability == Durability &&
			ei._noDrop == _noDrop &&
			ei._bindOnEquip == _bindOnEquip &&
			equalsEquipment(ei);
	}
	
	/**
	 * Built from the base fields that equals compares, so equal items hash alike.
	 */
	@Override
	public final int 
	hashCode() {
		return Objects.hash(BattleRoyale, Type, Rarity, Durability, _noDrop, _bindOnEquip);
	}
	
	public void 
	write(ByteBuffer output) {
		output.put(Type);
		output.put(Rarity);
		output.put(Durability);					
		// A set flag is written as 0x7F, which the buffer constructor tests for as 127. A cleared
		// flag is written as 0x80, which reads back as a byte other than 127.
		output.put(_noDrop ? (byte)0x7F : (byte)0x80);
		if(!_noDrop)
			output.put(_bindOnEquip ? (byte)0x7F : (byte)0x80);		
	}
	
	public final float
	getDeconstructRewardPointValue() {
		if(BattleRoyale)
			return 0;	
		
		// Example: an actual credit value of 10000 gives 10000 / 2000 × 0.01 = 0.05.
		return (getActualCreditValue() / 2000f) * 0.01f;
	}
	
	public int 
	getEPBonus() { 
		return 0; 
	}
	
	public int 
	getResourceCapacity() { 
		return 0; 
	}
	
	public final boolean 
	isOfNote() { 
		// Every item above rarity 1 counts, and engines and specials count at any rarity.
		return Rarity > 1 || Type == EquipmentItem.ENGINE || Type == EquipmentItem.SPECIAL;
	}
	
	public boolean 
	canBeRepaired() { 
		// Durability must be strictly between 1 and 100. A stolen item, with durability 1, or a
		// full one therefore cannot be repaired, and neither can rarity 1 items.
		return !BattleRoyale && Durability > 1 && Durability < 100 && Rarity > 1; 
	}
	
	public final int 
	getUpgradeRarityBDCost() { 
		if(BattleRoyale)
			return Integer.MAX_VALUE;
		
		int result = Integer.MAX_VALUE;
		// The cost grows with the fourth power of rarity. Example: a rarity 3 weapon gives 81 × 6
		// / 2 = 243, and if bound or no-drop it costs 243 / 2 = 121.
		final int costBase = Rarity * Rarity * Rarity * Rarity;
		
		switch(Type) {
		case WEAPON:
			result = costBase * 6 / 2;
			break;
		case ARMOR:
			result = costBase * 5 / 2;
			break;
		case STORAGE:
			result = costBase * 4 / 2;
			break;
		case HARVESTER:
			result = costBase * 8 / 2;
			break;
		case ENGINE:
			result = costBase * 10 / 2;
			break;
		case COMPUTER:
			result = costBase * 6 / 2;
			break;
		case SPECIAL:
			result = costBase * 10 / 2;
			break;
		}
		
		// Bound and no-drop items cost half. An unlisted type keeps MAX_VALUE, which this halving
		// also affects.
		if(_noDrop || _bindOnEquip)
			return result / 2;
		else
			return result;
	}
	
	public final int 
	getUpgradeRepairBDCost() { 
		if(BattleRoyale)
			return Integer.MAX_VALUE;
		
		// Repair cost is linear in rarity and is not discounted for binding. Example: a rarity 4
		// engine costs 24 × 4 = 96. A type not listed returns MAX_VALUE.
		switch(Type) {
		case WEAPON:
			return 9 * Rarity;
		case ARMOR:
			return 8 * Rarity;
		case STORAGE:
			return 7 * Rarity;
		case HARVESTER:
			return 16 * Rarity;
		case ENGINE:
			return 24 * Rarity;
		case COMPUTER:
			return 14 * Rarity;
		case SPECIAL:
			return 20 * Rarity;
		}
		return Integer.MAX_VALUE;
	}
	
	public final int 
	getUpgradeRankBDCost() { 
		if(BattleRoyale)
			return Integer.MAX_VALUE;
		
		int result = Integer.MAX_VALUE;
		
		// Only weapons, armor and storage have a rank upgrade. Any other type keeps the MAX_VALUE
		// sentinel, which is halved if the item is bound.
		switch(Type) {
		case WEAPON:
			result = Rarity * 22;
			break;
		case ARMOR:
			result = Rarity * 18;
			break;
		case STORAGE:
			result = Rarity * 14;
			break;
		}
		
		if(_noDrop || _bindOnEquip)
			return result / 2;
		else
			return result;
	}	
	
	public final int 
	getUpgradeShipClassBDCost() { 
		if(BattleRoyale)
			return Integer.MAX_VALUE;
		
		int result = Integer.MAX_VALUE;
		
		switch(Type) {				
		case COMPUTER:
			// The cast relies on Type matching the concrete subclass. An item marked COMPUTER that
			// is not a ComputerItem would throw ClassCastException. Example: ship class 2 at
			// rarity 3 costs 4 × 2 × 3 = 24.
			result = 4 * ((ComputerItem)this).RequiredShipClass * Rarity;			
			break;
		case SPECIAL:			
			result = 6 * ((SpecialItem)this).RequiredShipClass * Rarity;			
			break;
		}
		
		if(_noDrop || _bindOnEquip)
			return result / 2;
		else
			return result;
	}
	
	public final int 
	getUnbindBDCost() { 
		if(BattleRoyale)
			return Integer.MAX_VALUE;
		
		return Rarity * 100;
	}
	
	public static final int
	getBlackDollarValue(float creditValue) {	
		
		// Any value up to 1000, including zero or negative, maps to 1. Above that it is the
		// rounded thousands plus one, so 2600 gives round(2.6) + 1 = 4.
		if(creditValue <= 1000)
			return 1;
		
		return Math.round(creditValue / 1000) + 1;
	}
	
	public final int
	getActualCreditValue() { 
		return BattleRoyale ? 
		1 : 
		getMaxCreditValue() * Durability / 100; 
	}
	
	public final int 
	getStarPortSellValue() { 
		// BattleRoyale returns 1 directly, because dividing its actual value of 1 by 10 would
		// truncate to 0.
		return BattleRoyale ? 
		1 :
		getActualCreditValue() / 10; 
	}
	
	public final int 
	getRequiredLevel() { 
		if(BattleRoyale)
			return 1;
		
		// Rarity 1 yields level 0, which appendProsAndCons leaves out, and rarity 4 yields 15.
		return (Rarity-1) * 5; 
	}
	
	/**
	 * Each nonzero stat becomes a line in pros or cons. A newline is added before a line only when
	 * the builder already has text, so builders the caller has filled keep their separation.
	 * Positive values get an explicit "+" and negative values carry their own sign. For movement
	 * cooldown and incoming damage the sense is reversed, so a negative value is the benefit.
	 * Fractional modifiers are shown ×100 as percentages, and millisecond adjustments are shown
	 * /1000 as seconds. Warning lines always come last, in cons.
	 */
	public final void 
	appendProsAndCons(StringBuilder pros, StringBuilder cons) {		
		
		final int epBonus = getEPBonus();
		final int stackSize = getResourceCapacity();
		final int hull = getMaxHullBonus();
		final float speedAdjust = getMoveSpeedMSAdjust();
		final float repairMod = getMetalRepairMod();
		final float crit = getCriticalChance();
		final float critDmgMod = getCriticalDamageMod();
		final float evasion = getEvasionChance();		
		final float hit = getHitChance();
		final float splash = getSplashChance();						
		final float outDmgMod = getOutgoingDamageMod();		
		final float incDmgMod = getIncomingDamageMod();
		final float xpMod = getXpMod();
		final int reqLevel = getRequiredLevel();
		final float stunChance = getStunChance();
		final float stunDuration = getStunDurationMSAdjust();
		final float grappleChance = getGrappleChance();
		final float stunResist = getStunResist();
		final float grappleResist = getGrappleResist();
		final float critResist = getCriticalResist();
		final float splashResist = getSplashResist();
		
		if(epBonus > 0) {
			if(pros.length() > 0) pros.append("\n");
			pros.append("+");
			pros.append(Integer.toString(epBonus));
			pros.append(" EquipPoints");
		}
		else if(epBonus < 0) {
			if(cons.length() > 0) cons.append("\n");
			cons.append(Integer.toString(epBonus));
			cons.append(" EquipPoints");
		}	
		if(stackSize > 0) {
			if(pros.length() > 0) pros.append("\n");
			pros.append("+");
			pros.append(Integer.toString(stackSize));
			pros.append(" Resource Capacity");
		}
		else if(stackSize < 0) {
			if(cons.length() > 0) cons.append("\n");
			cons.append(Integer.toString(stackSize));
			cons.append(" Resource Capacity");
		}
		if(hull > 0) {
			if(pros.length() > 0) pros.append("\n");
			pros.append("+");
			pros.append(Integer.toString(hull));
			pros.append(" Hull Capacity");
		}
		else if(hull < 0) {
			if(cons.length() > 0) cons.append("\n");
			cons.append(Integer.toString(hull));
			cons.append(" Hull Capacity");
		}
		// A shorter cooldown is better, so a negative adjustment goes to pros.
		if(speedAdjust < 0) {
			if(pros.length() > 0) pros.append("\n");
			pros.append(StringUtility.roundTwoDecimals(speedAdjust / 1000f));
			pros.append("s Movement Cooldown");
		}
		else if(speedAdjust > 0) {
			if(cons.length() > 0) cons.append("\n");
			cons.append("+" + StringUtility.roundTwoDecimals(speedAdjust / 1000f));
			cons.append("s Movement Cooldown");
		}
		if(repairMod > 0) {
			if(pros.length() > 0) pros.append("\n");
			pros.append("+" + StringUtility.roundTwoDecimals(100f * repairMod));
			pros.append("% Metal Hull Repair");
		}
		else if(repairMod < 0) {
			if(cons.length() > 0) cons.append("\n");
			cons.append(StringUtility.roundTwoDecimals(100f * repairMod));
			cons.append("% Metal Hull Repair");
		}
		if(crit > 0) {
			if(pros.length() > 0) pros.append("\n");
			pros.append("+" + StringUtility.roundTwoDecimals(crit));
			pros.append(" Critical Chance");
		}
		else if(crit < 0) {
			if(cons.length() > 0) cons.append("\n");
			cons.append(StringUtility.roundTwoDecimals(crit));
			cons.append(" Critical Chance");
		}		
		if(critDmgMod > 0) {
			if(pros.length() > 0) pros.append("\n");
			pros.append("+" + StringUtility.roundTwoDecimals(100f * critDmgMod));
			pros.append("% Critical Damage");
		}
		else if(critDmgMod < 0) {
			if(cons.length() > 0) cons.append("\n");
			cons.append(StringUtility.roundTwoDecimals(100f * critDmgMod));
			cons.append("% Critical Damage");
		}
		if(evasion > 0) {
			if(pros.length() > 0) pros.append("\n");
			pros.append("+" + StringUtility.roundTwoDecimals(evasion));
			pros.append(" Evasion");
		}
		else if(evasion < 0) {
			if(cons.length() > 0) cons.append("\n");
			cons.append(StringUtility.roundTwoDecimals(evasion));
			cons.append(" Evasion");
		}	
		if(hit > 0) {
			if(pros.length() > 0) pros.append("\n");
			pros.append("+" + StringUtility.roundTwoDecimals(hit));
			pros.append(" Hit Chance");
		}
		else if(hit < 0) {
			if(cons.length() > 0) cons.append("\n");
			cons.append(StringUtility.roundTwoDecimals(hit));
			cons.append(" Hit Chance");
		}	
		if(splash > 0) {
			if(pros.length() > 0) pros.append("\n");
			pros.append("+" + StringUtility.roundTwoDecimals(splash));
			pros.append(" Splash Chance");
		}
		else if(splash < 0) {
			if(cons.length() > 0) cons.append("\n");
			cons.append(StringUtility.roundTwoDecimals(splash));
			cons.append(" Splash Chance");
		}
		if(outDmgMod > 0) {
			if(pros.length() > 0) pros.append("\n");
			pros.append("+" + StringUtility.roundTwoDecimals(100f * outDmgMod));
			pros.append("% Damage");
		}
		else if(outDmgMod < 0) {
			if(cons.length() > 0) cons.append("\n");
			cons.append(StringUtility.roundTwoDecimals(100f * outDmgMod));
			cons.append("% Damage");
		}
		// Negative incoming damage means less damage taken. It is listed as a pro with its own
		// minus sign, while a positive value is listed as vulnerability.
		if(incDmgMod < 0) {
			
			if(pros.length() > 0) pros.append("\n");
			pros.append(StringUtility.roundTwoDecimals(100f * incDmgMod));
			pros.append("% Damage Reduction");
		}
		else if(incDmgMod > 0) {			
			
			if(cons.length() > 0) cons.append("\n");
			cons.append("+" + StringUtility.roundTwoDecimals(100f * incDmgMod));
			cons.append("% Damage Vulnerability");
		}
		if(xpMod > 0) {
			
			if(pros.length() > 0) pros.append("\n");
			pros.append("+" + StringUtility.roundTwoDecimals(100f * xpMod));
			pros.append("% XP Gain");
		}
		else if(xpMod < 0) {
			
			if(cons.length() > 0) cons.append("\n");
			cons.append(StringUtility.roundTwoDecimals(100f * xpMod));
			cons.append("% XP Gain");
		}
		if(stunChance > 0) {
			
			if(pros.length() > 0) pros.append("\n");
			pros.append("+" + StringUtility.roundTwoDecimals(stunChance));
			pros.append(" Stun Chance");
		}
		else if(stunChance < 0) {
			
			if(cons.length() > 0) cons.append("\n");
			cons.append(StringUtility.roundTwoDecimals(stunChance));
			cons.append(" Stun Chance");
		}
		if(stunDuration > 0) {
			
			if(pros.length() > 0) pros.append("\n");
			pros.append("+" + StringUtility.roundTwoDecimals(stunDuration / 1000f));
			pros.append("s Stun Duration");
		}
		else if(stunDuration < 0) {
			
			if(cons.length() > 0) cons.append("\n");
			cons.append(StringUtility.roundTwoDecimals(stunDuration / 1000f));
			cons.append("s Stun Duration");
		}
		if(grappleChance > 0) {
			
			if(pros.length() > 0) pros.append("\n");
			pros.append("+" + StringUtility.roundTwoDecimals(grappleChance));
			pros.append(" Grapple Chance");
		}
		else if(grappleChance < 0) {
			
			if(cons.length() > 0) cons.append("\n");
			cons.append(StringUtility.roundTwoDecimals(grappleChance));
			cons.append(" Grapple Chance");
		}
		// resists
		if(stunResist > 0) {			
			if(pros.length() > 0) pros.append("\n");
			pros.append("+" + StringUtility.roundTwoDecimals(stunResist));
			pros.append(" Stun Resist");
		}
		else if(stunResist < 0) {
			if(cons.length() > 0) cons.append("\n");
			cons.append(StringUtility.roundTwoDecimals(stunResist));
			cons.append(" Stun Resist");
		}
		if(grappleResist > 0) {			
			if(pros.length() > 0) pros.append("\n");
			pros.append("+" + StringUtility.roundTwoDecimals(grappleResist));
			pros.append(" Grapple Resist");
		}
		else if(grappleResist < 0) {
			if(cons.length() > 0) cons.append("\n");
			cons.append(StringUtility.roundTwoDecimals(grappleResist));
			cons.append(" Grapple Resist");
		}
		if(critResist > 0) {			
			if(pros.length() > 0) pros.append("\n");
			pros.append("+" + StringUtility.roundTwoDecimals(critResist));
			pros.append(" Critical Resist");
		}
		else if(critResist < 0) {
			if(cons.length() > 0) cons.append("\n");
			cons.append(StringUtility.roundTwoDecimals(critResist));
			cons.append(" Critical Resist");
		}
		if(splashResist > 0) {			
			if(pros.length() > 0) pros.append("\n");
			pros.append("+" + StringUtility.roundTwoDecimals(splashResist));
			pros.append(" Splash Resist");
		}
		else if(splashResist < 0) {
			if(cons.length() > 0) cons.append("\n");
			cons.append(StringUtility.roundTwoDecimals(splashResist));
			cons.append(" Splash Resist");
		}
		if(reqLevel > 0) {

			if(cons.length() > 0) cons.append("\n");
			cons.append("Requires Level ");
			cons.append(Integer.toString(reqLevel));
		}
		// This flags damaged items above rarity 1 that canBeRepaired rejects, such as durability 1
		// or BattleRoyale items.
		if(!canBeRepaired() && Durability < 100 && Rarity > 1) {
			if(cons.length() > 0) cons.append("\n");
			cons.append("NO REPAIR");
		}
		// Durability 25 or lower, including a negative value from byte wrapping, triggers the
		// theft warning.
		if(Durability <= 25) {
			if(cons.length() > 0) cons.append("\n");
			cons.append("MAY BE STOLEN - LOW DURABILITY");
		}
		if(_noDrop) {
			if(cons.length() > 0) cons.append("\n");
			cons.append("NO DROP");
		}
		if(_bindOnEquip) {
			if(cons.length() > 0) cons.append("\n");
			cons.append("BIND ON EQUIP");
		}
	}
		
	/**
	 * Stat hooks for subclasses. The default of zero makes appendProsAndCons print nothing for
	 * that stat.
	 */
	public float 
	getMetalRepairMod() { return 0; }
	
	public float
	getOutgoingDamageMod() { return 0; }
	
	public float 
	getIncomingDamageMod() { return 0; }
	
	public float
	getXpMod() { return 0; }
	
	public int 
	getMaxHullBonus() { return 0; }
	
	public int 
	getMoveSpeedMSAdjust() {return 0; }
	
	public float 
	getCriticalDamageMod() { return 0; }
	
	public float 
	getCriticalChance() { return 0; }
	
	public float 
	getEvasionChance() { return 0; }
	
	public float 
	getSplashChance() { return 0; }
	
	public float 
	getGrappleChance() { return 0; }
	
	public float 
	getStunChance() { return 0; }
	
	public int 
	getStunDurationMSAdjust() { return 0; }
		
	public float 
	getHitChance() { return 0; }
	
	public float 
	getStunResist() { return 0; }
	
	public float 
	getGrappleResist() { return 0; }
	
	public float
	getCriticalResist() { return 0; }
	
	public float
	getSplashResist() { return 0; }
	
	/**
	 * Output order: optional rarity name, optional opening markup, the bracketed name, the closing
	 * "[-]" markup, optional durability percent, then optional NODROP or BOE flags. The markup
	 * flag must wrap the name so the open and close tags stay paired.
	 */
	public final void
	appendLongName(StringBuilder sb, boolean addRarityName, boolean addMarkup, boolean addDurability, boolean addDropInfo) {		
				
		if(addRarityName)
		{
			sb.append(ItemRarity.getName(Rarity));
			sb.append(" ");
		}
		if(addMarkup)
			sb.append(ItemRarity.getMarkup(Rarity));
		sb.append("[");
		appendName(sb);
		sb.append("]");
		if(addMarkup)
			sb.append("[-]");
		if(addDurability) {
			sb.append(" ");
			// Appending a byte uses the int overload, so this prints the number, for example "40".
			sb.append(Durability);
			sb.append("%");
		}
		if(addDropInfo) {
			if(_noDrop)
				sb.append(" NODROP");
			if(_bindOnEquip)
				sb.append(" BOE");
		}
	}
	
	public final String 		
	getName() {
		final StringBuilder sb = new StringBuilder(250);
		appendName(sb);
		return sb.toString();
	}
	
	public final String 		
	getSubTitle() {
		final StringBuilder sb = new StringBuilder(250);
		appendSubTitle(sb);
		return sb.toString();
	}
	
	public final String 		
	getDescription() {
		final StringBuilder sb = new StringBuilder(300);
		appendDescription(sb);					
		return sb.toString();
	}
	
	/**
	 * Durability 1 makes the item unrepairable and triggers the low-durability warning. Clearing
	 * both flags also keeps them from conflicting.
	 */
	public final void makeStolen() {
		
		Durability = 1;
		_noDrop = false;
		_bindOnEquip = false;
	}
	
	public static final EquipmentItem	
	instantiate(ByteBuffer input) {
		// Instantiate a new item of the type read from the input.		
		final EquipmentItem result;
		// This consumes the type byte that write put first, so each subclass constructor starts
		// reading at rarity.
		final byte type = input.get();
		switch (type) {
		case WEAPON:
			result = new WeaponItem(input);
			break;
		case ARMOR:
			result = new ArmorItem(input);
			break;
		case STORAGE:
			result = new StorageItem(input);
			break;
		case HARVESTER:
			result = new HarvesterItem(input);
			break;
		case ENGINE:
			result = new EngineItem(input);
			break;
		case COMPUTER:
			result = new ComputerItem(input);
			break;
		case SPECIAL:
			result = new SpecialItem(input);
			break;
		default:
			// An unknown type code returns null after consuming only the type byte, so callers
			// must check for null before using the result.
			result = null;
			break;
		}
		return result;
	}		
}
