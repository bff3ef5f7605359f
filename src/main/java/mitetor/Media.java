/*
 * Maps an item to a drawable by its equipment type, with the special icon for any other type. The
 * NPC and resource lookups return one fixed drawable whatever the argument.
 */
package mitetor;

import mitetor.library.EquipmentItem;

import tib.app.client.R;

/**
 * Icons of items, NPCs and resources: one placeholder per kind.
 */
public final class Media {
	public static int getItemIconId(EquipmentItem item) {
		switch (item.Type) {
		case EquipmentItem.WEAPON: return R.drawable.icon_weapon;
		case EquipmentItem.ARMOR: return R.drawable.icon_armor;
		case EquipmentItem.STORAGE: return R.drawable.icon_storage;
		case EquipmentItem.HARVESTER: return R.drawable.icon_harvester;
		case EquipmentItem.ENGINE: return R.drawable.icon_engine;
		case EquipmentItem.COMPUTER: return R.drawable.icon_computer;
		// Any type not matched above gets icon_special.
		default: return R.drawable.icon_special;
		}
	}

	public static int getNpcIconId(byte npcClass) {
		return R.drawable.icon_npc;
	}

	public static int getResourceClassIconId(byte resourceClass) {
		return R.drawable.icon_resource;
	}
}
