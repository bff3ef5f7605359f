/*
 * Lists the byte codes for store purchases, each with a cost, a display name and a description.
 * The three lookups are parallel switches over the same codes, so a new code needs a case in all
 * three, and MAX must be raised when a higher code is added. Unknown codes give Integer.MAX_VALUE
 * as the cost and an error string as the name and description, rather than throwing.
 */
package mitetor.library;

/**
 * PurchaseItemType
 * Type of item that can be purchased.
 */
public final class PurchaseItemType
{
    /**
     * Codes 0 to 9 are single-player boosts and account services.
     */
    public static final byte JumpTheRift = 0; public static final byte HyperDrive = 1; public static final byte SuperCharge = 2; public static final byte Tactics = 3;
    public static final byte MindSurge = 4; public static final byte Accelerate = 5; public static final byte CreditExchange = 6; public static final byte RaiseBankCap = 7;
    public static final byte RaiseInventoryCap = 8; public static final byte ClearDeathLockouts = 9;

    /**
     * Codes 10 to 12 are deployable items.
     */
    public static final byte Fighter = 10; public static final byte RepairDrone = 11; public static final byte Mines = 12;

    /**
     * Codes 13 to 15 are Wyrd ship purchases and are the most expensive single-player items.
     */
    public static final byte WyrdInvader = 13; public static final byte WyrdAssassin = 14; public static final byte WyrdReaper = 15;

    /**
     * Codes 16 to 20 buy the matching boost for the whole alliance and cost far more than the
     * single versions, e.g. 250 against 5 for SuperCharge.
     */
    public static final byte AllianceHyperDrive = 16; public static final byte AllianceSuperCharge = 17; public static final byte AllianceTactics = 18;
    public static final byte AllianceMindSurge = 19; public static final byte AllianceAccelerate = 20;

    /**
     * Highest valid code, equal to AllianceAccelerate; codes run from 0 to this value with no
     * gaps.
     */
    public static final byte MAX = 20;

    public static final int getCost(byte purchase)
    {
        // Case order does not matter, because each code appears in exactly one case.
        switch (purchase)
        {
            case Mines: return 100;
            case SuperCharge: case Accelerate: case Tactics: case MindSurge: return 5;
            case WyrdInvader: return 500;
            case WyrdAssassin: return 1000;
            case WyrdReaper: return 2000;
            case RepairDrone: case Fighter: return 10;
            case HyperDrive: return 8;
            case JumpTheRift: return 2;
            case CreditExchange: return 1;
            case RaiseBankCap: case RaiseInventoryCap: return 3;
            case ClearDeathLockouts: return 25;
            case AllianceHyperDrive: return 400;
            case AllianceSuperCharge: case AllianceTactics: case AllianceMindSurge: case AllianceAccelerate: return 250;
        }
        // Fallback for any code outside 0 to MAX, giving the largest cost an int can hold.
        return Integer.MAX_VALUE;
    }

    /**
     * Returns the short label; CreditExchange is labelled by what it yields rather than by its
     * constant name.
     */
    public static final String getName(byte purchase)
    {
        switch (purchase)
        {
            case Mines: return "Mines";
            case JumpTheRift: return "Jump The Rift"; case RaiseBankCap: return "Bank Capacity";
            case HyperDrive: return "HyperDrive"; case RaiseInventoryCap: return "Inventory Capacity";
            case SuperCharge: return "SuperCharge"; case Tactics: return "Tactics";
            case MindSurge: return "MindSurge"; case Accelerate: return "Accelerate";
            case CreditExchange: return "+$1,000 Credits";
            case WyrdInvader: return "Wyrd Invader"; case WyrdAssassin: return "Wyrd Assassin"; case WyrdReaper: return "Wyrd Reaper";
            case ClearDeathLockouts: return "Clear Death Lockouts";
            case Fighter: return "Fighter";
            case RepairDrone: return "Repair Drone";
            case AllianceHyperDrive: return "Alliance HyperDrive";
            case AllianceSuperCharge: return "Alliance SuperCharge";
            case AllianceTactics: return "Alliance Tactics";
            case AllianceMindSurge: return "Alliance MindSurge";
            case AllianceAccelerate: return "Alliance Accelerate";
        }
        // Same fallback text as getInfo, so a bad code shows up visibly in both places.
        return "ERR BAD PURCHASE TYPE";
    }

    /**
     * Describes the effect and its duration in uses, e.g. HyperDrive for 300 jumps and MindSurge
     * for 20 kills.
     */
    public static final String getInfo(byte purchase)
    {
        switch (purchase)
        {
            case Mines: return "Deploy a deadly cluster of Mines!";
            case JumpTheRift: return "Jump between The Rift and Normal Space (High Difficulty!)"; case RaiseBankCap: return "Increase your Item Bank Capacity by +2 Items";
            case HyperDrive: return "-50% Movement Speed! (For 300 Jumps)"; case RaiseInventoryCap: return "Increase your Ship's Inventory Capacity by +2 Items";
            case SuperCharge: return "+5 Critical Chance! (For 5 Successful Criticals)"; case Tactics: return "+5 Evasion Chance! (For 10 Successful Misses VS You)";
            case MindSurge: return "Double all XP earned from kills! (For 20 Kills)"; case Accelerate: return "-50% Asteroid Harvest Speed! (For 20 Harvests)";
            case CreditExchange: return "Sell one BlackDollar for $1,000 Credits!";
            case WyrdInvader: return "Flagship-Class alien ship with a Splash Damage bonus!"; case WyrdAssassin: return "Flayer-Class alien ship with a built-in Stealth Drive!";
            case WyrdReaper: return "Executioner-Class alien ship with a built-in Tractor Beam!";
            case ClearDeathLockouts: return "Clear all death lockouts on your ships in planet storage";
            case Fighter: return "Deploy a Fighter that attacks hostile units!";
            case RepairDrone: return "Deploy a Repair Drone that repairs friendly units!";
            case AllianceHyperDrive: return "Purchase HyperDrive for everyone in your Alliance!";
            case AllianceSuperCharge: return "Purchase SuperCharge for everyone in your Alliance!";
            case AllianceTactics: return "Purchase Tactics for everyone in your Alliance!";
            case AllianceMindSurge: return "Purchase MindSurge for everyone in your Alliance!";
            case AllianceAccelerate: return "Purchase Accelerate for everyone in your Alliance!";
        }
        return "ERR BAD PURCHASE TYPE";
    }
}
