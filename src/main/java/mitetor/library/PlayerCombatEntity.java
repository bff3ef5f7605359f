/*
 * Base for player-owned combat units that keeps the real owner, corp, alliance and tech, and masks
 * them while BattleRoyaleFlag is set. Short.MIN_VALUE and Integer.MIN_VALUE act as "none"
 * sentinels that the constructor sets and isFriend skips. A save write stores the real values,
 * while any other write stores the masked view for the given viewer player. Friendship is decided
 * by alliance first, then corp, then the real player ID.
 */
package mitetor.library;

import java.nio.ByteBuffer;

/**
 * base class for combat entities owned by players
 */
public abstract class PlayerCombatEntity extends CombatEntity
{
    public int RealPlayerID;
    public short RealCorpID;
    public short RealAllianceID;
    public Technology RealTech;
    /**
     * Identity that other viewers see during a battle royale; it is not serialized by write or
     * read by the buffer constructor.
     */
    public int BattleRoyalePlayerID;

    /**
     * During a battle royale only the owning player sees the real ID; everyone else gets
     * BattleRoyalePlayerID.
     */
    public int getPlayerID(int playerID) { return (BattleRoyaleFlag) ? ((RealPlayerID == playerID) ? RealPlayerID : BattleRoyalePlayerID) : RealPlayerID; }
    public short getCorpID() { return (BattleRoyaleFlag) ? Short.MIN_VALUE : RealCorpID; }
    public short getAllianceID() { return (BattleRoyaleFlag) ? Short.MIN_VALUE : RealAllianceID; }
    /**
     * Returns null while BattleRoyaleFlag is set, so callers must handle a missing tech.
     */
    public Technology getTech() { return (BattleRoyaleFlag) ? null : RealTech; }

    protected PlayerCombatEntity(byte type, int id)
    {
        super(type, id);
        RealPlayerID = BattleRoyalePlayerID = Integer.MIN_VALUE;
        RealCorpID = RealAllianceID = Short.MIN_VALUE;
    }

    @SuppressWarnings("CopyConstructorMissesField")
    protected PlayerCombatEntity(byte type, ByteBuffer buffer)
    {
        super(type, buffer);
        RealPlayerID = buffer.getInt();
        RealCorpID = buffer.getShort();
        // Only the three ID fields are read back; RealTech and BattleRoyalePlayerID keep their
        // defaults.
        RealAllianceID = buffer.getShort();
    }

    @Override
    public void write(ByteBuffer outb, boolean save, int playerID)
    {
        super.write(outb, save, playerID);
        // Save data always keeps the real values; the viewer-specific masking applies only to
        // non-save writes.
        outb.putInt((save) ? RealPlayerID : getPlayerID(playerID));
        outb.putShort((save) ? RealCorpID : getCorpID());
        outb.putShort((save) ? RealAllianceID : getAllianceID());
    }

    public abstract boolean isNpcImmune();
    @Override public final boolean isFriend(CombatEntity other)
    {
        // Any non-player entity, NPCs included, is never a friend.
        return (other instanceof PlayerCombatEntity) ? isFriend((PlayerCombatEntity)other) : false;
    }
    public final boolean isFriend(PlayerCombatEntity other)
    {
        short alliance = getAllianceID();
        // While masked, both alliance and corp are Short.MIN_VALUE, so in a battle royale only the
        // same real owner counts as a friend.
        if (alliance != Short.MIN_VALUE && alliance == other.getAllianceID()) return true;
        short corp = getCorpID();
        if (corp != Short.MIN_VALUE && corp == other.getCorpID()) return true;
        if (RealPlayerID != Integer.MIN_VALUE && RealPlayerID == other.RealPlayerID) return true;
        return false;
    }
}
