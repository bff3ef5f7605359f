/*
 * Player DPS is EP plus 10 and NPC DPS is EP plus 3. Minimum damage is two thirds of DPS times
 * speed in ms, over 1000, truncated: player EP 20 at 1500 ms gives 30.
 */
package mitetor.library;

public final class CombatHelper {
	
	public static final int getPlayerDPS(final int weaponEP) {
		return weaponEP + 10;
	}
	
	public static final int getPlayerMinDamage(final int weaponEP, final int weaponSpeedMS) {
		final int dmg = getPlayerDPS(weaponEP) * weaponSpeedMS;
		return (dmg - (dmg / 3)) / 1000;
	}
	
	public static final int getNpcDPS(final int npcEP) {
		return npcEP + 3;
	}
	
	public static final int getNpcMinDamage(final int npcEP, final int weaponSpeedMS) {
		final int dmg = getNpcDPS(npcEP) * weaponSpeedMS;
		return (dmg - (dmg / 3)) / 1000;
	}
	
}
