/*
 * Defines the fighter combat unit as a PlayerCombatEntity with fixed combat stats: an 8000 ms
 * attack, 10 critical and hit chance, 5 splash, 3 stun, and zero for the rest. Serialization and
 * reset just defer to the parent. When the inherited RealTech has AdvancedDrones set, both maximum
 * hull and minimum damage double.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class FighterEntity extends PlayerCombatEntity {
	
	public FighterEntity(int entityID) {		
		super(Entity.FIGHTER, entityID);		
	}
	
	public FighterEntity(ByteBuffer input) {		
		super(Entity.FIGHTER, input);		
	}
	
	@Override
	public void 
	write(ByteBuffer output, boolean saving, int contextPlayerID) {		
		super.write(output, saving, contextPlayerID);		
	}
	
	@Override
	public final void 			
	reset() {
		super.reset();		
	}
	
	@Override
	public String 		
	getName() {
		return "Fighter";
	}	
	
	@Override
	public int 			
	getMaxHull() {
		// RealTech may be null, which counts as having no upgrade, so the hull stays at 1500.
		return RealTech != null && RealTech.AdvancedDrones ? 3000 : 1500;					
	}	
	
	@Override
	public boolean isDefenseUnit() {
		return false;
	}
	
	@Override
	public int 			
	getEntityEPValue() {
		return 2;
	}
	
	@Override
	public int 			
	getMinimumDamage() {
		// The damage floor comes from CombatHelper using this unit's EP value of 2 and its 8000 ms
		// attack interval, so changing either override changes the damage. AdvancedDrones then
		// doubles the result.
		int val = CombatHelper.getNpcMinDamage(getEntityEPValue(), getAttackSpeedMS());
		if(RealTech != null && RealTech.AdvancedDrones)
			val *= 2;
		return val;
	}	
	
	@Override 
	public int 			
	getAttackSpeedMS() { 
		return 8000; 
	}
	
	@Override
	public float
	getCriticalChance() {
		return 10;
	}		
	
	@Override
	public float
	getEvasionChance() {
		return 0;
	}		
	
	@Override
	public float
	getHitChance() {
		return 10;
	}	
	
	@Override
	public float
	getSplashChance() { return 5; }
	
	@Override
	public boolean
	isNpcImmune() { return false; }
	
	@Override
	public float
	getStunChance() { return 3; }
	
	@Override
	public int 			
	getStunDurationMSAdjust() { return 0; }
	
	@Override
	public float
	getGrappleChance() { return 0; }
	
	@Override
	public float		
	getCriticalDamageMod() { return 0; }	
	
	@Override
	public float		
	getStunResist() { return 0; }
	
	@Override
	public float		
	getGrappleResist() { return 0; }
	
	@Override
	public float
	getCriticalResist() { return 0; }
	
	@Override
	public float
	getSplashResist() { return 0; }

}
