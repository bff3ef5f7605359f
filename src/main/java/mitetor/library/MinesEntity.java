/*
 * A passive combat entity with a fixed 100-point hull and no combat ability: its attack interval
 * is Integer.MAX_VALUE, and every chance, modifier and resist is zero. It adds no fields, so its
 * serialized form is the base entity's unchanged, and the buffer constructor reads nothing more.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class MinesEntity extends PlayerCombatEntity
{
	public MinesEntity(int id)
	{
		super(Entity.MINES, id);
	}

	public MinesEntity(ByteBuffer input)
	{
		super(Entity.MINES, input);
	}

	@Override
	public void write(ByteBuffer output, boolean isSave, int playerContextId)
	{
		super.write(output, isSave, playerContextId);
	}

	@Override
	public String getName() { return "Mines"; }

	@Override
	public int getMaxHull()
	{
		return 100;
	}

	@Override
	public final int getAttackSpeedMS()
	{
		// Integer.MAX_VALUE milliseconds is about 24.8 days, the longest interval an int can hold.
		return Integer.MAX_VALUE;
	}

	@Override
	public int getEntityEPValue()
	{
		return 0;
	}

	@Override
	public int getMinimumDamage()
	{
		return 0;
	}

	@Override
	public float getCriticalChance()
	{
		return 0;
	}

	@Override
	public float getEvasionChance()
	{
		return 0;
	}

	@Override
	public float getHitChance()
	{
		return 0;
	}

	@Override
	public float getSplashChance()
	{
		return 0;
	}

	/**
	 * Not counted as a defense unit, unlike the intradictor, though both are NPC-immune.
	 */
	@Override
	public boolean isDefenseUnit()
	{
		return false;
	}

	@Override
	public final boolean isNpcImmune()
	{
		return true;
	}

	@Override
	public float getStunChance()
	{
		return 0;
	}

	@Override
	public int getStunDurationMSAdjust()
	{
		return 0;
	}

	@Override
	public float getGrappleChance()
	{
		return 0;
	}

	@Override
	public float getCriticalDamageMod()
	{
		return 0;
	}

	@Override
	public float getStunResist()
	{
		return 0;
	}

	@Override
	public float getGrappleResist()
	{
		return 0;
	}

	@Override
	public float getCriticalResist()
	{
		return 0;
	}

	@Override
	public float getSplashResist()
	{
		return 0;
	}
}
