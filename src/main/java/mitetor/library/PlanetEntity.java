/*
 * Models a player planet as a defensive combat unit whose stats all derive from its class byte.
 * The EP value is 38 + Class, and max hull is 480 times that, so Class 2 gives EP 40 and hull
 * 19200. Critical, hit and splash chances grow linearly with Class, and stun, grapple and splash
 * resists are set so high that those effects are effectively blocked. Class and Progress are
 * serialized after the player fields, in the same order the buffer constructor reads them.
 */
package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Player planet
 */
public class PlanetEntity extends PlayerCombatEntity
{
    public byte Class;
    public float Progress;

    public PlanetEntity(int playerID)
    {
        super(Entity.PLANET, playerID);
    }

    @SuppressWarnings("CopyConstructorMissesField")
    public PlanetEntity(ByteBuffer buffer)
    {
        super(Entity.PLANET, buffer);
        Class = buffer.get();
        // Read after Class, mirroring the put order in write.
        Progress = buffer.getFloat();
    }

    @Override
    public void write(ByteBuffer outb, boolean save, int playerID)
    {
        super.write(outb, save, playerID);
        outb.put(Class);
        outb.putFloat(Progress);
    }

    /**
     * Uses the entity ID from CombatEntity; ID 0 is the only one reported as Earth.
     */
    public final boolean isEarth() { return (ID == 0); }

    @Override
    public String getName() { return PlanetClass.getName(Class); }

    @Override
    public int getMaxHull() { return 480 * getEntityEPValue(); }
    @Override
    public int getEntityEPValue() { return 38 + Class; }
    @Override
    public int getAttackSpeedMS() { return 9000; }
    @Override
    public int getMinimumDamage() { return CombatHelper.getPlayerMinDamage(getEntityEPValue(), getAttackSpeedMS()) * 2; }
    @Override
    public float getCriticalChance() { return (float)Class * 4; }
    @Override
    public float getEvasionChance() { return 0; }
    @Override
    public float getHitChance() { return (float)Class * 2; }
    @Override
    public float getSplashChance() { return (float)Class * 2; }
    @Override
    public boolean isDefenseUnit() { return true; }
    @Override
    public final boolean isNpcImmune() { return true; }
    @Override
    public float getStunChance() { return 0; }
    @Override
    public int getStunDurationMSAdjust() { return 0; }
    @Override
    public float getGrappleChance() { return 0; }
    @Override
    public float getCriticalDamageMod() { return 0.25f; }
    @Override
    public float getStunResist() { return 9999999; }
    @Override
    public float getGrappleResist() { return 9999999; }
    @Override
    public float getCriticalResist() { return 100; }
    @Override
    public float getSplashResist() { return 9999999; }
}
