/*
 * Defines the byte codes 0 to 16 for special item classes and maps each code to a display name, a
 * short icon tag and a validity flag through three parallel switch statements. A new code has to
 * be added to all three switches; a code missing from one of them gets that method's fallback,
 * "Unknown?", "ERR" or false, while the others still treat it as known.
 */
package mitetor.library;

public final class SpecialClass
{
    /**
     * Codes are contiguous from 0 and fit in one byte, which is how SpecialItem reads and writes
     * its Class field.
     */
    public static final byte TECHNICIAN = 0;
    public static final byte PROSPECTOR = 1;
    public static final byte TANK = 2;
    public static final byte SCOUT = 3;
    public static final byte TRACTOR = 4;
    public static final byte NOVA = 5;
    public static final byte BATTLE_RAM = 6;
    public static final byte ALIEN_HUNTER = 7;
    public static final byte BOUNTY_HUNTER = 8;
    public static final byte DEFLECTOR = 9;
    public static final byte WEIRD_ALIEN_ARTIFACT = 10;
    public static final byte GRAPPLING_HOOK = 11;
    public static final byte ADVANCED_CONSTRUCT = 12;
    public static final byte ADVANCED_SHIELDS = 13;
    public static final byte ADVANCED_ELECTRONICS = 14;
    public static final byte ADVANCED_MUNITIONS = 15;
    public static final byte ADVANCED_PROPULSION = 16;

    /**
     * Supplies the display name used by SpecialItem.appendName; any code outside 0 to 16 falls
     * through to the default.
     */
    public static final String getName(byte TheClass)
    {
        switch(TheClass)
        {
        case TECHNICIAN: return "Technician";
        case PROSPECTOR: return "Prospector";
        case TANK: return "Tank";
        case SCOUT: return "Scout";
        case TRACTOR: return "Tractor Beam";
        case NOVA: return "Nova Device";
        case BATTLE_RAM: return "Battle Ram";
        case ALIEN_HUNTER: return "Alien Hunter";
        case BOUNTY_HUNTER: return "Bounty Hunter";
        case DEFLECTOR: return "Deflector";
        case WEIRD_ALIEN_ARTIFACT: return "Weird Alien Artifact";
        case GRAPPLING_HOOK: return "Grappling Hook";
        case ADVANCED_CONSTRUCT: return "Advanced Construct";
        case ADVANCED_SHIELDS: return "Advanced Shields";
        case ADVANCED_ELECTRONICS: return "Advanced Electronics";
        case ADVANCED_MUNITIONS: return "Advanced Munitions";
        case ADVANCED_PROPULSION: return "Advanced Propulsion";
        }
        return "Unknown?";
    }

    /**
     * Tags are at most four characters, e.g. SCOUT maps to "SCOT"; SpecialItem.getIconTag forwards
     * here.
     */
    public static final String getIconTag(byte TheClass)
    {
        switch(TheClass)
        {
        case TECHNICIAN: return "TECH";
        case PROSPECTOR: return "MINE";
        case TANK: return "TANK";
        case SCOUT: return "SCOT";
        case TRACTOR: return "TRAC";
        case NOVA: return "NOVA";
        case BATTLE_RAM: return "RAM";
        case ALIEN_HUNTER: return "ALIN";
        case BOUNTY_HUNTER: return "BNTY";
        case DEFLECTOR: return "DEF";
        case WEIRD_ALIEN_ARTIFACT: return "WAA!";
        case GRAPPLING_HOOK: return "HOOK";
        case ADVANCED_CONSTRUCT: return "CONS";
        case ADVANCED_SHIELDS: return "SHLD";
        case ADVANCED_ELECTRONICS: return "ELEC";
        case ADVANCED_MUNITIONS: return "MUNI";
        case ADVANCED_PROPULSION: return "PROP";
        }
        return "ERR";
    }

    /**
     * True exactly for the seventeen codes above, so for a byte it acts as a 0 to 16 range check,
     * but only while the case list keeps matching the constants.
     */
    public static final boolean isValidClass(byte TheClass)
    {
        switch(TheClass)
        {
        case TECHNICIAN: return true;
        case PROSPECTOR: return true;
        case TANK: return true;
        case SCOUT: return true;
        case TRACTOR: return true;
        case NOVA: return true;
        case BATTLE_RAM: return true;
        case ALIEN_HUNTER: return true;
        case BOUNTY_HUNTER: return true;
        case DEFLECTOR: return true;
        case WEIRD_ALIEN_ARTIFACT: return true;
        case GRAPPLING_HOOK: return true;
        case ADVANCED_CONSTRUCT: return true;
        case ADVANCED_SHIELDS: return true;
        case ADVANCED_ELECTRONICS: return true;
        case ADVANCED_MUNITIONS: return true;
        case ADVANCED_PROPULSION: return true;
        }
        return false;
    }
}
