/*
 * Holds a star port's item list and serializes it after the base entity fields as a one-byte count
 * and then each item. write and refreshInventory both cut the live list down to 20 entries;
 * refreshInventory also sorts it and sends it to online players at the entity's location.
 */
package mitetor.library;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class StarPortEntity extends Entity
{
    public ArrayList<EquipmentItem> Inventory = new ArrayList<EquipmentItem>();

    public StarPortEntity(int ID)
    {
        super(Entity.STARPORT, ID);
    }

    public StarPortEntity(ByteBuffer input)
    {
        super(Entity.STARPORT, input);

        // Items that instantiate returns as null are skipped, so the list may end up shorter than
        // the count.
        int count = (int)input.get();
        for(int i = 0; i < count; i++)
        {
            EquipmentItem item = EquipmentItem.instantiate(input);
            if(item != null)
            {
                Inventory.add(item);
            }
        }
    }

    @Override
    public void write(ByteBuffer output, boolean serverSave, int playerContextID)
    {
        super.write(output, serverSave, playerContextID);

        while(Inventory.size() > 20) Inventory.remove(Inventory.size() - 1);
        output.put((byte)(Inventory.size()));
        for(EquipmentItem item : Inventory)
        {
            item.write(output);
        }
    }

    @Override
    public String getName() { return "StarPort"; }

    public final void refreshInventory()
    {
        if(Inventory.size() > 20)
        {
            // Up to 50 random picks remove only COMMON items, and a pick on any other rarity still
            // spends a try; the loop below then removes random items of any rarity until 20
            // remain.
            int tries = 50;
            while(tries > 0 && Inventory.size() > 20)
            {
                tries--;
                EquipmentItem item = Inventory.get(RNG.R.nextInt(Inventory.size()));
                if(item.Rarity == ItemRarity.COMMON)
                {
                    Inventory.remove(item);
                }
            }
            while(Inventory.size() > 20)
            {
                Inventory.remove(RNG.R.nextInt(Inventory.size()));
            }
        }

        ItemUtility.inventoryValueSortItems(Inventory);

        if(Location != null && Location.hasOnlinePlayers())
        {
            Location.sendToPlayers(UpdateEntityInventory.fill(ID, Inventory));
        }
    }
}
