/*
 * A defensive combat unit whose strength comes from one Level field, 10 by default. Its EP value
 * is Level + 24, and hull and minimum damage are derived from that value, while its chances scale
 * with Level directly. Stun chance, resists and critical damage are fixed. Level is written after
 * the base entity fields and read back in the same order.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class IntradictorEntity extends PlayerCombatEntity
{
	public int Level = 10;
	
	public IntradictorEntity(int id)
	{
		super(Entity.INTRADICTOR, id);
	}

	public IntradictorEntity(ByteBuffer input)
	{
		super(Entity.INTRADICTOR, input);
		Level = input.getInt();
	}

	@Override
	public void write(ByteBuffer output, boolean isSave, int playerContextId)
	{
		super.write(output, isSave, playerContextId);
		output.putInt(Level);
	}

	@Override
	public String getName() { return "Intradictor"; }
	@Override
	public int getMaxHull()
	{
		// Level 10 gives (10 + 24) × 160 = 5440 hull.
		return getEntityEPValue() * 160;
	}
	@Override
	public int getEntityEPValue()
	{
		return Level + 24;
	}

	@Override
	public int getAttackSpeedMS()
	{
		return 8000;
	}

	@Override
	public int getMinimumDamage()
	{
		// Twice the player minimum damage for this EP value at the fixed 8000 ms attack interval.
		return CombatHelper.getPlayerMinDamage(getEntityEPValue(), getAttackSpeedMS()) * 2;
	}

	@Override
	public float getCriticalChance()
	{
		return Level * 3f;
	}

	@Override
	public float getEvasionChance()
	{
		return Level * 1.5f;
	}

	@Override
	public float getHitChance()
	{
		return Level * 3f;
	}

	@Override
	public float getSplashChance()
	{
		return Level * 3f;
	}

	@Override
	public boolean isDefenseUnit()
	{
		return true;
	}

	@Override
	public final boolean isNpcImmune()
	{
		return true;
	}

	@Override
	public float getStunChance()
	{
		// A fixed stun chance that does not depend on Level.
		return 200f;
	}

	@Override
	public int getStunDurationMSAdjust()
	{
		return 0;
	}

	@Override
	public float getGrappleChance()
	{
		return 0f;
	}

	@Override
	public float getCriticalDamageMod()
	{
		return 0.5f;
	}

	@Override
	public float getStunResist()
	{
		// Stun, grapple and splash resists are very large constants, while crit resist is 100;
		// none depend on Level.
		return 9999999f;
	}

	@Override
	public float getGrappleResist()
	{
		return 9999999f;
	}

	@Override
	public float getCriticalResist()
	{
		return 100f;
	}

	@Override
	public float getSplashResist()
	{
		return 9999999f;
	}
}
