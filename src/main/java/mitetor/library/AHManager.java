/*
 * Keeps auction listings in lists grouped by item type and then rarity, with buckets created on
 * demand by getList. Lookups by ID, owner or bidder scan every bucket linearly. updateOneMinute
 * counts down each listing's Minutes, and removeExpiredItems then pulls out those below zero. load
 * and write(ByteBuffer) persist the whole set as a count followed by tagged AHItem records, and
 * write(int, StringBuilder) emits one text row per listing.
 */
package mitetor.library;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class AHManager {
	/**
	 * The outer key is the item's Type and the inner key its Rarity; empty maps and lists stay in
	 * place after removals.
	 */
	private final HashMap<Byte, HashMap<Byte, ArrayList<AHItem>>> _masterItemList = 
			new HashMap<Byte, HashMap<Byte, ArrayList<AHItem>>>();
	
	/**
	 * Last ID handed out by getNextID, so the first call returns Integer.MIN_VALUE + 1.
	 */
	private int _idInc = Integer.MIN_VALUE;
	
	/**
	 * Each row is serverID| followed by AHItem.write output and CRLF.
	 */
	public final void write(int serverID, StringBuilder sb) {
		for(HashMap<Byte, ArrayList<AHItem>> master : _masterItemList.values()) {
			for(ArrayList<AHItem> list : master.values()) {
					for(AHItem item : list) {
						sb.append(serverID);
						sb.append("|");
						item.write(sb);
						sb.append("\r\n");
					}
			}
		}
	}
	
	/**
	 * Inner lists are emptied too, so any list previously returned by getList is also emptied.
	 */
	public final void clear() {
		for(HashMap<Byte, ArrayList<AHItem>> master : _masterItemList.values()) {
			for(ArrayList<AHItem> list : master.values()) {
				list.clear();
			}
			master.clear();
		}
		_masterItemList.clear();
	}

	public final void updateOneMinute(boolean forceRefresh) {
		for(HashMap<Byte, ArrayList<AHItem>> master : _masterItemList.values()) {
			for(ArrayList<AHItem> list : master.values()) {
					for(AHItem item : list) {
						// Minutes is a short decremented without a floor: a listing at 1 reaches 0
						// and stays, then -1 on the next tick, which removeExpiredItems picks up.
						--item.Minutes;
						if(forceRefresh) {
							item.refresh();
						}
					}
			}
		}
	}
	
	public final ArrayList<AHItem> removeExpiredItems(boolean forceExpireAll) {
		ArrayList<AHItem> items = new ArrayList<AHItem>();
		for(HashMap<Byte, ArrayList<AHItem>> master : _masterItemList.values()) {
			for(ArrayList<AHItem> list : master.values()) {
					Iterator<AHItem> i = list.iterator();
					while(i.hasNext()) {
						AHItem item = i.next();
						if(forceExpireAll || item.Minutes < 0) {
							items.add(item);
							i.remove();
						}
					}
			}
		}
		return items;
	}
	
	public final ArrayList<AHItem> getAllItems() {
		// The returned list is new but holds the stored AHItem objects, so changing one changes
		// the listing.
		ArrayList<AHItem> items = new ArrayList<AHItem>();
		for(HashMap<Byte, ArrayList<AHItem>> master : _masterItemList.values()) {
			for(ArrayList<AHItem> list : master.values()) {
					for(AHItem item : list) {
						items.add(item);
					}
			}
		}
		return items;
	}
	
	public final ArrayList<AHItem> getPlayerItems(int playerID) {
		ArrayList<AHItem> items = new ArrayList<AHItem>();
		for(HashMap<Byte, ArrayList<AHItem>> master : _masterItemList.values()) {
			for(ArrayList<AHItem> list : master.values()) {
					for(AHItem item : list) {
						if(item.OwnerID == playerID) {
							items.add(item);
						}
					}
			}
		}
		return items;
	}
	
	public final ArrayList<AHItem> getPlayerBids(int playerID) {
		ArrayList<AHItem> items = new ArrayList<AHItem>();
		for(HashMap<Byte, ArrayList<AHItem>> master : _masterItemList.values()) {
			for(ArrayList<AHItem> list : master.values()) {
					for(AHItem item : list) {
						if(item.LastBidderID == playerID) {
							items.add(item);
						}
					}
			}
		}
		return items;
	}
	
	public final ArrayList<AHItem> getList(EquipmentItem item) {
		return getList(item.Type, item.Rarity);
	}
	
	/**
	 * Creates missing buckets, so even a lookup for an unused type and rarity adds empty entries;
	 * the returned list is live and adding to it lists an item.
	 */
	public final ArrayList<AHItem> getList(byte type, byte rarity) {
		HashMap<Byte, ArrayList<AHItem>> master = _masterItemList.get(type);
		if(master == null) {
			master = new HashMap<Byte, ArrayList<AHItem>>();
			_masterItemList.put(type, master);
		}
		
		ArrayList<AHItem> list = master.get(rarity);
		if(list == null) {
			list = new ArrayList<AHItem>();
			master.put(rarity, list);
		}
		
		return list;
	}
	
	public final void addItem(AHItem item) {
		// Removing by ID first makes a re-added ID replace the old listing, even when it sat in
		// another type or rarity bucket.
		removeItem(item.ID);
		ArrayList<AHItem> list = getList(item.Item.Type, item.Item.Rarity);
		list.add(item);
	}
	
	public final AHItem getItem(int id) {
		for(HashMap<Byte, ArrayList<AHItem>> master : _masterItemList.values()) {
			for(ArrayList<AHItem> list : master.values()) {
				for(AHItem item : list) {
					if(item.ID == id) {
						return item;
					}
				}
			}
		}
		
		return null;
	}
	
	public final boolean hasItem(int id) {
		for(HashMap<Byte, ArrayList<AHItem>> master : _masterItemList.values()) {
			for(ArrayList<AHItem> list : master.values()) {
				for(AHItem item : list) {
					if(item.ID == id) {
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	public final void removeItem(int id) {
		for(HashMap<Byte, ArrayList<AHItem>> master : _masterItemList.values()) {
			for(ArrayList<AHItem> list : master.values()) {
					Iterator<AHItem> i = list.iterator();
					while(i.hasNext()) {
						AHItem item = i.next();
						if(item.ID == id) {
							i.remove();
						}
					}
			}
		}
	}
	
	public final int getNextID() {
		_idInc++;
		// Skips IDs already in use; each check is a full scan of all listings.
		while(getItem(_idInc) != null) {
			_idInc++;
		}
		return _idInc;
	}
	
	public final void load(java.nio.ByteBuffer input) {
		// All listings are replaced; _idInc is not reset, and getNextID skips loaded IDs anyway.
		clear();
		int count = input.getInt();
		for(int i=0; i<count; ++i) {
			AHItem item = (AHItem)Command.instantiate(input);
			// Null records are skipped, and since addItem removes by ID, a later record with a
			// repeated ID wins.
			if(item != null) {
				addItem(item);
			}
		}
	}
	
	public final void write(java.nio.ByteBuffer output) {
		// The total is counted in a first pass because it must precede the records, matching the
		// count load reads first.
		int count = 0;
		for(HashMap<Byte, ArrayList<AHItem>> master : _masterItemList.values()) {
			for(ArrayList<AHItem> list : master.values()) {
					count += list.size();
			}
		}
		
		output.putInt(count);
		for(HashMap<Byte, ArrayList<AHItem>> master : _masterItemList.values()) {
			for(ArrayList<AHItem> list : master.values()) {
					for(AHItem item : list) {
						// 42 is the code AHItem passes to the Command constructor; load reads each
						// record back through Command.instantiate.
						output.put((byte) 42);
						item.write(output);
					}
			}
		}
	}
}
