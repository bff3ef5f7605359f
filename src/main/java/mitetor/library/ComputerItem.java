/*
 * Models a computer equipment item identified by a ComputerClass code, a required ship class and
 * the inherited Rarity. The two bytes are written after the base EquipmentItem fields, and the
 * buffer constructor reads them back in the same order. Most stat getters switch on the class code
 * and return a linear or stepped function of Rarity, with 0 for classes they don't list. Price and
 * subtitle choose a tier from the code's numeric range, and worksInShip tells whether a given ship
 * class can use the item, paired ship classes included.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class ComputerItem extends EquipmentItem {
	/**
	 * Class cannot change after construction, but RequiredShipClass can. Equality, write and
	 * getItemID all read its current value.
	 */
	public final byte Class;
	public byte RequiredShipClass;

	public ComputerItem(final byte Class, final byte RequiredShipClass, final byte Rarity, final int Durability) {
		super(EquipmentItem.COMPUTER, Rarity, Durability);
		this.Class = Class;
		this.RequiredShipClass = RequiredShipClass;
	}

	/**
	 * The super call consumes the base fields first. The two reads here must stay in the same
	 * order as the puts in write, because the buffer carries no field markers.
	 */
	protected ComputerItem(final ByteBuffer buffer) {
		super(EquipmentItem.COMPUTER, buffer);

		this.Class = buffer.get();
		this.RequiredShipClass = buffer.get();
	}

	/**
	 * Returns true when shipClass equals RequiredShipClass. Otherwise it is true only for the
	 * fixed pairs 8/15, 10/16, 11/17 and 14/18, in either direction: shipClass 16 with
	 * RequiredShipClass 10 passes, but 16 with 11 does not. Both directions of a pair must be
	 * edited together to keep the check symmetric.
	 */
	public final boolean worksInShip(final byte shipClass) {
		if (shipClass == this.RequiredShipClass) {
			return true;
		}

		// paired ship classes share their computers
		switch (shipClass) {// @formatter:off
		case 8:
			return this.RequiredShipClass == 15;
		case 10:
			return this.RequiredShipClass == 16;
		case 11:
			return this.RequiredShipClass == 17;
		case 14:
			return this.RequiredShipClass == 18;
		case 15:
			return this.RequiredShipClass == 8;
		case 16:
			return this.RequiredShipClass == 10;
		case 17:
			return this.RequiredShipClass == 11;
		case 18:
			return this.RequiredShipClass == 14;
		default:
			return false;
		} // @formatter:on
	}

	/**
	 * Only Class and RequiredShipClass are compared here, and any item that is not a ComputerItem
	 * is unequal.
	 */
	@Override
	protected boolean equalsEquipment(final EquipmentItem that) {
		if (that instanceof ComputerItem) {
			final ComputerItem other = (ComputerItem) that;
			return other.Class == this.Class && other.RequiredShipClass == this.RequiredShipClass;
		}
		return false;
	}

	@Override
	public final void write(final ByteBuffer buffer) {
		super.write(buffer);

		buffer.put(this.Class);
		buffer.put(this.RequiredShipClass);
	}

	/**
	 * Computers report no EP cost for any class or rarity; their only EP effect in this class is
	 * getEPBonus.
	 */
	@Override
	public int getEPCost() {
		return 0;
	}

	/**
	 * The tier base comes from the code range: 1 to 28 gives 3600, 29 to 35 gives 4800, 36 to 42
	 * gives 6000, and any higher code gives 7200. Common items get half the base, and every other
	 * rarity multiplies the base by Rarity cubed. For example, A2_AGENT (40) at rarity 3 is 6000 *
	 * 27 = 162000.
	 */
	@Override
	public final int getMaxCreditValue() {
		final int base;
		if (this.Class <= ComputerClass.WARRIOR_MK_4) {
			base = 3600;
		} else if (this.Class <= ComputerClass.A1_WARRIOR) {
			base = 4800;
		} else if (this.Class <= ComputerClass.A2_WARRIOR) {
			base = 6000;
		} else {
			base = 7200;
		}
		switch (this.Rarity) {
		case ItemRarity.COMMON:
			return base / 2;
		default:
			return base * this.Rarity * this.Rarity * this.Rarity;
		}
	}

	@Override
	public final void appendName(final StringBuilder sb) {
		sb.append(ComputerClass.getName(this.Class));
	}

	/**
	 * Uses the same range tests as the price. Code 44 (A3_TOIL) produces the rarity name followed
	 * by " Tech III Computer".
	 */
	@Override
	public final void appendSubTitle(final StringBuilder sb) {
		sb.append(ItemRarity.getName(this.Rarity));
		if (this.Class <= ComputerClass.WARRIOR_MK_4) {
			sb.append(" Computer");
		} else if (this.Class <= ComputerClass.A1_WARRIOR) {
			sb.append(" Tech I Computer");
		} else if (this.Class <= ComputerClass.A2_WARRIOR) {
			sb.append(" Tech II Computer");
		} else {
			sb.append(" Tech III Computer");
		}
	}

	/**
	 * Describes the required ship class, not the computer class. Paired classes that worksInShip
	 * also accepts are not named.
	 */
	@Override
	public final void appendDescription(final StringBuilder sb) {
		sb.append(ShipClass.getName(this.RequiredShipClass)).append("-Class Ships");
	}

	@Override
	public String getIconTag() {
		return ComputerClass.getIconTag(this.Class);
	}

	@Override
	public final float getXpMod() {
		switch (this.Class) {
		case ComputerClass.A1_SAGE:
			return 0.06f + this.Rarity * 0.015f;
		case ComputerClass.A1_HAVOK:
		case ComputerClass.A1_CABAL:
		case ComputerClass.A1_WARRIOR:
		case ComputerClass.A2_HAVOK:
		case ComputerClass.A2_CABAL:
		case ComputerClass.A2_WARRIOR:
		case ComputerClass.A3_HAVOK:
		case ComputerClass.A3_CABAL:
		case ComputerClass.A3_WARRIOR:
			return -0.35f + this.Rarity * 0.05f;
		case ComputerClass.A2_SAGE:
			return 0.065f + this.Rarity * 0.02f;
		case ComputerClass.A3_SAGE:
			return 0.07f + this.Rarity * 0.025f;
		case ComputerClass.SAGE_MK_1:
		case ComputerClass.SAGE_MK_2:
		case ComputerClass.SAGE_MK_3:
		case ComputerClass.SAGE_MK_4:
			return 0.06f + this.Rarity * 0.01f;
		case ComputerClass.TOIL_MK_1:
		case ComputerClass.CABAL_MK_1:
		case ComputerClass.CABAL_MK_3:
		case ComputerClass.DRONE_MK_1:
		case ComputerClass.WARRIOR_MK_1:
		case ComputerClass.HAVOK_MK_1:
		case ComputerClass.AGENT_MK_1:
			return -0.07f + this.Rarity * 0.01f;
		default:
			return 0f;
		}
	}

	/**
	 * Returns extra EP in steps. Toil marks give 1 below rarity 5 and 2 from rarity 5 on, while
	 * tech tiers step up by one at rarity 7. Each tech tier gives one more than the tier before,
	 * and Toil gets one more than the other lines in its tier, so A1_TOIL at rarity 7 gives 3.
	 */
	@Override
	public final int getEPBonus() {
		switch (this.Class) {
		case ComputerClass.TOIL_MK_1:
		case ComputerClass.TOIL_MK_2:
		case ComputerClass.TOIL_MK_3:
		case ComputerClass.TOIL_MK_4:
			return this.Rarity < 5 ? 1 : 2;
		case ComputerClass.A1_SAGE:
		case ComputerClass.A1_HAVOK:
		case ComputerClass.A1_CABAL:
		case ComputerClass.A1_AGENT:
		case ComputerClass.A1_DRONE:
		case ComputerClass.A1_WARRIOR:
			return this.Rarity < 7 ? 1 : 2;
		case ComputerClass.A1_TOIL:
			return this.Rarity < 7 ? 2 : 3;
		case ComputerClass.A2_SAGE:
		case ComputerClass.A2_HAVOK:
		case ComputerClass.A2_CABAL:
		case ComputerClass.A2_AGENT:
		case ComputerClass.A2_DRONE:
		case ComputerClass.A2_WARRIOR:
			return this.Rarity < 7 ? 2 : 3;
		case ComputerClass.A2_TOIL:
			return this.Rarity < 7 ? 3 : 4;
		case ComputerClass.A3_SAGE:
		case ComputerClass.A3_HAVOK:
		case ComputerClass.A3_CABAL:
		case ComputerClass.A3_AGENT:
		case ComputerClass.A3_DRONE:
		case ComputerClass.A3_WARRIOR:
			return this.Rarity < 7 ? 3 : 4;
		case ComputerClass.A3_TOIL:
			return this.Rarity < 7 ? 4 : 5;
		default:
			return 0;
		}
	}

	/**
	 * Havok marks give 8 + 1.5 * Rarity (14 at rarity 4), and the Havok tech tiers raise both the
	 * base and the slope. Sage, Toil, Cabal, Agent and Drone Mk IV return Rarity - 10, which is
	 * negative until rarity 10.
	 */
	@Override
	public final float getHitChance() {
		switch (this.Class) {
		case ComputerClass.HAVOK_MK_1:
		case ComputerClass.HAVOK_MK_2:
		case ComputerClass.HAVOK_MK_3:
		case ComputerClass.HAVOK_MK_4:
			return 8f + this.Rarity * 1.5f;
		case ComputerClass.A1_HAVOK:
			return 8 + this.Rarity * 1.75f;
		case ComputerClass.A2_HAVOK:
			return 10 + this.Rarity * 2f;
		case ComputerClass.A3_HAVOK:
			return 12f + this.Rarity * 2.25f;
		case ComputerClass.SAGE_MK_4:
		case ComputerClass.TOIL_MK_4:
		case ComputerClass.CABAL_MK_4:
		case ComputerClass.AGENT_MK_4:
		case ComputerClass.DRONE_MK_4:
			return this.Rarity - 10f;
		default:
			return 0f;
		}
	}

	/**
	 * Agent and Drone Mk IV give -3.5 + 0.5 * Rarity, and the Toil and Agent tech codes share -21
	 * + 3 * Rarity; both are 0 at rarity 7. Cabal tech adds a per-tier slope of 2, 2.5 or 3 to a
	 * base of 6, while Cabal marks give 6 + Rarity at every mark.
	 */
	@Override
	public final float getCriticalChance() {
		switch (this.Class) {
		case ComputerClass.AGENT_MK_4:
		case ComputerClass.DRONE_MK_4:
			return -3.5f + this.Rarity * 0.5f;

		case ComputerClass.A3_TOIL:
			return -21f + this.Rarity * 3f;
		case ComputerClass.A2_TOIL:
			return -21f + this.Rarity * 3f;
		case ComputerClass.A1_TOIL:
			return -21f + this.Rarity * 3f;
		case ComputerClass.A3_AGENT:
			return -21f + this.Rarity * 3f;
		case ComputerClass.A2_AGENT:
			return -21f + this.Rarity * 3f;
		case ComputerClass.A1_AGENT:
			return -21f + this.Rarity * 3f;
		case ComputerClass.A3_CABAL:
			return 6f + this.Rarity * 3f;
		case ComputerClass.A2_CABAL:
			return 6f + this.Rarity * 2.5f;
		case ComputerClass.A1_CABAL:
			return 6f + this.Rarity * 2f;

		case ComputerClass.CABAL_MK_1:
		case ComputerClass.CABAL_MK_2:
		case ComputerClass.CABAL_MK_3:
		case ComputerClass.CABAL_MK_4:
			return 6f + this.Rarity;
		default:
			return 0f;
		}
	}

	/**
	 * Agent Mk I, II and IV give Rarity + 6, and Mk III gives 6 + 1.5 * Rarity. The Sage and Drone
	 * tech codes share -21 + 3 * Rarity, which is 0 at rarity 7. The listed marks at the end
	 * return negative values until rarity 7 or 10.
	 */
	@Override
	public final float getEvasionChance() {
		switch (this.Class) {
		case ComputerClass.AGENT_MK_1:
			return this.Rarity + 6f;
		case ComputerClass.AGENT_MK_2:
			return 6f + this.Rarity;
		case ComputerClass.AGENT_MK_4:
			return this.Rarity + 6f;
		case ComputerClass.A3_SAGE:
			return -21f + this.Rarity * 3f;
		case ComputerClass.A2_SAGE:
			return -21f + this.Rarity * 3f;
		case ComputerClass.A3_DRONE:
			return -21f + this.Rarity * 3f;
		case ComputerClass.A2_DRONE:
			return -21f + this.Rarity * 3f;
		case ComputerClass.A1_SAGE:
			return -21f + this.Rarity * 3f;
		case ComputerClass.A1_DRONE:
			return -21f + this.Rarity * 3f;
		case ComputerClass.A3_AGENT:
			return 10f + this.Rarity * 3f;
		case ComputerClass.A2_AGENT:
			return 8f + this.Rarity * 2f;
		case ComputerClass.A1_AGENT:
			return 6f + this.Rarity * 1.25f;

		case ComputerClass.AGENT_MK_3:
			return 6f + this.Rarity * 1.5f;
		case ComputerClass.TOIL_MK_1:
		case ComputerClass.CABAL_MK_4:
		case ComputerClass.WARRIOR_MK_4:
			return this.Rarity - 7f;
		case ComputerClass.SAGE_MK_3:
		case ComputerClass.TOIL_MK_3:
		case ComputerClass.HAVOK_MK_3:
		case ComputerClass.CABAL_MK_3:
		case ComputerClass.DRONE_MK_3:
		case ComputerClass.WARRIOR_MK_3:
			return this.Rarity - 10f;
		default:
			return 0f;
		}
	}

	@Override
	public final float getSplashChance() {
		switch (this.Class) {
		case ComputerClass.SAGE_MK_1:
		case ComputerClass.HAVOK_MK_4:
		case ComputerClass.CABAL_MK_1:
			return this.Rarity - 7f;
		case ComputerClass.DRONE_MK_1:
		case ComputerClass.DRONE_MK_2:
			return 4f + this.Rarity * 2f;
		case ComputerClass.DRONE_MK_3:
		case ComputerClass.DRONE_MK_4:
			return 4f + this.Rarity * 2f;
		case ComputerClass.A2_DRONE:
			return 8f + this.Rarity * 3f;
		case ComputerClass.A3_DRONE:
			return 10f + this.Rarity * 3.5f;
		case ComputerClass.A1_DRONE:
			return 6f + this.Rarity * 2.5f;
		default:
			return 0f;
		}
	}

	/**
	 * Drone tech codes are the only entries here with a positive base. All Sage and Havok tech
	 * tiers share -0.21 + 0.03 * Rarity, which reaches about 0 at rarity 7.
	 */
	@Override
	public final float getMetalRepairMod() {
		switch (this.Class) {
		case ComputerClass.A2_DRONE:
			return 0.02f + 0.014f * this.Rarity;
		case ComputerClass.A3_DRONE:
			return 0.02f + 0.026f * this.Rarity;
		case ComputerClass.A1_DRONE:
			return 0.01f + 0.01f * this.Rarity;

		case ComputerClass.SAGE_MK_1:
		case ComputerClass.HAVOK_MK_4:
		case ComputerClass.WARRIOR_MK_4:
			return -0.1f + this.Rarity * 0.01f;
		case ComputerClass.SAGE_MK_4:
		case ComputerClass.TOIL_MK_4:
		case ComputerClass.HAVOK_MK_1:
		case ComputerClass.CABAL_MK_2:
		case ComputerClass.DRONE_MK_3:
		case ComputerClass.WARRIOR_MK_2:
			return -0.07f + this.Rarity * 0.01f;
		case ComputerClass.A1_SAGE:
		case ComputerClass.A1_HAVOK:
			return -0.21f + this.Rarity * 0.03f;
		case ComputerClass.A2_SAGE:
		case ComputerClass.A2_HAVOK:
			return -0.21f + this.Rarity * 0.03f;
		case ComputerClass.A3_SAGE:
		case ComputerClass.A3_HAVOK:
			return -0.21f + this.Rarity * 0.03f;
		default:
			return 0f;
		}
	}

	/**
	 * Warrior tech scales with no base, so A3 at rarity 5 gives 0.024 * 5 = 0.12. Every Warrior
	 * mark gives 0.02 + 0.01 * Rarity.
	 */
	@Override
	public final float getOutgoingDamageMod() {
		switch (this.Class) {
		case ComputerClass.A1_WARRIOR:
			return 0.016f * this.Rarity;
		case ComputerClass.A2_WARRIOR:
			return 0.019f * this.Rarity;
		case ComputerClass.A3_WARRIOR:
			return 0.024f * this.Rarity;
		case ComputerClass.WARRIOR_MK_1:
		case ComputerClass.WARRIOR_MK_2:
		case ComputerClass.WARRIOR_MK_3:
		case ComputerClass.WARRIOR_MK_4:
			return 0.02f + this.Rarity * 0.01f;
		default:
			return 0f;
		}
	}

	/**
	 * Warrior tech returns 0.14 - 0.02 * Rarity, which is positive below rarity 7 and negative
	 * above it. The listed Mk codes move the other way, rising from -0.07. Toil tech is always
	 * negative and grows in size with tier.
	 */
	@Override
	public final float getIncomingDamageMod() {
		switch (this.Class) {
		case ComputerClass.A1_WARRIOR:
		case ComputerClass.A2_WARRIOR:
		case ComputerClass.A3_WARRIOR:
			return 0.14f - this.Rarity * 0.02f;
		case ComputerClass.WARRIOR_MK_1:
		case ComputerClass.DRONE_MK_1:
		case ComputerClass.HAVOK_MK_2:
		case ComputerClass.TOIL_MK_2:
		case ComputerClass.SAGE_MK_2:
			return -0.07f + this.Rarity * 0.01f;
		case ComputerClass.A2_TOIL:
			return -0.006f * this.Rarity;
		case ComputerClass.A1_TOIL:
			return -0.005f * this.Rarity;
		case ComputerClass.A3_TOIL:
			return -0.007f * this.Rarity;
		default:
			return 0f;
		}
	}

	/**
	 * The listed marks give Rarity - 7, and Cabal and Agent tech give 4 * Rarity - 28, which is 0
	 * at rarity 7 and -8 at rarity 5. Drone tech gives 2 * Rarity at every tier.
	 */
	@Override
	public final int getResourceCapacity() {
		switch (this.Class) {
		case ComputerClass.TOIL_MK_3:
		case ComputerClass.AGENT_MK_1:
		case ComputerClass.DRONE_MK_2:
			return this.Rarity - 7;
		case ComputerClass.HAVOK_MK_3:
		case ComputerClass.AGENT_MK_3:
		case ComputerClass.WARRIOR_MK_3:
			return this.Rarity - 7;
		case ComputerClass.A1_AGENT:
		case ComputerClass.A1_CABAL:
			return this.Rarity * 4 - 28;
		case ComputerClass.A3_CABAL:
		case ComputerClass.A3_AGENT:
			return this.Rarity * 4 - 28;
		case ComputerClass.A2_CABAL:
		case ComputerClass.A2_AGENT:
			return this.Rarity * 4 - 28;
		case ComputerClass.A1_DRONE:
			return this.Rarity * 2;
		case ComputerClass.A2_DRONE:
			return this.Rarity * 2;
		case ComputerClass.A3_DRONE:
			return this.Rarity * 2;
		default:
			return 0;
		}
	}

	/**
	 * Returns a millisecond adjustment. Sage and Havok tech and all Havok marks return a negative
	 * amount proportional to Rarity. Toil tech returns 1400 - 200 * Rarity. The listed Mk II and
	 * Mk III codes return 2100 - 300 * Rarity, so rarity 5 gives 600 and rarity 7 gives 0.
	 */
	@Override
	public final int getMoveSpeedMSAdjust() {
		switch (this.Class) {
		case ComputerClass.A1_SAGE:
			return -50 * this.Rarity;
		case ComputerClass.A1_TOIL:
			return 1400 - 200 * this.Rarity;
		case ComputerClass.A1_HAVOK:
			return -125 * this.Rarity;
		case ComputerClass.A2_SAGE:
			return -75 * this.Rarity;
		case ComputerClass.A2_TOIL:
			return 1400 - 200 * this.Rarity;
		case ComputerClass.A2_HAVOK:
			return -150 * this.Rarity;
		case ComputerClass.A3_SAGE:
			return -100 * this.Rarity;
		case ComputerClass.A3_TOIL:
			return 1400 - 200 * this.Rarity;
		case ComputerClass.A3_HAVOK:
			return -175 * this.Rarity;
		case ComputerClass.HAVOK_MK_1:
		case ComputerClass.HAVOK_MK_2:
		case ComputerClass.HAVOK_MK_3:
		case ComputerClass.HAVOK_MK_4:
			return -100 * this.Rarity;
		case ComputerClass.TOIL_MK_2:
		case ComputerClass.DRONE_MK_2:
		case ComputerClass.CABAL_MK_2:
		case ComputerClass.WARRIOR_MK_2:
		case ComputerClass.SAGE_MK_2:
		case ComputerClass.AGENT_MK_2:
			return -300 * this.Rarity + 2100;
		case ComputerClass.AGENT_MK_3:
		case ComputerClass.SAGE_MK_3:
			return -300 * this.Rarity + 2100;
		default:
			return 0;
		}
	}

	/**
	 * Each of the four resist getters covers Toil tech plus at most one other tech line. Values
	 * scale with Rarity at 1 per point for A1 and 1.5 for A2; at A3, Toil uses 2 and the other
	 * line uses 2.5.
	 */
	@Override
	public float getStunResist() {
		switch (this.Class) {// @formatter:off
		case ComputerClass.A1_TOIL: return 1f * this.Rarity;
		case ComputerClass.A1_AGENT: return 1f * this.Rarity;
		case ComputerClass.A2_TOIL: return 1.5f * this.Rarity;
		case ComputerClass.A2_AGENT: return 1.5f * this.Rarity;
		case ComputerClass.A3_TOIL: return 2f * this.Rarity;
		case ComputerClass.A3_AGENT: return 2.5f * this.Rarity;
		default: return 0f;
		} // @formatter:on
	}

	@Override
	public float getGrappleResist() {
		switch (this.Class) {// @formatter:off
		case ComputerClass.A1_TOIL: return 1f * this.Rarity;
		case ComputerClass.A1_DRONE: return 1f * this.Rarity;
		case ComputerClass.A2_TOIL: return 1.5f * this.Rarity;
		case ComputerClass.A2_DRONE: return 1.5f * this.Rarity;
		case ComputerClass.A3_TOIL: return 2f * this.Rarity;
		case ComputerClass.A3_DRONE: return 2.5f * this.Rarity;
		default: return 0f;
		} // @formatter:on
	}

	@Override
	public float getCriticalResist() {
		switch (this.Class) {// @formatter:off
		case ComputerClass.A1_TOIL: return 1f * this.Rarity;
		case ComputerClass.A1_WARRIOR: return 1f * this.Rarity;
		case ComputerClass.A2_TOIL: return 1.5f * this.Rarity;
		case ComputerClass.A2_WARRIOR: return 1.5f * this.Rarity;
		case ComputerClass.A3_TOIL: return 2f * this.Rarity;
		case ComputerClass.A3_WARRIOR: return 2.5f * this.Rarity;
		default: return 0f;
		} // @formatter:on
	}

	@Override
	public float getSplashResist() {
		switch (this.Class) {// @formatter:off
		case ComputerClass.A1_TOIL: return 1f * this.Rarity;
		case ComputerClass.A2_TOIL: return 1.5f * this.Rarity;
		case ComputerClass.A3_TOIL: return 2f * this.Rarity;
		default: return 0f;
		} // @formatter:on
	}

	/**
	 * Packs the fields into one int by decimal position: Type * 100000000 + Class * 100000 +
	 * RequiredShipClass * 1000 + Rarity. A3_WARRIOR (49) for ship class 8 at rarity 3 adds 4900000
	 * + 8000 + 3. The parts stay separate only while Rarity is below 1000, RequiredShipClass below
	 * 100 and Class below 1000.
	 */
	@Override
	public int getItemID() {
		return this.Type * 100000000 + this.Rarity + this.Class * 100000 + this.RequiredShipClass * 1000;
	}
}
