/*
 * Abstract base for entities that fight. It adds a Hull value written after the base entity
 * fields, attack and move cooldowns that update counts down, grapple and damage-tracking state
 * that reset clears, and a repair step that tops the hull up to getMaxHull and notifies players.
 * Subclasses supply the combat stats and the isFriend rule, which the three nearby checks apply to
 * every other entity in the same Location.
 */
package mitetor.library;

import java.nio.ByteBuffer;
import java.util.HashMap;

public abstract class CombatEntity extends Entity {
	
	public int GrappleID = Integer.MIN_VALUE;
	public int AttackCooldownMS;
	public int MoveCooldownMS;
	public short Hull;
	public HashMap<Integer, Integer> DamageAssignment = new HashMap<Integer, Integer>();
	public long LastDamageTimeMS, DamageStartTimeMS;
	
	protected CombatEntity(final byte type, final int id) {
		super(type, id);
	}
	protected CombatEntity(final byte type, final ByteBuffer input) {
		super(type, input);
		Hull = input.getShort();
	}
	@Override
	public void write(final ByteBuffer output, final boolean isSave, final int playerContextId) {
		super.write(output, isSave, playerContextId);
		output.putShort(Hull);
	}
	
	public abstract int getMaxHull();
	public abstract int getAttackSpeedMS();
	public abstract int getEntityEPValue();
	
	public abstract int getMinimumDamage();
	public abstract float getHitChance();
	public abstract float getEvasionChance();
	public abstract float getCriticalChance();
	public abstract float getCriticalResist();
	public abstract float getCriticalDamageMod();
	public abstract float getSplashChance();
	public abstract float getSplashResist();
	public abstract float getStunChance();
	public abstract float getStunResist();
	public abstract float getGrappleChance();
	public abstract float getGrappleResist();
	
	/**Adjustment to the stun duration, in milliseconds*/
	public abstract int getStunDurationMSAdjust();
	
	public void update(final int elapsedMS) {
			
		// Cooldowns drop only while positive, so they can end below zero: 50 left minus 80 elapsed
		// gives -30, which stays until reset.
		if (AttackCooldownMS > 0) AttackCooldownMS -= elapsedMS;
		if (MoveCooldownMS > 0) MoveCooldownMS -= elapsedMS;
		
	}
	
	public void reset() {
		
		AttackCooldownMS = MoveCooldownMS = 0;
		Hull = (short) getMaxHull();
		GrappleID = Integer.MIN_VALUE;
		DamageStartTimeMS = LastDamageTimeMS = 0;
		DamageAssignment.clear();
		
	}
	
	/**
	 * Adds at most the missing hull and returns the amount added. With max 100, Hull 70 and amount
	 * 50, it adds 30, sends an AttackEvent of type 5 if players are present, and returns 30. A
	 * zero or negative amount returns 0.
	 */
	public final int repair(final int sourceId, int amount) {
		final int max = getMaxHull();
		final int missing = max - Hull;
		if (missing > 0) {
			if (amount > missing) amount = missing;
			if (amount > 0) {
				Hull += amount;
				if (Location != null && Location.hasOnlinePlayers()) Location.sendToPlayers(AttackEvent.fill(sourceId, ID, amount, (byte) 5));
				return amount;
			}
		} else if (Hull > max) {
			Hull = (short) max;
			refreshToClients(true);
		}
		// Reached only when nothing was repaired. For an NPC at full hull, the damage tracking is
		// cleared.
		if (Type == Entity.NPC && Hull >= max) {
			DamageStartTimeMS = LastDamageTimeMS = 0;
			if (!DamageAssignment.isEmpty()) DamageAssignment.clear();
		}
		return 0;
	}
	
	public abstract boolean isDefenseUnit();
	
	public abstract boolean isFriend(CombatEntity combatEntity);
	
	public final boolean isHostileEntityNearby() {
		if (Location != null)
			for (final Entity e : Location.getEntities())
				if (e != this && e instanceof CombatEntity && !isFriend((CombatEntity) e)) return true;
		return false;
	}
	
	/**
	 * Only ships that are not Offline count, plus garrisons under the sector rule below; all other
	 * types are ignored.
	 */
	public final boolean isHostilePlayerCombatEntityNearby() {
		if (Location != null)
			for (final Entity e : Location.getEntities())
				if (e != this) switch (e.Type) {
				case Entity.GARRISON:
					// garrisons only count in a contested or protected location
					if (Location.Status != SectorStatus.PROTECTED && Location.Status != SectorStatus.CONTESTED) break;
					if (!isFriend((GarrisonEntity) e)) return true;
					break;
				case Entity.SHIP:
					final ShipEntity ship = (ShipEntity) e;
					if (!ship.Offline && !isFriend(ship)) return true;
					break;
				}
		return false;
	}
	
	public final boolean isHostileShipNearby() {
		if (Location != null)
			for (final Entity e : Location.getEntities())
				if (e != this && e instanceof ShipEntity && !isFriend((ShipEntity) e)) return true;
		return false;
	}
	
}
