/*
 * Models a player-deployed repair drone as a combat unit with no offence. Every attack, chance and
 * resist value is zero, its EP value is 1, and its attack interval is a fixed 25000 ms. Max hull
 * doubles from 1000 to 2000 when the owner's tech has AdvancedDrones. It adds no fields, so
 * serialization is just the player fields.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class RepairDroneEntity extends PlayerCombatEntity
{
    public RepairDroneEntity(int playerID)
    {
        super(Entity.REPAIR_DRONE, playerID);
    }

    @SuppressWarnings("CopyConstructorMissesField")
    public RepairDroneEntity(ByteBuffer buffer)
    {
        super(Entity.REPAIR_DRONE, buffer);
    }

    @Override
    public void write(ByteBuffer outb, boolean save, int playerID) { super.write(outb, save, playerID); }

    @Override public String getName() { return "Repair Drone"; }

    /**
     * Reads RealTech directly rather than getTech, so the AdvancedDrones bonus still applies while
     * BattleRoyaleFlag is set; a null RealTech gives 1000.
     */
    @Override public int getMaxHull() { return (RealTech != null && RealTech.AdvancedDrones) ? 2000 : 1000; }
    @Override public final int getAttackSpeedMS() { return 25000; }
    @Override
    public int getEntityEPValue() { return 1; }
    @Override
    public int getMinimumDamage() { return 0; }
    @Override
    public float getCriticalChance() { return 0; }
    @Override
    public float getEvasionChance() { return 0; }
    @Override
    public float getHitChance() { return 0; }
    @Override
    public float getSplashChance() { return 0; }
    @Override
    public boolean isDefenseUnit() { return false; }
    /**
     * Unlike planets, drones are not immune to NPCs.
     */
    @Override
    public final boolean isNpcImmune() { return false; }
    @Override
    public float getStunChance() { return 0; }
    @Override
    public int getStunDurationMSAdjust() { return 0; }
    @Override
    public float getGrappleChance() { return 0; }
    @Override
    public float getCriticalDamageMod() { return 0; }
    @Override
    public float getStunResist() { return 0; }
    @Override
    public float getGrappleResist() { return 0; }
    @Override
    public float getCriticalResist() { return 0; }
    @Override
    public float getSplashResist() { return 0; }
}
