/*
 * Models a computer-controlled combat unit whose combat stats all come from its class byte and its
 * level. The faction, base hull, EP value and attack speed are looked up in NpcClass from the
 * class byte; the level then scales or picks each stat. Class codes 6, 19 and 35 are treated as
 * immobile: they get fixed hull values and their own damage multipliers, no splash or grapple, and
 * very high resists. Serialization appends class and level after the CombatEntity fields, and the
 * buffer constructor reads them back in that same order.
 */
package mitetor.library;

import java.nio.ByteBuffer;

/**
 * NpcEntity
 * <p/>
 * Non-player combat entity of a given class and level.
 */
public class NpcEntity extends CombatEntity
{
    /**
     * Class code passed to the NpcClass lookups; it also selects the immobile and grapple cases
     * directly.
     */
    public final byte Class;
    /**
     * Level 0 to 4 selects the name prefix and the stat multipliers; values outside that range
     * fall to each switch's default or to no prefix.
     */
    public final byte Level;
    /**
     * Cleared by reset() after the base reset runs; it is not serialized, so a deserialized NPC
     * starts at 0.
     */
    public byte StuckCount;
    /**
     * Not read or written by write or the buffer constructor, so it is false after
     * deserialization.
     */
    public boolean Invasion;

    public NpcEntity(int instanceID, byte npcClass, byte level)
    {
        super(Entity.NPC, instanceID);
        Class = npcClass;
        Level = level;
    }

    @SuppressWarnings("CopyConstructorMissesField")
    protected NpcEntity(ByteBuffer buffer)
    {
        super(Entity.NPC, buffer);
        // Must run after super consumes the base fields and must read Class before Level,
        // mirroring write.
        Class = buffer.get();
        Level = buffer.get();
    }

    public final boolean isHeteroclite() { return (NpcClass.getFaction(Class) == 0); }
    public final boolean isPirate() { return (NpcClass.getFaction(Class) == 1); }
    public final boolean isWyrd() { return (NpcClass.getFaction(Class) == 2); }

    @Override
    public final void reset() { super.reset(); StuckCount = 0; }

    @Override
    public void write(ByteBuffer outb, boolean save, int playerID)
    {
        super.write(outb, save, playerID);
        outb.put(Class);
        outb.put(Level);
    }

    @Override
    public final String getName()
    {
        StringBuilder sb = new StringBuilder(500);
        // Faction codes without a case here, such as NpcFaction.RIFT, or a level outside 0 to 4
        // add no prefix, so the name is just NpcClass.getName(Class).
        switch (NpcClass.getFaction(Class))
        {
            case NpcFaction.HETEROCLITE:
                switch (Level)
                {
                    case 0: sb.append("a weak Heteroclite "); break;
                    case 1: sb.append("a Heteroclite "); break;
                    case 2: sb.append("an elite Heteroclite "); break;
                    case 3: sb.append("a boss Heteroclite "); break;
                    case 4: sb.append("a dread Heteroclite "); break;
                }
                break;
            case NpcFaction.PIRATE:
                switch (Level)
                {
                    case 0: sb.append("a weak Pirate "); break;
                    case 1: sb.append("a Pirate "); break;
                    case 2: sb.append("an elite Pirate "); break;
                    case 3: sb.append("a boss Pirate "); break;
                    case 4: sb.append("a dread Pirate "); break;
                }
                break;
            case NpcFaction.WYRD:
                switch (Level)
                {
                    case 0: sb.append("a weak Wyrd "); break;
                    case 1: sb.append("a Wyrd "); break;
                    case 2: sb.append("an elite Wyrd "); break;
                    case 3: sb.append("a boss Wyrd "); break;
                    case 4: sb.append("a dread Wyrd "); break;
                }
                break;
        }
        sb.append(NpcClass.getName(Class));
        return sb.toString();
    }

    @Override public boolean isDefenseUnit() { return false; }
    /**
     * Every NPC counts as a friend regardless of faction.
     */
    @Override public final boolean isFriend(CombatEntity other) { return (other.Type == Entity.NPC); }
    /**
     * The same three class codes are hard-coded again in getGrappleChance and in every resist
     * method, so a change here must be repeated there.
     */
    public final boolean isImmobile() {
        switch (Class)
        {
            case 6:
            case 19:
            case 35:
                return true;
        }
        return false;
    }

    @Override
    public int getMaxHull()
    {
        // Mobile NPCs multiply the base by 1, 2, 4 or 6 by level, while immobile ones ignore it
        // and take 29000 to 32000; for example, base 10000 at level 3 gives 40000, which is then
        // capped to 32767.
        int base = NpcClass.getHullBase(Class, Level);
        int value;
        switch (Level)
        {
            default:
                value = (isImmobile()) ? 29000 : base; break;
            case 2: value = (isImmobile()) ? 30000 : base * 2; break;
            case 3: value = (isImmobile()) ? 31000 : base * 4; break;
            case 4: value = (isImmobile()) ? 32000 : base * 6; break;
        }
        // hull is capped to the range of a short
        return (value > Short.MAX_VALUE) ? Short.MAX_VALUE : value;
    }
    @Override public int getEntityEPValue() { return NpcClass.getEP(Class, Level); }
    @Override public int getMinimumDamage()
    {
        int min = CombatHelper.getNpcMinDamage(getEntityEPValue(), getAttackSpeedMS());
        // For Heteroclites, damage scales with remaining hull from half to full: with min 100 at
        // 50% hull, 100/2 + (100*50)/200 = 75; at full hull it stays 100, and integer division
        // truncates the percentage.
        if (isHeteroclite()) min = min / 2 + (min * (Hull * 100 / getMaxHull())) / 200;
        // Level multipliers are x1, x2, x3 or x5 for levels up to 4, and one step higher (x2, x3,
        // x4, x6) for immobile classes.
        switch (Level)
        {
            default:
                if (isImmobile()) min *= 2;
                break;
            case 2: min = (isImmobile()) ? min * 3 : min * 2; break;
            case 3: min = (isImmobile()) ? min * 4 : min * 3; break;
            case 4: min = (isImmobile()) ? min * 6 : min * 5; break;
        }
        return min;
    }
    @Override public int getAttackSpeedMS() { return NpcClass.getAttackSpeedMS(Class); }
    /**
     * Grows with level, e.g. EP 30 at level 2 gives 30/3*3 = 30.
     */
    @Override public float getCriticalChance() { return ((float)getEntityEPValue() / 3) * (Level + 1); }
    @Override public float getEvasionChance() { return getEntityEPValue(); }
    @Override public float getHitChance() { return (float)getEntityEPValue() * 3.5f; }
    @Override
    public float getSplashChance()
    {
        if (isImmobile()) return 0;
        // Heteroclites and any other faction get 0; Pirates use EP*2.5 and Wyrds EP*3.5, both
        // capped at 75, e.g. EP 20 gives 50 and 70, and EP 30 gives 75 and 75.
        switch (NpcClass.getFaction(Class))
        {
            default: return 0;
            case NpcFaction.PIRATE: return (getEntityEPValue() * 2.5f >= 75f) ? 75f : getEntityEPValue() * 2.5f;
            case NpcFaction.WYRD: return (getEntityEPValue() * 3.5f >= 75f) ? 75f : getEntityEPValue() * 3.5f;
        }
    }
    /**
     * Heteroclites never stun; every other faction gets Level+1, e.g. 3 at level 2.
     */
    @Override public float getStunChance() { switch (NpcClass.getFaction(Class)) { default: return Level + 1; case NpcFaction.HETEROCLITE: return 0; } }
    @Override public int getStunDurationMSAdjust() { return (Level + 1) * 500; }
    /**
     * Classes listed as zero include the immobile ones; 3, 13 and 33 grapple at 10 + 3*Level, and
     * all other classes at 3 + Level.
     */
    @Override public float getGrappleChance() { switch (Class) {
        case 0: case 1: case 2: case 4:
        case 5: case 6: case 19: case 35: return 0;
        case 3: case 13: case 33: return 10 + (Level * 3); default: return 3 + Level; } }
    @Override public float getCriticalDamageMod() { switch (Level) {
            default: return 0.1f; case 1: return 0.2f; case 2: return 0.3f; case 3: return 0.4f; case 4: return 0.5f; } }
    /**
     * Immobile classes are effectively immune here; otherwise resist rises 0, 0, 30, 60, 90 by
     * level, and any other level returns 0.
     */
    @Override public float getStunResist() { switch (Class) { case 6: case 19: case 35:
        return 999999; default: switch (Level) { case 0: case 1: return 0; case 2: return 30; case 3: return 60; case 4: return 90; } } return 0; }
    @Override public float getGrappleResist() { switch (Class) { case 6: case 19: case 35:
        return 999999; default: switch (Level) { case 0: case 1: return 0; case 2: return 30; case 3: return 60; case 4: return 90; } } return 0; }
    /**
     * Unlike the other resists, an unlisted level falls to 10 here rather than 0, and immobile
     * classes get a fixed 125.
     */
    @Override public float getCriticalResist() { switch (Class) { case 6: case 19: case 35:
        return 125; default: switch (Level) { default: return 10; case 1: return 25; case 2: return 50; case 3: return 75; case 4: return 100; } } }
    /**
     * Immobile classes get 80; others get 0, 0, 20, 40, 60 by level, and 0 for any other level.
     */
    @Override public float getSplashResist() { switch (Class) { case 6: case 19: case 35:
        return 80; default: switch (Level) { case 0: case 1: return 0; case 2: return 20; case 3: return 40; case 4: return 60; } } return 0; }
}
