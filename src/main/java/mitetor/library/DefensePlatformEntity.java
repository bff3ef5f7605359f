/*
 * Defense platform entity tied to a player ID, whose combat stats derive from Level, which
 * defaults to 10 and is serialized as an int after the PlayerCombatEntity fields. getEntityEPValue
 * adds 28 to Level, and hull and minimum damage build on that value. Hit, evasion, critical and
 * splash chances are plain multiples of Level. Stun and grapple chances are zero, and stun,
 * grapple and splash resists are one fixed large value.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class DefensePlatformEntity extends PlayerCombatEntity {
	/**
	 * Written and read after the base fields.
	 */
	public int Level = 10;

	public DefensePlatformEntity(final int playerID) {
		super(Entity.DEFENSE_PLATFORM, playerID);
	}

	public DefensePlatformEntity(final ByteBuffer buffer) {
		super(Entity.DEFENSE_PLATFORM, buffer);
		Level = buffer.getInt();
	}

	@Override
	public void write(final ByteBuffer buffer, final boolean isSave, final int observingPlayerID) {
		super.write(buffer, isSave, observingPlayerID);
		buffer.putInt(Level);
	}

	@Override
	public String getName() {
		return "Defense Platform";
	}

	@Override
	public boolean isDefenseUnit() {
		return true;
	}

	@Override
	public final boolean isNpcImmune() {
		return true;
	}

	/**
	 * Level 10 gives 38, so the default hull is 315 * 38 = 11970. CombatHelper computes minimum
	 * damage from this value and the fixed 12000 ms attack speed.
	 */
	@Override
	public int getEntityEPValue() {
		return 28 + this.Level;
	}

	@Override
	public int getMaxHull() {
		return 315 * this.getEntityEPValue();
	}

	@Override
	public int getAttackSpeedMS() {
		return 12000;
	}

	@Override
	public int getMinimumDamage() {
		return CombatHelper.getPlayerMinDamage(this.getEntityEPValue(), this.getAttackSpeedMS());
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
		return 4f * this.Level;
	}

	@Override
	public float getSplashChance() {
		return 3f * this.Level;
	}

	@Override
	public float getEvasionChance() {
		return 2f * this.Level;
	}

	@Override
	public float getHitChance() {
		return 3f * this.Level;
	}

	/**
	 * Stun, grapple and splash resist return this same value, while critical resist is 100.
	 */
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
