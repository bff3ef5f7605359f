/*
 * Holds the byte codes for NPC factions and their display names; any code not listed is named
 * "Unknown".
 */
package mitetor.library;

public final class NpcFaction
{
    public static final byte HETEROCLITE = 0;
    public static final byte PIRATE = 1;
    public static final byte WYRD = 2;

    /**
     * RIFT has a display name here but has no case in NpcEntity.getName, isHeteroclite, isPirate
     * or isWyrd.
     */
    public static final byte RIFT = 3;

    public static final String getName(byte npcFaction)
    {
        switch (npcFaction)
        {
            case HETEROCLITE: return "Heteroclite";
            case PIRATE: return "Pirate";
            case WYRD: return "Wyrd Empire";
            case RIFT: return "Rift";
        }
        return "Unknown";
    }
}
