/*
 * Models a player's ship with seven equipment slots, five byte resource counters, two inventories,
 * two cooldowns and experience. Every stat starts from a base value, adds technology bonuses from
 * getTech, and then adds what each non-null slot contributes. The ByteBuffer constructor reads
 * fields in the same order that write emits them, so the two must change together. While
 * BattleRoyaleFlag is set, getShipClass and getXp return fixed overrides and getActiveInventory
 * switches to BattleInventory. The Memory fields hold the pre-battle resources and items, and a
 * save writes those instead of the live ones.
 */
package mitetor.library;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Most overrides here follow one pattern: start from a base, then add a value from each filled
 * slot. A null slot contributes nothing and never throws.
 */
public class ShipEntity extends PlayerCombatEntity{
    
    //<editor-fold defaultstate="collapsed" desc="Public Data Members">
    public byte RealClass=0;
    /**
     * The equipped slots. Any of them may be null, and every getter checks for null before reading
     * a slot.
     */
    public WeaponItem Weapon;
    public ArmorItem Armor;
    public StorageItem Storage;
    public HarvesterItem Harvester;
    public EngineItem Engine;
    public ComputerItem Computer;
    public SpecialItem Special;
    
    /**
     * Resource counters stored as signed bytes, so a value above 127 wraps. getResourceCapacity
     * clamps the capacity it reports to 0..127 to stay within that range.
     */
    public byte DarkMatter;
    public byte Radioactives;
    public byte Metals;
    public byte Gas;
    public byte Organics;
    
    /**
     * Serialized as byte 127 for true and -128 for false. On reading, only an exact 127 counts as
     * true.
     */
    public boolean PvPFlag;
    
    /**
     * Items kept outside battle royale. Saves always write this list, whatever the flag.
     */
    public ArrayList<EquipmentItem> NormalInventory = new ArrayList<EquipmentItem>();
    /**
     * Items used while BattleRoyaleFlag is set. deleteBattleItems empties it.
     */
    public ArrayList<EquipmentItem> BattleInventory = new ArrayList<EquipmentItem>();

    /**
     * Counts down by elapsed milliseconds in update and is zeroed by reset.
     */
    public int HarvestCooldownMS;
    public int RepairCooldownMS;
    /**
     * Returned as isNpcImmune, so an offline ship is reported as immune to NPCs.
     */
    public boolean Offline;

    /**
     * The experience kept across battle royale. getXp substitutes an override while the flag is
     * set, and saves always store this value.
     */
    public int RealXP;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Constructor">
    public ShipEntity(int id){
        // A new ship starts with a weapon and armor equipped, both marked no-drop. The no-drop
        // storage item goes into NormalInventory and not into the Storage slot, so Storage stays
        // null.
        super(Entity.SHIP, id);
        WeaponItem w = new WeaponItem((byte)0, 1, (byte)1, 31);
        w.setNoDrop(true);
        Weapon=w;
        ArmorItem a = new ArmorItem((byte)1, 1, (byte)1, 31);
        a.setNoDrop(true);
        Armor=a;
        StorageItem s = new StorageItem((byte)42, 1, (byte)1, 31);
        s.setNoDrop(true);
        NormalInventory.add(s);
    }

    /**
     * Reads exactly the layout write produces: class byte, five resource bytes in the order dark
     * matter, radioactives, metals, gas, organics, then the PvP byte, an int XP, seven slot
     * records, a count byte and that many items. Each cast throws ClassCastException if a record
     * decodes to the wrong item subtype.
     */
    public ShipEntity(ByteBuffer input){
        super(Entity.SHIP, input);
        RealClass = input.get();
        DarkMatter=input.get();
        Radioactives=input.get();
        Metals=input.get();
        Gas=input.get();
        Organics=input.get();
        PvPFlag = input.get()==(byte)127;
        RealXP = input.getInt();
        Weapon = (WeaponItem)EquipmentItem.instantiate(input);
        Armor = (ArmorItem)EquipmentItem.instantiate(input);
        Storage = (StorageItem)EquipmentItem.instantiate(input);
        Harvester = (HarvesterItem)EquipmentItem.instantiate(input);
        Engine = (EngineItem)EquipmentItem.instantiate(input);
        Computer = (ComputerItem)EquipmentItem.instantiate(input);
        Special = (SpecialItem)EquipmentItem.instantiate(input);
        // The count is a signed byte. write caps it at 125, so a count written by write is never
        // negative.
        int itemCount = input.get();
        for(int i=0;i<itemCount;i++){
            EquipmentItem eqp = EquipmentItem.instantiate(input);
            // instantiate can return null, and a null is skipped rather than added. The list can
            // therefore end up shorter than itemCount.
            if(eqp!=null)NormalInventory.add(eqp);
        }
    }
    //</editor-fold>
    
    public ArrayList<EquipmentItem> getActiveInventory(){
        // Chooses a list by the ship's mode. getInventory below chooses by the item's own flag
        // instead.
        return BattleRoyaleFlag ? BattleInventory : NormalInventory;
    }

    public ArrayList<EquipmentItem> getInventory(EquipmentItem item){
        // A null item, or one without the BattleRoyale flag, maps to NormalInventory.
        return (item!=null && item.BattleRoyale) ? BattleInventory : NormalInventory;
    }

    //<editor-fold defaultstate="collapsed" desc="Write">
    @Override
    public void write(ByteBuffer output, boolean isSave, int playerContextId){
        // A save (isSave true) stores the real class and XP. Any other write sends what the ship
        // currently presents, which may be the battle royale overrides from getShipClass and
        // getXp.
        super.write(output, isSave, playerContextId);
        output.put(isSave?RealClass:getShipClass());
        // During battle royale the live resources belong to the match. A save therefore writes the
        // remembered pre-battle counts, so the save holds the resources from before the match.
        if(isSave && BattleRoyaleFlag){
            output.put(MemoryDarkMatter);
            output.put(MemoryRadioactives);
            output.put(MemoryMetals);
            output.put(MemoryGas);
            output.put(MemoryOrganics);
        }else{
            output.put(DarkMatter);
            output.put(Radioactives);
            output.put(Metals);
            output.put(Gas);
            output.put(Organics);
        }
        // Must stay in step with the constructor, which reads only 127 as true.
        output.put(PvPFlag?(byte)127:(byte)-128);
        // Example: with BattleRoyaleFlag set and RealXP 810, a save writes 810 while a broadcast
        // writes 5135811.
        output.putInt(isSave?RealXP:getXp());
        // -128 marks an empty slot. A save stores the remembered pre-battle item in place of a
        // battle royale one.
        writeSlot(output, Weapon, MemoryWeapon, isSave);
        writeSlot(output, Armor, MemoryArmor, isSave);
        writeSlot(output, Storage, MemoryStorage, isSave);
        writeSlot(output, Harvester, MemoryHarvester, isSave);
        writeSlot(output, Engine, MemoryEngine, isSave);
        writeSlot(output, Computer, MemoryComputer, isSave);
        writeSlot(output, Special, MemorySpecial, isSave);
        // The inventory is sent only for a save, for the ship's own player, or when the ship is
        // outside universe 2 and not in a Sol location holding 25 or more players. Every other
        // viewer gets a count of 0 and so reads an empty inventory.
        if(isSave || playerContextId==RealPlayerID
                || (Location!=null && (Location.Universe!=2 && (Location.Class!=SectorClass.SOL || Location.getPlayerCount()<25)))){
            // Outside a save, a battle royale ship sends BattleInventory. A save always stores
            // NormalInventory, so battle items are never persisted.
            ArrayList<EquipmentItem> inventory = isSave || !BattleRoyaleFlag? NormalInventory : BattleInventory;
            while(inventory.size()>125)inventory.remove(inventory.size()-1);
            // The while loop above removes entries from the end of the live list itself, not from
            // a copy, so that the count fits under 128. Items past index 124 are permanently
            // dropped from the ship.
            output.put((byte)inventory.size());
            for(EquipmentItem eqp : inventory){
                eqp.write(output);
            }
        }else{
            // A null Location also lands here unless the write is a save or the viewer is the
            // owning player.
            output.put((byte)0);
        }
    }

    /**
     * Writes one slot record. A BattleRoyale item in a save is swapped for its remembered
     * counterpart. If that counterpart is null, the -128 empty marker is written, so the save
     * shows the slot as empty.
     */
    private static void writeSlot(ByteBuffer output, EquipmentItem item, EquipmentItem memory, boolean isSave){
        if(item!=null && isSave && item.BattleRoyale)item=memory;
        if(item==null)output.put((byte)-128); else item.write(output);
    }
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="Battle Royale Logic">
    public byte MemoryOrganics, MemoryGas, MemoryMetals, MemoryRadioactives, MemoryDarkMatter;
    /**
     * Snapshots used by the battle royale logic. write reads these only when isSave and
     * BattleRoyaleFlag are both set, so they must hold the pre-battle state for as long as the
     * flag is on. Otherwise a save stores zeros and empty slots.
     */
    public WeaponItem MemoryWeapon;
    public ArmorItem MemoryArmor;
    public EngineItem MemoryEngine;
    public StorageItem MemoryStorage;
    public HarvesterItem MemoryHarvester;
    public ComputerItem MemoryComputer;
    public SpecialItem MemorySpecial;
    
    /**
     * Copies the five live counters into the memory fields. Nothing is cleared, so call
     * clearResources afterwards if the live counters should start at zero.
     */
    public final void copyResourcesToMemory(){
        MemoryOrganics=Organics;
        MemoryGas=Gas;
        MemoryMetals=Metals;
        MemoryRadioactives=Radioactives;
        MemoryDarkMatter=DarkMatter;
    }
    
    /**
     * Restores the live counters from memory. It does not reset the memory, which
     * clearResourceMemory does separately.
     */
    public final void copyResourcesFromMemory(){
        Organics=MemoryOrganics;
        Gas=MemoryGas;
        Metals=MemoryMetals;
        Radioactives=MemoryRadioactives;
        DarkMatter=MemoryDarkMatter;
    }
    
    /**
     * Zeroes only the live counters. The memory copies are left intact, so a later
     * copyResourcesFromMemory can still restore them.
     */
    public final void clearResources(){
        Organics=0;
        Gas=0;
        Metals=0;
        Radioactives=0;
        DarkMatter=0;
    }
    
    /**
     * Zeroes only the memory copies. After this, a save during battle royale would store zero
     * resources.
     */
    public final void clearResourceMemory(){
        MemoryOrganics=0;
        MemoryGas=0;
        MemoryMetals=0;
        MemoryRadioactives=0;
        MemoryDarkMatter=0;
    }
    
    /**
     * Copies references, not item objects, so changes to an equipped item also appear in its
     * memory slot until the slot is reassigned.
     */
    public final void copyItemsToMemory(){
        MemoryWeapon=Weapon;
        MemoryArmor=Armor;
        MemoryStorage=Storage;
        MemoryEngine=Engine;
        MemoryHarvester=Harvester;
        MemoryComputer=Computer;
        MemorySpecial=Special;
    }
    
    /**
     * Drops every remembered item. A save made during battle royale after this writes an empty
     * marker for any slot holding a battle item.
     */
    public final void clearItemMemory(){
        MemoryWeapon=null;
        MemoryArmor=null;
        MemoryStorage=null;
        MemoryEngine=null;
        MemoryHarvester=null;
        MemoryComputer=null;
        MemorySpecial=null;
    }
    
    /**
     * Empties each slot that is null or holds a BattleRoyale item and keeps non-battle items in
     * place. Memory is not consulted, so restoring the pre-battle gear needs separate assignments
     * from the Memory fields.
     */
    public void deleteBattleItems(){
        if(Weapon==null || Weapon.BattleRoyale)Weapon=null;
        if(Armor==null || Armor.BattleRoyale)Armor=null;
        if(Storage==null || Storage.BattleRoyale)Storage=null;
        if(Harvester==null || Harvester.BattleRoyale)Harvester=null;
        if(Engine==null || Engine.BattleRoyale)Engine=null;
        if(Computer==null || Computer.BattleRoyale)Computer=null;
        if(Special==null || Special.BattleRoyale)Special=null;
        // NormalInventory is left untouched.
        if(BattleInventory.size()>0)BattleInventory.clear();
    }
    
    /**
     * The override class 8 feeds every class-based lookup here, including EP, move speed, evasion,
     * stealth and the class 15 and 17 bonuses.
     */
    public byte getShipClass(){
        return BattleRoyaleFlag?(byte)8:RealClass;
    }
    
    /**
     * All level-scaled stats call getLevel(false), so during battle royale they scale from this
     * fixed XP rather than RealXP.
     */
    public int getXp(){
        return BattleRoyaleFlag?5135811 : RealXP;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Misc Logic">
    public final float getLevel(boolean useRealXp){
        // The expression simplifies to (sqrt(20.25 + xp/5) - 3.5) / 10. Example: xp 0 gives (4.5 -
        // 3.5) / 10 = 0.1, and xp 810 gives sqrt(182.25) = 13.5, so (13.5 - 3.5) / 10 = 1.0.
        return ((float)Math.sqrt(12.25f - 2f*(-4f-(useRealXp?RealXP:getXp())/10f))-3.5f)/10f;
    }

    @Override
    public String getName(){
        // While BattleRoyaleFlag is set the name is fixed, whatever RealClass holds.
        return BattleRoyaleFlag?"Warship":ShipClass.getName(RealClass);
    }
    
    //<editor-fold defaultstate="collapsed" desc="Update">
    @Override
    public final void reset(){
        // The cooldowns are zeroed before the parent reset runs.
        HarvestCooldownMS=0;
        RepairCooldownMS=0;        
        super.reset();
    }
    
    @Override
    public final void update(int elapsedMS){
        // The parent update runs first, then each cooldown counts down.
        super.update(elapsedMS);
        // The decrement runs only while a cooldown is positive, so it can overshoot below zero and
        // then stop. Example: 300 with 500 elapsed leaves -200. Callers should treat any value of
        // 0 or less as ready.
        if(HarvestCooldownMS>0)HarvestCooldownMS-=elapsedMS;
        if(RepairCooldownMS>0)RepairCooldownMS-=elapsedMS;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="EP">
    @Override
    public final int getEntityEPValue(){
        // Same value as the base term of getMaxEP.
        return ShipClass.getBaseEP(getShipClass());
    }
    
    /**
     * No clamp is applied. When item costs exceed the maximum, the result is negative.
     */
    public final int getAvailableEP(){
        return getMaxEP() - getUsedEP();
    }
        
    /**
     * Sums the EP cost of each filled slot. An empty ship uses 0.
     */
    public final int getUsedEP(){
        int result=0;
        if(Weapon!=null)result+=Weapon.getEPCost();
        if(Armor!=null)result+=Armor.getEPCost();
        if(Storage!=null)result+=Storage.getEPCost();
        if(Harvester!=null)result+=Harvester.getEPCost();
        if(Engine!=null)result+=Engine.getEPCost();
        if(Computer!=null)result+=Computer.getEPCost();
        if(Special!=null)result+=Special.getEPCost();

        return result;
    }
    
    /**
     * Starts from the class base EP and adds each filled slot's EP bonus. The bonuses also count
     * in battle royale, where the base comes from class 8.
     */
    public final int getMaxEP(){
        int result = ShipClass.getBaseEP(getShipClass());
        if(Weapon!=null)result+=Weapon.getEPBonus();
        if(Armor!=null)result+=Armor.getEPBonus();
        if(Storage!=null)result+=Storage.getEPBonus();
        if(Harvester!=null)result+=Harvester.getEPBonus();
        if(Engine!=null)result+=Engine.getEPBonus();
        if(Computer!=null)result+=Computer.getEPBonus();
        if(Special!=null)result+=Special.getEPBonus();
        return result;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Harvest, Cargo, and Storage">
    public final int getHarvestSpeedMS(){
        // An empty harvester slot falls back to 90000 ms per harvest.
        return Harvester==null?90000:Harvester.getHarvestSpeedMS();
    }

    public final int getHarvestCapacity(){
        // An empty harvester slot still yields a capacity of 1.
        return Harvester==null?1:Harvester.getHarvestCapacity();
    }

    public final int getResourceCapacity(){
        Technology tech = getTech();
        // The base is 20 with AdvancedStorage and 10 otherwise. A null tech counts as no
        // technology.
        int result = tech!=null && tech.AdvancedStorage?20:10;
        if (Weapon != null) result += Weapon.getResourceCapacity();
        if (Armor != null) result += Armor.getResourceCapacity();
        if (Storage != null) result += Storage.getResourceCapacity();
        if (Harvester != null) result += Harvester.getResourceCapacity();
        if (Engine != null) result += Engine.getResourceCapacity();
        if (Computer != null) result += Computer.getResourceCapacity();
        if (Special != null) result += Special.getResourceCapacity();
        // Clamps the result to 0..127 so it fits the byte resource fields. Example: base 10 plus a
        // storage bonus of 30 gives 40. Negative item totals give 0.
        if(result<=0)result=0;else if(result>127)result=127;
        return result;
    }

    /**
     * Maps a resource class constant to its live counter, not to the memory copy.
     */
    public final int getResourceCount(byte resourceClass){
        switch(resourceClass){
            case ResourceClass.ORGANICS:return Organics;
            case ResourceClass.GAS:return Gas;
            case ResourceClass.METALS:return Metals;
            case ResourceClass.RADIOACTIVES:return Radioactives;
            case ResourceClass.DARK_MATTER:return DarkMatter;
            // Any unknown class reads as 0 rather than failing.
            default:return 0;
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Weapon / Combat Stats">
    //<editor-fold defaultstate="collapsed" desc="Some Non-Weapon Combat Stats">
    @Override
    public final float getSplashChance(){
        // Example: at level 1.0 the base is 0.05, then Splash tech adds 5 and class 15 adds
        // another 5.
        float result=0.05f*getLevel(false);
        Technology tech = getTech();
        if(tech!=null && tech.Splash)result+=5f;
        if(getShipClass() == 15)result+=5f;
        if (Weapon != null) result += Weapon.getSplashChance();
        if (Armor != null) result += Armor.getSplashChance();
        if (Storage != null) result += Storage.getSplashChance();
        if (Harvester != null) result += Harvester.getSplashChance();
        if (Engine != null) result += Engine.getSplashChance();
        if (Computer != null) result += Computer.getSplashChance();
        if (Special != null) result += Special.getSplashChance();
        return result;
    }

    @Override
    public int getMaxHull(){
        // Example: at level 1.0, round(3.0) + 1400 gives 1403, and AdvancedHulls raises it to
        // 1713.
        int result = Math.round(3f*getLevel(false))+1400;
        Technology tech = getTech();
        if(tech!=null && tech.AdvancedHulls)result+=310;
        if (Weapon != null) result += Weapon.getMaxHullBonus();
        if (Armor != null) result += Armor.getMaxHullBonus();
        if (Storage != null) result += Storage.getMaxHullBonus();
        if (Harvester != null) result += Harvester.getMaxHullBonus();
        if (Engine != null) result += Engine.getMaxHullBonus();
        if (Computer != null) result += Computer.getMaxHullBonus();
        if (Special != null) result += Special.getMaxHullBonus();
        // The floor of 1 keeps hull positive even when item penalties exceed the base.
        if(result<=0)result=1;
        return result;
    }

    /**
     * The sum is a fraction added on top of base damage. getMinimumDamage multiplies the base by
     * (1 + this value).
     */
    public final float getOutgoingDamageMod(){
        float result = 0f;
        if (Weapon != null) result += Weapon.getOutgoingDamageMod();
        if (Armor != null) result += Armor.getOutgoingDamageMod();
        if (Storage != null) result += Storage.getOutgoingDamageMod();
        if (Harvester != null) result += Harvester.getOutgoingDamageMod();
        if (Engine != null) result += Engine.getOutgoingDamageMod();
        if (Computer != null) result += Computer.getOutgoingDamageMod();
        if (Special != null) result += Special.getOutgoingDamageMod();
        return result;
    }

    /**
     * A plain sum over the slots with no base and no clamp. The same holds for the metal repair
     * modifier below.
     */
    public final float getIncomingDamageMod(){
        float result = 0f;
        if (Weapon != null) result += Weapon.getIncomingDamageMod();
        if (Armor != null) result += Armor.getIncomingDamageMod();
        if (Storage != null) result += Storage.getIncomingDamageMod();
        if (Harvester != null) result += Harvester.getIncomingDamageMod();
        if (Engine != null) result += Engine.getIncomingDamageMod();
        if (Computer != null) result += Computer.getIncomingDamageMod();
        if (Special != null) result += Special.getIncomingDamageMod();
        return result;
    }

    public final float getMetalRepairMod(){
        float result = 0f;
        if (Weapon != null) result += Weapon.getMetalRepairMod();
        if (Armor != null) result += Armor.getMetalRepairMod();
        if (Storage != null) result += Storage.getMetalRepairMod();
        if (Harvester != null) result += Harvester.getMetalRepairMod();
        if (Engine != null) result += Engine.getMetalRepairMod();
        if (Computer != null) result += Computer.getMetalRepairMod();
        if (Special != null) result += Special.getMetalRepairMod();
        return result;
    }

    public final float getXpMod(){
        float result = 0f;
        Technology tech = getTech();
        // Analysis tech adds 0.1 before the item modifiers are added.
        if(tech!=null && tech.Analysis)result+=0.1f;
        if (Weapon != null) result += Weapon.getXpMod();
        if (Armor != null) result += Armor.getXpMod();
        if (Storage != null) result += Storage.getXpMod();
        if (Harvester != null) result += Harvester.getXpMod();
        if (Engine != null) result += Engine.getXpMod();
        if (Computer != null) result += Computer.getXpMod();
        if (Special != null) result += Special.getXpMod();
        return result;
    }
    //</editor-fold>

    @Override 
    public int getMinimumDamage(){
        // The weapon's BaseEP acts as the tier for CombatHelper. An empty slot uses tier 1, and
        // AdvancedWeapons raises a weapon's tier by one.
        float modifier = getOutgoingDamageMod();
        Technology tech = getTech();
        float result = CombatHelper.getPlayerMinDamage(Weapon==null?1:(tech!=null && tech.AdvancedWeapons?(Weapon.BaseEP+1):(int)Weapon.BaseEP), getAttackSpeedMS());
        // Computes result * (1 + modifier) plus level / 5, then rounds. Example: base 10, modifier
        // 0.2 and level 1.0 give 10 * 1.2 + 0.2 = 12.2, which rounds to 12.
        return Math.round(result*modifier+result+getLevel(false)/5f);
    }

    @Override
    public int getAttackSpeedMS(){
        // An unarmed ship attacks every 5000 ms, and this interval also feeds the damage
        // calculation above.
        return Weapon==null?5000:Weapon.getAttackSpeedMS();
    }

    public final int getMoveSpeedMS(){
        // The base of 8000 ms grows by the class penalty. AdvancedEngines subtracts 1000, and item
        // adjustments can push the value either way.
        int result = ShipClass.getMoveSpeedPenalty(getShipClass())+8000;
        Technology tech = getTech();
        if(tech!=null && tech.AdvancedEngines)result-=1000;
        if (Weapon != null) result += Weapon.getMoveSpeedMSAdjust();
        if (Armor != null) result += Armor.getMoveSpeedMSAdjust();
        if (Storage != null) result += Storage.getMoveSpeedMSAdjust();
        if (Harvester != null) result += Harvester.getMoveSpeedMSAdjust();
        if (Engine != null) result += Engine.getMoveSpeedMSAdjust();
        if (Computer != null) result += Computer.getMoveSpeedMSAdjust();
        if (Special != null) result += Special.getMoveSpeedMSAdjust();
        // No ship moves faster than one step per 4000 ms, so anything at or below 4000 is set to
        // 4000.
        if(result<=4000)result=4000;
        return result;
    }

    @Override
    public float getCriticalChance(){
        // Example: at level 1.0 the base is 0.05, and Critical tech adds 5.
        float result = 0.05f*getLevel(false);
        Technology tech = getTech();
        if(tech!=null && tech.Critical)result+=5f;
        if (Weapon != null) result += Weapon.getCriticalChance();
        if (Armor != null) result += Armor.getCriticalChance();
        if (Storage != null) result += Storage.getCriticalChance();
        if (Harvester != null) result += Harvester.getCriticalChance();
        if (Engine != null) result += Engine.getCriticalChance();
        if (Computer != null) result += Computer.getCriticalChance();
        if (Special != null) result += Special.getCriticalChance();
        return result;
    }
    
    @Override
    public float getEvasionChance(){
        // Scales twice as fast with level as critical chance, and adds the class evasion bonus
        // before tech and items.
        float result = 0.1f*getLevel(false)+ShipClass.getEvasionBonus(getShipClass());
        Technology tech = getTech();
        if(tech!=null && tech.Evasion)result+=5f;
        if (Weapon != null) result += Weapon.getEvasionChance();
        if (Armor != null) result += Armor.getEvasionChance();
        if (Storage != null) result += Storage.getEvasionChance();
        if (Harvester != null) result += Harvester.getEvasionChance();
        if (Engine != null) result += Engine.getEvasionChance();
        if (Computer != null) result += Computer.getEvasionChance();
        if (Special != null) result += Special.getEvasionChance();
        return result;
    }
    
    @Override
    public float getHitChance(){
        // Hit chance gets the largest tech bonus here, 8, on top of 0.1 per level.
        float result = 0.1f*getLevel(false);
        Technology tech = getTech();
        if(tech!=null && tech.ToHit)result+=8f;
        if (Weapon != null) result += Weapon.getHitChance();
        if (Armor != null) result += Armor.getHitChance();
        if (Storage != null) result += Storage.getHitChance();
        if (Harvester != null) result += Harvester.getHitChance();
        if (Engine != null) result += Engine.getHitChance();
        if (Computer != null) result += Computer.getHitChance();
        if (Special != null) result += Special.getHitChance();
        return result;
    }
    
    @Override
    public int getStunDurationMSAdjust(){
        // Class 17 starts with an extra 1000 ms of stun duration, and getStunChance gives it a
        // base of 8.
        int result = getShipClass() == 17?1000:0;
        if (Weapon != null) result += Weapon.getStunDurationMSAdjust();
        if (Armor != null) result += Armor.getStunDurationMSAdjust();
        if (Storage != null) result += Storage.getStunDurationMSAdjust();
        if (Harvester != null) result += Harvester.getStunDurationMSAdjust();
        if (Engine != null) result += Engine.getStunDurationMSAdjust();
        if (Computer != null) result += Computer.getStunDurationMSAdjust();
        if (Special != null) result += Special.getStunDurationMSAdjust();
        return result;
    }
    
    @Override
    public float getCriticalDamageMod(){
        float result = 0f;
        if (Weapon != null) result += Weapon.getCriticalDamageMod();
        if (Armor != null) result += Armor.getCriticalDamageMod();
        if (Storage != null) result += Storage.getCriticalDamageMod();
        if (Harvester != null) result += Harvester.getCriticalDamageMod();
        if (Engine != null) result += Engine.getCriticalDamageMod();
        if (Computer != null) result += Computer.getCriticalDamageMod();
        if (Special != null) result += Special.getCriticalDamageMod();
        return result;
    }
    
    @Override
    public float getStunChance(){
        // The class bonus is only the starting point, so items still add on top of it.
        float result = getShipClass() == 17?8f:0f;
        if (Weapon != null) result += Weapon.getStunChance();
        if (Armor != null) result += Armor.getStunChance();
        if (Storage != null) result += Storage.getStunChance();
        if (Harvester != null) result += Harvester.getStunChance();
        if (Engine != null) result += Engine.getStunChance();
        if (Computer != null) result += Computer.getStunChance();
        if (Special != null) result += Special.getStunChance();
        return result;
    }
    
    /**
     * This getter and the resist getters below are pure slot sums starting at 0, with no level,
     * class or tech term.
     */
    @Override
    public float getGrappleChance(){
        float result = 0f;
        if (Weapon != null) result += Weapon.getGrappleChance();
        if (Armor != null) result += Armor.getGrappleChance();
        if (Storage != null) result += Storage.getGrappleChance();
        if (Harvester != null) result += Harvester.getGrappleChance();
        if (Engine != null) result += Engine.getGrappleChance();
        if (Computer != null) result += Computer.getGrappleChance();
        if (Special != null) result += Special.getGrappleChance();
        return result;
    }
    
    @Override
    public float getStunResist(){
        float result = 0f;
        if (Weapon != null) result += Weapon.getStunResist();
        if (Armor != null) result += Armor.getStunResist();
        if (Storage != null) result += Storage.getStunResist();
        if (Harvester != null) result += Harvester.getStunResist();
        if (Engine != null) result += Engine.getStunResist();
        if (Computer != null) result += Computer.getStunResist();
        if (Special != null) result += Special.getStunResist();
        return result;
    }
    
    @Override
    public float getGrappleResist(){
        float result = 0f;
        if (Weapon != null) result += Weapon.getGrappleResist();
        if (Armor != null) result += Armor.getGrappleResist();
        if (Storage != null) result += Storage.getGrappleResist();
        if (Harvester != null) result += Harvester.getGrappleResist();
        if (Engine != null) result += Engine.getGrappleResist();
        if (Computer != null) result += Computer.getGrappleResist();
        if (Special != null) result += Special.getGrappleResist();
        return result;
    }
    
    @Override
    public float getCriticalResist(){
        float result = 0f;
        if (Weapon != null) result += Weapon.getCriticalResist();
        if (Armor != null) result += Armor.getCriticalResist();
        if (Storage != null) result += Storage.getCriticalResist();
        if (Harvester != null) result += Harvester.getCriticalResist();
        if (Engine != null) result += Engine.getCriticalResist();
        if (Computer != null) result += Computer.getCriticalResist();
        if (Special != null) result += Special.getCriticalResist();
        return result;
    }
    
    @Override
    public float getSplashResist(){
        float result = 0f;
        if (Weapon != null) result += Weapon.getSplashResist();
        if (Armor != null) result += Armor.getSplashResist();
        if (Storage != null) result += Storage.getSplashResist();
        if (Harvester != null) result += Harvester.getSplashResist();
        if (Engine != null) result += Engine.getSplashResist();
        if (Computer != null) result += Computer.getSplashResist();
        if (Special != null) result += Special.getSplashResist();
        return result;
    }

    @Override
    public boolean isDefenseUnit(){return false;}
    /**
     * Offline is the only input, so immunity changes as soon as that field does.
     */
    @Override
    public final boolean isNpcImmune(){return Offline;}    
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Misc Getters">
    public int stealthPower(){
        // Class 16 always has a stealth power of at least 4. Only a stealth engine with a rarity
        // above 4 raises it further.
        if(getShipClass()==16)return Engine != null && Engine.Class == EngineClass.STEALTH && Engine.Rarity>4?Engine.Rarity:4;
        // Any other class has no stealth unless a stealth engine is fitted, in which case its
        // rarity is the power.
        return Engine != null && Engine.Class == EngineClass.STEALTH ? Engine.Rarity : 0;
    }
    
    public int scanPower(){
        // Only a scout special item gives scan power, equal to its rarity. Any other special gives
        // 0.
        return Special != null && Special.Class == SpecialClass.SCOUT ? Special.Rarity : 0;
    }    
    
    /**
     * Weapon, armor, storage, harvester and computer each add rarity minus 2, or subtract 1 when
     * empty. Engine and special add rarity minus 1 and add nothing when empty. Example: those five
     * slots all at rarity 3, with no engine or special, give 5.
     */
    public int getGearPoints(){
        int result = 0;
        if (Weapon != null) result += Weapon.Rarity-2; else result--;
        if (Armor != null) result += Armor.Rarity-2; else result--;
        if (Storage != null) result += Storage.Rarity-2; else result--;
        if (Engine != null) result += Engine.Rarity-1;
        if (Harvester != null) result += Harvester.Rarity-2; else result--;
        if (Computer != null) result += Computer.Rarity-2; else result--;
        if (Special != null) result += Special.Rarity-1;
        return result;
    }
    //</editor-fold>
}
