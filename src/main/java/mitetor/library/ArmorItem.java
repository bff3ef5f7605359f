/*
 * Armor equipment item whose stats depend on its ArmorClass code, BaseEP and Rarity. The binary
 * form appends Class and BaseEP after the EquipmentItem fields, and each stat getter switches on
 * Class, returning zero for classes the stat does not apply to. Gambit classes carry the
 * attack-side stats and a higher price scale.
 */
package mitetor.library;

public class ArmorItem extends EquipmentItem {
	public final byte Class;
	public byte BaseEP;
	
	public ArmorItem(byte armorClass, int baseEP, byte itemRarity, int durability) {
		super(EquipmentItem.ARMOR, itemRarity, durability);
		
		Class = armorClass;
		// Narrowed to a byte, so a baseEP above 127 wraps.
		BaseEP = (byte)baseEP;
	}
	
	protected ArmorItem(java.nio.ByteBuffer input) {
		super(EquipmentItem.ARMOR, input);
		Class = input.get();
		BaseEP = input.get();
	}
	
	@Override
	protected boolean equalsEquipment(EquipmentItem item) {
		if(item instanceof ArmorItem) {
			ArmorItem test = (ArmorItem)item;
			// Only Class and BaseEP are compared here, and only against another ArmorItem.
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
		int armorValue = 0;
		switch(Class) {
		case ArmorClass.AEGIS_GAMBIT:
		case ArmorClass.AJAX_GAMBIT:
		case ArmorClass.CITADEL_GAMBIT:
		case ArmorClass.KISMET_GAMBIT:
			// Gambits use a 2200 base for COMMON and 4400 times Rarity cubed otherwise; a
			// non-COMMON Rarity of 3 with BaseEP 4 gives 118800 + 1200 = 120000.
			switch(Rarity) {
			case ItemRarity.COMMON:
				armorValue = 2200 + BaseEP * 50;
				break;
			default:
				armorValue = (4400 * Rarity * Rarity * Rarity) + (BaseEP * 100 * Rarity);
				break;
			}
			break;
		default:
			// Other classes use half those bases: the same Rarity 3 and BaseEP 4 give 64800 + 1200
			// = 66000.
			switch(Rarity) {
			case ItemRarity.COMMON:
				armorValue = 1200 + BaseEP * 50;
				break;
			default:
				armorValue = (2400 * Rarity * Rarity * Rarity) + (BaseEP * 100 * Rarity);
				break;
			}
			break;
		}
		return armorValue;
	}
	
	@Override
	public int getEPCost() {
		// Higher rarity lowers the cost: BaseEP 4 at Rarity 2 costs 3, while BaseEP 1 at Rarity 3
		// gives -1, clamped to 0.
		int epCost = BaseEP - Rarity + 1;
		if(epCost <= 0) epCost = 0;
		return epCost;
	}
	
	@Override
	public final void appendName(StringBuilder sb) {
		sb.append(ArmorClass.getName(Class));
		sb.append(" ");
		// BaseEP indexes StringUtility.NUMERALS directly, so it must be a valid index there.
		sb.append(StringUtility.NUMERALS[BaseEP]);
	}
	
	@Override
	public final void appendSubTitle(StringBuilder sb) {
		sb.append(ItemRarity.getName(Rarity));
		sb.append(" Armor");
	}
	
	@Override
	public final void appendDescription(StringBuilder sb) {}
	
	@Override
	public String getIconTag() {
		// The tag has two lines: the numeral for BaseEP, then the class tag from ArmorClass.
		return new StringBuilder().append(StringUtility.NUMERALS[BaseEP]).append("\n").append(ArmorClass.getIconTag(Class)).toString();
	}

	@Override
	public int getEPBonus() {
		switch(Class) {
		case ArmorClass.CITADEL_GAMBIT:
		case ArmorClass.AJAX_GAMBIT:
		case ArmorClass.AEGIS_GAMBIT:
		case ArmorClass.KISMET_GAMBIT:
			return 1;
		default:
			return 0;
		}
	}
	
	@Override
	public int getMoveSpeedMSAdjust() {
		// First-tier hull, shield and armor subtract 250 per BaseEP and third-tier ones add it, so
		// BaseEP 3 gives -750 or +750; middle-tier classes and gambits give 0.
		switch(Class) {
		case ArmorClass.TITANIUM_HULL:
		case ArmorClass.EXOPRENE_SHIELD:
		case ArmorClass.DIAMOND_ARMOR:
			return -250 * BaseEP;
		case ArmorClass.CARBIDE_HULL:
		case ArmorClass.HOLOCRINE_SHIELD:
		case ArmorClass.OSMIUM_ARMOR:
			return 250 * BaseEP;
		default:
			return 0;
		}
	}
	
	@Override
	public float getMetalRepairMod() {
		switch(Class) {
		case ArmorClass.EXOPRENE_SHIELD:
		case ArmorClass.CYTOPLAST_SHIELD:
		case ArmorClass.HOLOCRINE_SHIELD:
			return (0.07f * Rarity);
		default:
			return 0;
		}
	}
	
	@Override
	public float getOutgoingDamageMod() {
		switch(Class) {
		case ArmorClass.AEGIS_GAMBIT:
			return (float)(BaseEP + Rarity) / 270.0f;
		default:
			return 0;
		}
	}
	
	@Override
	public float getIncomingDamageMod() {
		switch(Class) {
		case ArmorClass.CITADEL_GAMBIT:
		case ArmorClass.KISMET_GAMBIT:
			// Citadel and Kismet give 1% per point of 2*BaseEP - Rarity, floored at zero: BaseEP 3
			// at Rarity 2 gives 0.04, BaseEP 1 at Rarity 3 gives 0.
			final float stunned = ((float)BaseEP * 2.0f) - (float)Rarity;
			return stunned <= 0.0f ? 0.0f : stunned * 0.01f;
		case ArmorClass.AEGIS_GAMBIT:
		case ArmorClass.AJAX_GAMBIT:
			// Aegis and Ajax use the same points at half the rate, 0.5% each.
			final float weak = ((float)BaseEP * 2.0f) - (float)Rarity;
			return weak <= 0.0f ? 0.0f : weak * 0.005f;
		case ArmorClass.TITANIUM_HULL:
		case ArmorClass.COMPOSITE_HULL:
		case ArmorClass.CARBIDE_HULL:
			// Hulls get a negative modifier only above Rarity 3; Rarity 5 gives -0.04.
			return Rarity > 3 ? (0.02f * (Rarity - 3)) * -1.0f : 0f;
		default:
			return 0;
		}
	}
	
	@Override
	public int getMaxHullBonus() {
		// A per-class multiple of BaseEP, e.g. Composite Hull with BaseEP 4 gives 1240; Citadel,
		// Cytoplast and Ajax share the 305 rate.
		switch(Class) {
		case ArmorClass.TITANIUM_HULL:
			return 215 * BaseEP;
		case ArmorClass.COMPOSITE_HULL:
			return 310 * BaseEP;
		case ArmorClass.CARBIDE_HULL:
			return 405 * BaseEP;
		case ArmorClass.EXOPRENE_SHIELD:
			return 210 * BaseEP;
		case ArmorClass.CITADEL_GAMBIT:
		case ArmorClass.CYTOPLAST_SHIELD:
		case ArmorClass.AJAX_GAMBIT:
			return 305 * BaseEP;
		case ArmorClass.HOLOCRINE_SHIELD:
			return 400 * BaseEP;
		case ArmorClass.DIAMOND_ARMOR:
			return 220 * BaseEP;
		case ArmorClass.THORIUM_ARMOR:
			return 315 * BaseEP;
		case ArmorClass.OSMIUM_ARMOR:
			return 410 * BaseEP;
		case ArmorClass.AEGIS_GAMBIT:
			return 275 * BaseEP;
		case ArmorClass.KISMET_GAMBIT:
			return 50 * BaseEP;
		default:
			return 0;
		}
	}
	
	@Override
	public float getCriticalDamageMod() {
		switch(Class) {
		case ArmorClass.KISMET_GAMBIT:
			return (float)(BaseEP + Rarity) * 0.03f;
		default:
			return 0;
		}
	}
	
	@Override
	public float getCriticalChance() {
		switch(Class) {
		case ArmorClass.CITADEL_GAMBIT:
			return (float)(BaseEP + Rarity);
		default:
			return 0;
		}
	}
	
	@Override
	public float getEvasionChance() {
		switch(Class) {
		case ArmorClass.TITANIUM_HULL:
		case ArmorClass.EXOPRENE_SHIELD:
		case ArmorClass.DIAMOND_ARMOR:
			// Float division gives half steps, so BaseEP 3 yields 1.5, while third-tier classes
			// lose a full point per BaseEP.
			return BaseEP / 2.0f;
		case ArmorClass.CARBIDE_HULL:
		case ArmorClass.HOLOCRINE_SHIELD:
		case ArmorClass.OSMIUM_ARMOR:
			return BaseEP * -1.0f;
		default:
			return 0.0f;
		}
	}
	
	@Override
	public float getSplashChance() {
		switch(Class) {
		case ArmorClass.AEGIS_GAMBIT:
			return (float)(BaseEP + Rarity);
		default:
			return 0;
		}
	}
	
	@Override
	public float getGrappleChance() {
		switch(Class) {
		case ArmorClass.AJAX_GAMBIT:
			return (BaseEP + Rarity) / 2.0f;
		default:
			return 0;
		}
	}
	
	@Override
	public float getStunChance() {
		switch(Class) {
		case ArmorClass.AJAX_GAMBIT:
			// Stun divides by 2.5 where grapple divides by 2.0, so BaseEP 3 at Rarity 2 gives 2.0
			// stun and 2.5 grapple.
			return (BaseEP + Rarity) / 2.5f;
		default:
			return 0;
		}
	}
	
	@Override
	public float getHitChance() {
		switch(Class) {
		case ArmorClass.CITADEL_GAMBIT:
		case ArmorClass.KISMET_GAMBIT:
			return (BaseEP + Rarity) / 2.0f;
		default:
			return 0;
		}
	}
	
	@Override
	public float getStunResist() {
		switch(Class) {
		case ArmorClass.DIAMOND_ARMOR:
		case ArmorClass.THORIUM_ARMOR:
		case ArmorClass.OSMIUM_ARMOR:
			return (BaseEP + Rarity) / 2.0f;
		default:
			return 0;
		}
	}
	
	@Override
	public float getGrappleResist() {
		switch(Class) {
		case ArmorClass.TITANIUM_HULL:
		case ArmorClass.COMPOSITE_HULL:
		case ArmorClass.CARBIDE_HULL:
			return (BaseEP + Rarity) / 2.0f;
		default:
			return 0;
		}
	}
	
	@Override
	public float getCriticalResist() {
		switch(Class) {
		case ArmorClass.EXOPRENE_SHIELD:
		case ArmorClass.CYTOPLAST_SHIELD:
		case ArmorClass.HOLOCRINE_SHIELD:
			return (BaseEP + Rarity) / 2.0f;
		default:
			return 0;
		}
	}
	
	@Override
	public float getSplashResist() {
		switch(Class) {
		case ArmorClass.DIAMOND_ARMOR:
		case ArmorClass.THORIUM_ARMOR:
		case ArmorClass.OSMIUM_ARMOR:
			return (BaseEP + Rarity) / 2.0f;
		default:
			return 0;
		}
	}
	
	@Override
	public int getItemID() {
		// Packs fields into decimal ranges: Type times 100000000, Class times 100000, BaseEP times
		// 1000 and Rarity in the units. For example, Class 21, BaseEP 5 and Rarity 3 add 2105003
		// to the type part. Parts stay separate while BaseEP is below 100 and Rarity below 1000;
		// AHItem's text row uses this value.
		return (Type * 100000000) + Rarity + (Class * 100000) + (BaseEP * 1000);
	}
}
