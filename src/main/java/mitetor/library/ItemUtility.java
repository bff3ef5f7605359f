/*
 * Sorts equipment lists in place for inventory display. Items are grouped by type code in
 * ascending order, and within a type the higher rarity comes first. A single static instance
 * exists only to host the comparator, because the comparator is an inner, non-static class and
 * needs an enclosing object.
 */
package mitetor.library;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class ItemUtility
{
	private static final ItemUtility _instance = new ItemUtility();

	private final InventoryValueComparator _inventorySorter = new InventoryValueComparator();

	/**
	 * Collections.sort is stable, so items the comparator treats as equal keep their existing
	 * order, and the list passed in is the one reordered.
	 */
	public static final void inventoryValueSortItems(ArrayList<EquipmentItem> items)
	{
		Collections.sort(items, _instance._inventorySorter);
	}

	public class InventoryValueComparator implements Comparator<EquipmentItem>
	{
		@Override
		public final int compare(EquipmentItem a, EquipmentItem b)
		{
			int result;
			// The type, rarity, class and EP values compared here are small, so subtracting them
			// gives the correct sign.
			if (a.Type != b.Type)
				result = a.Type - b.Type;
			else {
				switch (a.Type) {
					// Types without a dedicated case are ordered by maximum credit value, highest
					// first.
					default:
						result = b.getMaxCreditValue() - a.getMaxCreditValue();
						break;
					// Armor, storage and weapons compare rarity, then class, then base EP, all
					// descending. Computer and special items compare required ship class before
					// class, and engines and harvesters compare only rarity and then class.
					case EquipmentItem.ARMOR: {
						ArmorItem tA = (ArmorItem) a;
						ArmorItem tB = (ArmorItem) b;
						if (tA.Rarity == tB.Rarity) {
							if (tA.Class == tB.Class)
								result = tB.BaseEP - tA.BaseEP;
							else
								result = tB.Class - tA.Class;
						} else
							result = tB.Rarity - tA.Rarity;
					}
					break;
					case EquipmentItem.COMPUTER: {
						ComputerItem tA = (ComputerItem) a;
						ComputerItem tB = (ComputerItem) b;
						if (tA.Rarity == tB.Rarity) {
							if(tA.RequiredShipClass == tB.RequiredShipClass)
								result = tB.Class - tA.Class;
							else
								result = tB.RequiredShipClass - tA.RequiredShipClass;
						}
						else
							result = tB.Rarity - tA.Rarity;
					}
					break;
					case EquipmentItem.ENGINE: {
						EngineItem tA = (EngineItem) a;
						EngineItem tB = (EngineItem) b;
						if (tA.Rarity == tB.Rarity)
							result = tB.Class - tA.Class;
						else
							result = tB.Rarity - tA.Rarity;
					}
					break;
					case EquipmentItem.HARVESTER: {
						HarvesterItem tA = (HarvesterItem) a;
						HarvesterItem tB = (HarvesterItem) b;
						if (tA.Rarity == tB.Rarity)
							result = tB.Class - tA.Class;
						else
							result = tB.Rarity - tA.Rarity;
					}
					break;
					case EquipmentItem.SPECIAL: {
						SpecialItem tA = (SpecialItem) a;
						SpecialItem tB = (SpecialItem) b;
						if (tA.Rarity == tB.Rarity) {
							if(tA.RequiredShipClass == tB.RequiredShipClass)
								result = tB.Class - tA.Class;
							else
								result = tB.RequiredShipClass - tA.RequiredShipClass;
						}
						else
							result = tB.Rarity - tA.Rarity;
					}
					break;
					case EquipmentItem.STORAGE: {
						StorageItem tA = (StorageItem) a;
						StorageItem tB = (StorageItem) b;
						if (tA.Rarity == tB.Rarity) {
							if(tA.Class == tB.Class)
								result = tB.BaseEP - tA.BaseEP;
							else
								result = tB.Class - tA.Class;
						} else
							result = tB.Rarity - tA.Rarity;
					}
					break;
					case EquipmentItem.WEAPON: {
						WeaponItem tA = (WeaponItem) a;
						WeaponItem tB = (WeaponItem) b;
						if (tA.Rarity == tB.Rarity) {
							if(tA.Class == tB.Class)
								result = tB.BaseEP - tA.BaseEP;
							else
								result = tB.Class - tA.Class;
						} else
							result = tB.Rarity - tA.Rarity;
					}
					break;
				}
			}
			return result;
		}
	}
}
