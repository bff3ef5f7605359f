/*
 * Models a special equipment item that carries a special class code and the ship class it needs,
 * and turns those two plus the inherited Rarity into stat modifiers, description text and an item
 * ID. The buffer constructor and write share one byte layout: the base equipment fields, then
 * Class, then RequiredShipClass. Most getters switch on Class and scale a per-class constant by
 * Rarity, returning zero for classes they do not handle, so one class can feed several stats.
 * worksInShip decides fit from the artifact rule, an exact match and a fixed table of paired ship
 * classes.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class SpecialItem extends EquipmentItem
{
    /**
     * Fixed at construction, while RequiredShipClass stays assignable after creation.
     */
    public final byte Class;
    public byte RequiredShipClass;

    public SpecialItem(byte Class, byte RequiredShipClass, byte Rarity, int Durability)
    {
        super(EquipmentItem.SPECIAL, Rarity, Durability);

        this.Class = Class;
        this.RequiredShipClass = RequiredShipClass;
    }

    /**
     * Reads in the same order write puts: base fields through the super constructor, then Class,
     * then RequiredShipClass; changing one side without the other shifts every later byte.
     */
    protected SpecialItem(ByteBuffer input)
    {
        super(EquipmentItem.SPECIAL, input);

        Class = input.get();
        RequiredShipClass = input.get();
    }

    /**
     * Compares only Class and RequiredShipClass, and returns false for any item that is not a
     * SpecialItem.
     */
    @Override
    protected boolean equalsEquipment(EquipmentItem item)
    {
        if(!(item instanceof SpecialItem)) return false;
        SpecialItem test = (SpecialItem)item;

        if(test.Class != this.Class) return false;
        if(test.RequiredShipClass != this.RequiredShipClass) return false;

        return true;
    }

    @Override
    public final void write(ByteBuffer output)
    {
        super.write(output);

        output.put(Class);
        output.put(RequiredShipClass);
    }

    /**
     * The Weird Alien Artifact fits every ship; otherwise the ship class must equal
     * RequiredShipClass or be its partner in the table below.
     */
    public final boolean worksInShip(byte shipClass)
    {
        if(Class == SpecialClass.WEIRD_ALIEN_ARTIFACT) return true;
        if(shipClass == RequiredShipClass) return true;
        
        // Paired ship classes accept each other's specials
        switch(shipClass)
        {
            // Each pair is listed in both directions (8 and 15, 10 and 16, 11 and 17, 14 and 18),
            // so adding a pair needs two cases; a break leads to the final false.
            case 8: if(RequiredShipClass == 15) return true; break;
            case 10: if(RequiredShipClass == 16) return true; break;
            case 11: if(RequiredShipClass == 17) return true; break;
            case 14: if(RequiredShipClass == 18) return true; break;
            case 15: if(RequiredShipClass == 8) return true; break;
            case 16: if(RequiredShipClass == 10) return true; break;
            case 17: if(RequiredShipClass == 11) return true; break;
            case 18: if(RequiredShipClass == 14) return true; break;
        }

        return false;
    }

    @Override
    public boolean canBeRepaired()
    {
        // Artifacts are never repairable, even when the base class would allow it.
        if(super.canBeRepaired() && Class != SpecialClass.WEIRD_ALIEN_ARTIFACT) return true;
        return false;
    }

    @Override
    public final int getMaxCreditValue()
    {
        // The default branch serves every rarity except COMMON regardless of its position in the
        // switch; e.g. a non-COMMON Rarity of 3 gives 3 * 3 * 3 * 5800 = 156600.
        switch(Rarity)
        {
            default: return Rarity * Rarity * Rarity * 5800;
            case ItemRarity.COMMON: return 2900;
        }
    }

    /**
     * Specials never consume EP; their EP effect comes only through getEPBonus.
     */
    @Override
    public int getEPCost()
    {
        return 0;
    }

    @Override
    public final void appendName(StringBuilder sb)
    {
        sb.append(SpecialClass.getName(Class));
    }

    @Override
    public final void appendSubTitle(StringBuilder sb)
    {
        sb.append(ItemRarity.getName(Rarity));
        sb.append(" Special");
    }

    @Override
    public final void appendDescription(StringBuilder sb)
    {
        // Text always starts with the required ship class name; classes without a case below
        // (Tank, Tractor Beam, Grappling Hook and the five Advanced ones) show only that line.
        sb.append(ShipClass.getName(RequiredShipClass));
        sb.append("-Class Ships");
            // The percentages in this text are computed here from Rarity and not read from the
            // stat getters below, so a formula change must be made in both places to keep them
            // matching.
            switch(Class)
            {

                case SpecialClass.WEIRD_ALIEN_ARTIFACT: sb.append("\nIt emits a deep hum...\n...Curious."); break;

                case SpecialClass.TECHNICIAN: sb.append("\nFree GRAPPLED ships on repair"); break;

                case SpecialClass.SCOUT: sb.append("\nDetects moving ships nearby\nReveals stealth movement direction"); break;
                case SpecialClass.ALIEN_HUNTER:
                                                // Each tier phrase ends in "\n+" so the percentage
                                                // appended next completes the line; e.g. Rarity 4
                                                // yields "+8% damage versus aliens".
                                                switch(Rarity)
                                                {
                                                    case ItemRarity.RARE: sb.append("\nResource and loot drop bonus\n+"); break;
                                                    case ItemRarity.ULTRA_RARE: sb.append("\nEnhanced resource and loot drop bonus\n+"); break;
                                                    case ItemRarity.LEGENDARY: sb.append("\nMajor resource and loot drop bonus\n+"); break;
                                                    case ItemRarity.PRECURSOR: sb.append("\nSuperior resource and loot drop bonus\n+"); break;
                                                    case ItemRarity.ULTIMATE: sb.append("\nUltimate resource and loot drop bonus\n+"); break;
                                                    default: sb.append("\nMinor Resource and loot drop bonus\n+"); break;
                                                }
                                                sb.append(Integer.toString(Rarity*2));
                                                sb.append("% damage versus aliens");
                                                 break;
                case SpecialClass.BOUNTY_HUNTER: sb.append("\n+");
                                                 // Appends the int directly, so Rarity 3 prints
                                                 // "+6%".
                                                 sb.append(Rarity*2);
                                                 sb.append("% damage versus Players and Pirates\n+XP for killing players"); 
                                                 sb.append("\nRepairs your items on player kill"); 
                                                 break;
                case SpecialClass.DEFLECTOR: sb.append("\nSTUN deflected back at attackers\n");
                                             sb.append(Integer.toString(Rarity * 3));
                                             sb.append("% damage deflected back at attackers");
                                             break;
                case SpecialClass.BATTLE_RAM: sb.append("\n");
                                              sb.append(Integer.toString(Rarity * 5));
                                              sb.append("% chance to RAM hostiles when moving");
                                              break;
                case SpecialClass.NOVA: sb.append("\nDamage killers for ");
                                        // Rarity 2 shows 40 + 10 = 50% of max hull.
                                        sb.append(Integer.toString(40 + (Rarity * 5)));
                                        sb.append("% of their max hull\nImmune to Nova Device damage");
                                         break;
                case SpecialClass.PROSPECTOR: sb.append("\n");
                                     // For Rarity 3 the three lines read 14%, 15% and 3x.
                                     sb.append(Integer.toString(2 + Rarity*4));
                                     sb.append("% chance to not deplete asteroids\n");
                                     sb.append(Integer.toString(Rarity*5));
                                     sb.append("% chance of resource bonus from kills\n");
                                     sb.append(Integer.toString(Rarity));
                                     sb.append("x experience bonus from harvesting"); break;
            }
    }

    @Override
    public String getIconTag() { return SpecialClass.getIconTag(Class); }

    @Override
    public final float getMetalRepairMod()
    {
        switch(Class)
        {
            // Rarity 1 gives 0.80 and each step adds 0.10, so Rarity 3 gives 1.00; every other
            // class adds nothing.
            case SpecialClass.TECHNICIAN: return +0.80f + (0.10f * (Rarity - 1));
            default: return 0.00f;
        }
    }

    @Override
    public final float getOutgoingDamageMod()
    {
        switch(Class)
        {
            // Tank and Technician both start at -0.80 and recover 0.05 per rarity step, e.g.
            // Rarity 5 gives -0.60.
            case SpecialClass.TANK: return -0.80f + (0.05f * (Rarity - 1));
            case SpecialClass.TECHNICIAN: return -0.80f + (0.05f * (Rarity - 1));
            case SpecialClass.NOVA: return 0.02f * Rarity;
            case SpecialClass.ADVANCED_MUNITIONS: return 0.017f * Rarity;
        }
        return 0;
    }

    @Override
    public final float getIncomingDamageMod()
    {
        switch(Class)
        {
            // Tank's reduction grows with rarity, e.g. Rarity 3 gives -0.50 - 0.04 = -0.54.
            case SpecialClass.TANK: return -0.50f - (0.02f * (Rarity - 1));
            case SpecialClass.ADVANCED_SHIELDS: return -0.015f * Rarity;
        }
        return 0;
    }

    @Override
    public final int getMoveSpeedMSAdjust()
    {
        switch(Class)
        {
            // Scout at Rarity 2 adjusts by -500 ms.
            case SpecialClass.SCOUT: return -250 * Rarity;
            case SpecialClass.ADVANCED_PROPULSION: return -143 * Rarity;                    // Adv Prop gets 0.143 to 1.00 seconds.
        }
        return 0;
    }

    @Override
    public final int getEPBonus()
    {

        // Each group returns the first threshold its Rarity passes, e.g. Battle Ram gives 0 up to
        // Rarity 4, then 1 at 5, 2 at 6 and 3 from 7; Advanced Construct never drops below 2.
        switch(Class)
        {
            case SpecialClass.ALIEN_HUNTER: 
            case SpecialClass.BOUNTY_HUNTER: 
            case SpecialClass.DEFLECTOR: 
                        if(Rarity > 6) return 2;
                        if(Rarity > 5) return 1;
                        return 0;

            case SpecialClass.ADVANCED_ELECTRONICS: 
            case SpecialClass.ADVANCED_MUNITIONS: 
                        if(Rarity > 6) return 2;
                        if(Rarity > 4) return 1;
                        return 0;
            case SpecialClass.BATTLE_RAM: 
                        if(Rarity > 6) return 3;
                        if(Rarity > 5) return 2;
                        if(Rarity > 4) return 1;
                        return 0;
            case SpecialClass.ADVANCED_CONSTRUCT: 
                        if(Rarity > 6) return 4;
                        if(Rarity > 5) return 3;
                        return 2;
            case SpecialClass.ADVANCED_PROPULSION: 
            case SpecialClass.ADVANCED_SHIELDS: 
                        if(Rarity > 6) return 2;
                        if(Rarity > 3) return 1;
                        return 0;
            case SpecialClass.TANK: 
                        // Tank earns a point only at ULTIMATE rarity; classes with no case here
                        // fall to the final 0.
                        switch(Rarity)
                        {
                            case ItemRarity.ULTIMATE: return 1;
                            default: return 0;
                        }
        }
        return 0;
    }

    @Override
    public int getResourceCapacity()
    {
        switch(Class)
        {
            case SpecialClass.ADVANCED_CONSTRUCT: return Rarity * 3;
            default: return 0;
        }
    }

    @Override
    public float getCriticalChance()
    {
        switch(Class)
        {
            // Advanced Electronics grants the same Rarity * 1.5 to both critical chance and
            // getHitChance.
            case SpecialClass.ADVANCED_ELECTRONICS: return Rarity * 1.50f;
            default: return 0.00f;
        }
    }

    @Override
    public float getEvasionChance()
    {
        switch(Class)
        {
            // Scout gives 2 per rarity level, twice the Advanced Shields and Advanced Propulsion
            // rate.
            case SpecialClass.SCOUT: return Rarity * 2.00f;
            case SpecialClass.ADVANCED_SHIELDS: return 1.00f * Rarity;
            case SpecialClass.ADVANCED_PROPULSION: return Rarity * 1f;
            default: return 0.00f;
        }
    }

    @Override
    public float getHitChance()
    {
        switch(Class)
        {
            case SpecialClass.ADVANCED_ELECTRONICS: return Rarity * 1.50f;
            default: return 0.00f;
        }
    }

    @Override
    public int getMaxHullBonus()
    {
        switch(Class)
        {
            // Rarity 7 gives 1001 hull for Advanced Construct and 350 for Advanced Shields.
            case SpecialClass.ADVANCED_CONSTRUCT: return Rarity * 143;
            case SpecialClass.ADVANCED_SHIELDS: return Rarity * 50;
            default: return 0;
        }
    }

    @Override
    public float getSplashChance()
    {
        switch(Class)
        {
            case SpecialClass.ADVANCED_MUNITIONS: return Rarity * 2.5f;
            default: return 0.00f;
        }
    }

    @Override
    public float getStunChance()
    {
        switch(Class)
        {
            // Rarity 2 gives 2 + 6 = 8.
            case SpecialClass.TRACTOR: return 2.0f + ((float)Rarity * 3f);
            default: return 0.00f;
        }
    }

    @Override
    public int getStunDurationMSAdjust()
    {
        switch(Class)
        {
            // Rarity 2 gives 1000 + 1500 = 2500 ms.
            case SpecialClass.TRACTOR: return 1000 + (Rarity * 750);
            default: return 0;
        }
    }

    @Override
    public float getGrappleChance()
    {
        switch(Class)
        {
            case SpecialClass.GRAPPLING_HOOK: return Rarity * 7f;
            default: return 0.00f;
        }
    }

    @Override
    public float getXpMod()
    {
        switch(Class)
        {
            case SpecialClass.ADVANCED_CONSTRUCT: return Rarity * 0.01f;
            default: return 0.00f;
        }
    }

    @Override
    public float getCriticalDamageMod()
    {
        switch(Class)
        {
            case SpecialClass.ADVANCED_ELECTRONICS: return Rarity * 0.03f;
            case SpecialClass.ADVANCED_MUNITIONS: return Rarity * 0.06f;
            default: return 0.00f;
        }
    }


    @Override
    public float getStunResist()
    {
        switch(Class)
        {
            case SpecialClass.SCOUT: return 2.00f * Rarity;
            case SpecialClass.ADVANCED_PROPULSION: return Rarity * 7.2f;
            case SpecialClass.ADVANCED_SHIELDS: return Rarity * 2.5f;
            default: return 0.00f;
        }
    }

    @Override
    public float getGrappleResist()
    {
        switch(Class)
        {
            case SpecialClass.ADVANCED_PROPULSION: return (Rarity * 7.2f);
            case SpecialClass.GRAPPLING_HOOK: return (Rarity * 2.0f);
            case SpecialClass.ADVANCED_SHIELDS: return (Rarity * 2.5f);
            case SpecialClass.DEFLECTOR: return (Rarity * 1.0f);
            // Below Rarity 6 this is 0, exactly 6 gives 15 and 7 or more gives 30.
            case SpecialClass.TANK: return ((Rarity > 5) ? ((Rarity < 7) ? 15 : 30) : 0);            // 15 - 30% grapple resist
            default: return 0.00f;
        }
    }

    @Override
    public float getCriticalResist()
    {
        switch(Class)
        {
            case SpecialClass.ADVANCED_ELECTRONICS: return Rarity * 3.00f;
            case SpecialClass.ADVANCED_SHIELDS: return Rarity * 2.5f;
            default: return 0.00f;
        }
    }

    @Override
    public float getSplashResist()
    {
        switch(Class)
        {
            case SpecialClass.ADVANCED_SHIELDS: return 2.5f * Rarity;
            default: return 0.00f;
        }
    }

    @Override
    public int getItemID()
    {
        // Packs the fields into decimal digit groups: type in hundred-millions, class in
        // hundred-thousands, required ship class in thousands and rarity in the units, e.g. class
        // 2, ship class 8 and Rarity 3 give Type * 100000000 + 208003. Items that agree on these
        // four fields share an ID.
        return (Type * 100000000) + Rarity + (Class * 100000) + (RequiredShipClass * 1000);
    }

}
